/*
 * Handles the reply to a purchase acknowledgement: it logs the response code and debug message,
 * and on success stores the REMOVE_ADS flag through FastSave and asks the splash activity to
 * schedule its start.
 */
package app.ads.callbacks;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class AdRemovalPurchaseListener implements AcknowledgePurchaseResponseListener {
    public final SplashActivity activity;

    public AdRemovalPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        StringBuilder result = new StringBuilder("").append(billingResult.getResponseCode());
        result.append("::");
        result.append(billingResult.getDebugMessage());
        Log.e("result", result.toString());
        // Code 0 is the billing library's OK; any other code leaves the flag unset and schedules
        // nothing.
        if (billingResult.getResponseCode() == 0) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            activity.scheduleStart();
        }
    }
}
