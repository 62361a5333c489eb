// Stand-in for Play billing's BillingClient (public name). The calls under the obfuscated names are
// declared by c.b.a.a.c_2, done by c.b.a.a.d_2; these public calls go to them. It holds no purchase and
// no product: only a test adds them to the lists below.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingClient extends c.b.a.a.c_2 {
    // test hooks: what the stand-in holds (empty unless a test adds to them)
    public static final List<Purchase> purchases = new ArrayList<>();
    public static final List<SkuDetails> products = new ArrayList<>();

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(c.b.a.a.e_2 listener) {
        f(listener);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return c(skuType);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        d(params, listener);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, c.b.a.a.b_2 listener) {
        a(params, listener);
    }

    public static class Builder {
        public final Context context;
        public PurchasesUpdatedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new c.b.a.a.d_2(null, context, listener);
        }
    }
}
