// Stand-in for Play billing's BillingClient. It answers unpaid: the connection reports OK, queries find
// only the purchases and products a test put in the lists below, acknowledging reports OK, a billing flow
// ends USER_CANCELED. Listeners hear on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    // test hooks: what the stand-in holds (empty unless a test adds to them)
    public static final List<Purchase> purchases = new ArrayList<>();
    public static final List<SkuDetails> products = new ArrayList<>();

    public final PurchasesUpdatedListener purchasesListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports OK, whereas Play billing can fail setup or disconnect.
     */
    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Ignores skuType and returns a copy of the test list.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.skus != null && params.skus.contains(product.getSku())) {
                found.add(product);
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, "")));
    }

    /**
     * Opens no purchase screen, unlike Play billing: every flow posts USER_CANCELED with a null
     * list and returns OK.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, ""), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static class Builder {
        public PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
