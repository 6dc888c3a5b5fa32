// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (not served on
// Maven Central). It behaves like a device without the Play Store: setup reports
// BILLING_UNAVAILABLE, the client never becomes ready, and no purchase is ever reported, so the
// app stays unpaid. Only a test may deliver a purchase, through deliverPurchasesForTest.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return false;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> stateListener.onBillingSetupFinished(
                new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device.")));
    }

    public void endConnection() {
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // The real client answers on the main thread; this stub calls the listener at once on the
        // calling thread.
        responseListener.onAcknowledgePurchaseResponse(
                new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready."));
    }

    /** For tests only: reports the given purchases to the listener as a real store would. */
    public void deliverPurchasesForTest(List<Purchase> purchases) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Without the real checks, a missing listener or skipped enablePendingPurchases does
            // not make build throw IllegalArgumentException.
            return new BillingClient(listener);
        }
    }
}
