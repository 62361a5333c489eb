/*
 * Billing connection listener whose setup-finished and disconnected callbacks both do nothing. The
 * start activity given to the constructor is not stored.
 */
package app.ads.callbacks;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartBillingNoOpListener implements BillingClientStateListener {
    public StartBillingNoOpListener(StartActivity activity) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
