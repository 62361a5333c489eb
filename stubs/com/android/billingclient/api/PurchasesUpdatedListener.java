// Stand-in for Play billing's PurchasesUpdatedListener; it is a c.b.a.a.h, so the client calls
// one listener type under either name.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener extends c.b.a.a.h {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);

    @Override
    default void e(c.b.a.a.g billingResult, List<Purchase> purchases) {
        onPurchasesUpdated(billingResult, purchases);
    }
}
