// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase (not served on Maven
// Central). Only a test builds one; the stand-in client never reports a purchase by itself.
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;
    private final List<String> products;

    /**
     * The library builds a Purchase from its JSON and signature; this stub takes the fields
     * directly, unchecked.
     */
    public Purchase(int purchaseState, String purchaseToken, boolean acknowledged, List<String> products) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
        this.products = products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public List<String> getProducts() {
        return products;
    }
}
