// Stand-in for Play billing's Purchase and its PurchasesResult.
// Test hook: new Purchase(sku, token, state, acknowledged) added to BillingClient.purchases.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public final String sku;
    public final String token;
    public final int state;
    public boolean acknowledged;

    /**
     * Play billing's Purchase is built from JSON and a signature; this stub takes its fields
     * directly and leaves acknowledged writable.
     */
    public Purchase(String sku, String token, int state, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    public int getPurchaseState() {
        return state;
    }

    public String getPurchaseToken() {
        return token;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", token=" + token + ", state=" + state + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        public final List<Purchase> purchases;

        public PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
