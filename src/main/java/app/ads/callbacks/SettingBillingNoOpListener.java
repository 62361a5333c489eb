package app.ads.callbacks;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

/**
 * Billing connection listener whose setup-finished and disconnected callbacks both do nothing. The
 * settings activity given to the constructor is not stored.
 */
public class SettingBillingNoOpListener implements BillingClientStateListener {
    public SettingBillingNoOpListener(SettingActivity activity) {
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
