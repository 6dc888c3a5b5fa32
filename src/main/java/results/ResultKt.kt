/*
 * Lets a resumed value carry a failure: the check rethrows the wrapped exception and lets any
 * other value through.
 */
package results

/** The failure check a coroutine body runs on each value it is resumed with. */
object ResultKt {
    /** A failure handed to invokeSuspend in place of a value. */
    class Failure(val exception: Throwable)

    fun throwOnFailure(value: Any?) {
        if (value is Failure) throw value.exception
    }
}
