/*
 * Acknowledges a Play Billing purchase as a hand-written coroutine state machine whose step is
 * held in label. combine builds a fresh instance bound to the caller's continuation and runs it
 * with Unit. In state 0 it passes the params to the repository's client, whose callback completes
 * a DeferredResult, and then awaits that result. If await suspends, COROUTINE_SUSPENDED is
 * returned and the machine later resumes in state 1, which only rethrows a failure and returns the
 * value it was resumed with.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import kotlin.coroutines.Continuation
import app.themes.contract.ThemeValueCombiner
import jobs.BaseJob
import jobs.DeferredResult
import jobs.JobSymbols
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import results.ResultKt
import store.BillingRepository
import suspending.SuspendLambda

class AcknowledgePurchaseCoroutine(
    val repository: BillingRepository,
    val tokenHolder: AcknowledgePurchaseParams,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), ThemeValueCombiner {

    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
        AcknowledgePurchaseCoroutine(repository, tokenHolder, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // A missing token is rejected before any billing call, and label stays 0.
                if (tokenHolder.purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                // label moves to 1 before suspending so that a resume enters the state 1 branch.
                label = 1
                val ack: BaseJob = DeferredResult(true)
                ack.attachParent(null)
                repository.client.acknowledgePurchase(tokenHolder) { response ->
                // Completes the job with the response, trying again while its state keeps changing
                var state: Any?
                do {
                    state = ack.tryComplete(ack.currentState(), response)
                } while (state !== JobSymbols.FINISHED && state !== JobSymbols.WAITING && state === JobSymbols.RETRY)
                }
                outcome = ack.await(this)
                if (outcome === suspended) return suspended
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }

    override fun combine(result: Any?, completion: Any?): Any? =
        (create(
            result as CoroutineScope, completion as Continuation<Any?>
        ) as AcknowledgePurchaseCoroutine).invokeSuspend(Unit)
}
