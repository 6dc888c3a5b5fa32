/*
 * A one-shot result slot guarded by the object's lock. The state starts at the private ACTIVE
 * marker. tryComplete swaps in the value once and resumes the single stored waiter. await either
 * returns the finished value or stores its continuation and suspends.
 */
package jobs

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** What tryComplete answers besides the completed value. */
object JobSymbols {
    /** The job was already completed. */
    val FINISHED = Any()
    /** The job waits on children before it completes (it never has any here). */
    val WAITING = Any()
    /** The state changed under the caller: read it again and retry. */
    val RETRY = Any()
    internal val ACTIVE = Any()
}

/**
 * A job completed once with a value and awaited by one continuation: the completable-deferred
 * steps that the billing coroutine runs by hand.
 */
open class BaseJob {
    private var state: Any? = JobSymbols.ACTIVE
    private var waiter: Continuation<Any?>? = null

    /** There is no parent to cancel this job with. */
    fun attachParent(parent: BaseJob?) {
    }

    @Synchronized
    fun currentState(): Any? = state

    fun tryComplete(expected: Any?, value: Any?): Any? {
        val resumed: Continuation<Any?>?
        synchronized(this) {
            // This check comes before the expected check, so a finished job answers FINISHED
            // whatever the caller expected; e.g. tryComplete(ACTIVE, 5) on a new job stores 5 and
            // returns 5, and a second call returns FINISHED.
            if (state !== JobSymbols.ACTIVE) return JobSymbols.FINISHED
            if (state !== expected) return JobSymbols.RETRY
            state = value
            resumed = waiter
            waiter = null
        }
        // The waiter is resumed outside the lock so its code does not run while this object is
        // held.
        resumed?.resumeWith(Result.success(value))
        return value
    }

    /** Returns the value at once when completed; else the continuation is resumed with it later. */
    fun await(continuation: Continuation<Any?>): Any? {
        synchronized(this) {
            if (state !== JobSymbols.ACTIVE) return state
            waiter = continuation
        }
        return COROUTINE_SUSPENDED
    }
}

/** A BaseJob that starts active. */
class DeferredResult(active: Boolean) : BaseJob()
