/*
 * Runs BillingRepository.processPurchase for one purchase as a two-state coroutine. combine
 * creates a fresh instance with the caller's continuation and starts it with Unit. State 0 calls
 * processPurchase with this instance as continuation, and if that call suspends, the later resume
 * enters state 1, which only rethrows a failure. Either path finishes with Unit and discards
 * whatever processPurchase produced.
 */
package billing

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import app.themes.contract.ThemeValueCombiner
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import results.ResultKt
import store.BillingRepository
import suspending.SuspendLambda

class PurchaseUpdateCoroutine(
    val repository: BillingRepository,
    val purchase: Purchase,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), ThemeValueCombiner {

    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> =
        PurchaseUpdateCoroutine(repository, purchase, completion)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // label is set before the call so that a resume after suspension lands in state 1.
                label = 1
                val r = BillingRepository.processPurchase(repository, purchase, this)
                if (r === suspended) return suspended
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun combine(result: Any?, completion: Any?): Any? =
        (create(result as CoroutineScope, completion as Continuation<Any?>) as PurchaseUpdateCoroutine)
            .invokeSuspend(Unit)
}
