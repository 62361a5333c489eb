// Stand-in for Play billing's Purchase, called both by its public members and by the obfuscated ones
// a() state, b() token, c() sku, d() acknowledged; Purchase.a_2 is the purchases result under its
// obfuscated name. Test hook: new Purchase(sku, token, state, acknowledged) added to BillingClient.purchases.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public final String sku;
    public final String token;
    public final int state;
    public boolean acknowledged;

    public Purchase(String sku, String token, int state, boolean acknowledged) {
        this.sku = sku;
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    public int a() {
        return state;
    }

    public String b() {
        return token;
    }

    public String c() {
        return sku;
    }

    public boolean d() {
        return acknowledged;
    }

    public int getPurchaseState() {
        return a();
    }

    public String getPurchaseToken() {
        return b();
    }

    public String getSku() {
        return c();
    }

    public boolean isAcknowledged() {
        return d();
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", token=" + token + ", state=" + state + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return a;
        }
    }

    public static class a_2 extends PurchasesResult {
        public a_2(List<Purchase> purchases) {
            super(purchases);
        }
    }
}
