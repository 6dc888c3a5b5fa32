/*
 * Runs one step of a coroutine body per resume. A failed Result becomes ResultKt.Failure before
 * invokeSuspend sees it. Anything invokeSuspend throws becomes a failed Result for completion.
 * Subclasses supply the body and create.
 */
package suspending

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.ResultKt

/**
 * Base of the coroutine bodies written out as state machines (billing/): each resume runs
 * invokeSuspend again, and once it stops suspending its value or failure goes on to completion.
 */
abstract class SuspendLambda(val completion: Continuation<Any?>?) : Continuation<Any?> {

    /**
     * With no completion the context is empty, so the body has no dispatcher or job.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?>

    /** result is the resumed value, or a ResultKt.Failure that ResultKt.throwOnFailure rethrows. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { ResultKt.Failure(it) } ?: result.getOrNull())
            // The body will be resumed again later, so completion is not called now.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // With a null completion the outcome is dropped, failures included.
        completion?.resumeWith(outcome)
    }
}
