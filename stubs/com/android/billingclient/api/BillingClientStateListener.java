// Stand-in for Play billing's BillingClientStateListener: onBillingSetupFinished(result) when setup
// finishes, onBillingServiceDisconnected() when the service disconnects.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
