/*
 * Once the billing client finishes setup, checks the splash activity's in-app purchases for
 * "ad.free" and records the outcome in splashDone. SplashConsentRunner later reads that flag to
 * decide whether to persist REMOVE_ADS.
 */
package app.ads.callbacks;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashBillingListener implements BillingClientStateListener {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        try {
            if (activity.billingClient.queryPurchases("inapp").getPurchasesList() != null) {
                // This is a substring test on the list's string form, so any purchase whose text
                // contains "ad.free" sets splashDone true. A null list leaves splashDone
                // unchanged.
                if (activity.billingClient.queryPurchases("inapp").getPurchasesList().toString().contains("ad.free"))
                    activity.splashDone = true;
                else
                    activity.splashDone = false;
            }
        } catch (Exception e) {
            // Any exception thrown while querying is printed, and splashDone keeps its previous
            // value.
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }


}
