/*
 * Handles the result of acknowledging a purchase. It logs the response code and debug message, and
 * on success it persists REMOVE_ADS as true and tells the settings activity to hide its ads.
 */
package app.ads.callbacks;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

public class SettingPurchaseListener implements AcknowledgePurchaseResponseListener {
    public final SettingActivity activity;

    public SettingPurchaseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Log.e("result", "" + billingResult.getResponseCode() + "::" + billingResult.getDebugMessage());
        // Code 0 is the billing library's OK response. Any other code leaves both the stored flag
        // and the ads unchanged.
        if (billingResult.getResponseCode() == 0) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            activity.hideAds();
        }
    }

}
