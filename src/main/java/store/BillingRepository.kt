/*
 * Owns one BillingClient, registered with this object as its purchases listener, plus a
 * main-thread coroutine scope. connect starts the service connection. close cancels the scope and
 * then ends the connection, so it must be the last call. Each purchase in a successful update is
 * handed to PurchaseUpdateCoroutine on its own coroutine, and processPurchase stores the premium
 * flag and starts acknowledgement.
 */
package store

import android.content.Context
import app.settings.AppUtils
import billing.AcknowledgePurchaseCoroutine
import billing.PurchaseUpdateCoroutine
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The Play Billing connection of the upsell screen. Every purchase the store reports is processed
 * on its own coroutine: a bought one unlocks premium and is acknowledged.
 */
class BillingRepository(context: Context) : PurchasesUpdatedListener {
    /**
     * The application context, so the repository does not hold the activity that creates it.
     */
    val appContext: Context = context.applicationContext
    val client: BillingClient =
        BillingClient.newBuilder(appContext).setListener(this).enablePendingPurchases().build()
    /**
     * SupervisorJob keeps one failed purchase coroutine from cancelling the others, and
     * Dispatchers.Main runs them on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun connect() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun close() {
        // Cancelled before endConnection, so pending purchase coroutines are cancelled while the
        // client is still connected.
        scope.cancel()
        client.endConnection()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A non-OK response or a null list is ignored, and nothing is retried here.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        for (purchase in purchases) {
            scope.launch {
                // The value of combine is returned directly; if it is COROUTINE_SUSPENDED, this
                // coroutine waits until completion is resumed.
                suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                    PurchaseUpdateCoroutine(this@BillingRepository, purchase, null).combine(this, completion)
                }
            }
        }
    }

    companion object {
        /**
         * Only a purchase in the PURCHASED state unlocks premium; one the store has not yet
         * acknowledged is acknowledged, which may suspend.
         */
        @JvmStatic
        fun processPurchase(repository: BillingRepository, purchase: Purchase, completion: Continuation<Any?>): Any? {
            // Pending and unspecified purchases return at once, without premium.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return Unit
            // Stored before acknowledging, so premium stays set even if the acknowledgement fails
            // afterwards.
            AppUtils.putBooleanPref(repository.appContext, AppUtils.KEY_PREMIUM, true)
            if (purchase.isAcknowledged) return Unit
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // The result of invokeSuspend goes straight back to the caller, including the
            // suspended marker while the acknowledgement is pending.
            return AcknowledgePurchaseCoroutine(repository, params, completion).invokeSuspend(Unit)
        }
    }
}
