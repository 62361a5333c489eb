/*
 * Decides what the splash screen does next. If splashDone is set, it persists REMOVE_ADS.
 * Otherwise, when ads are not removed and the network is available, it loads ads directly if
 * consent was already recorded, or else requests consent information and hands off to
 * SplashConsentInfoListener. Every path that neither loads ads nor requests consent ends in
 * scheduleStart.
 */
package app.ads.callbacks;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInformation;
import app.util.AdsHelper;
import app.util.AppState;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashConsentRunner implements Runnable {
    public final SplashActivity activity;

    public SplashConsentRunner(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.splashDone) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        }
        else if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && AdsHelper.isNetworkAvailable(activity)) {
            if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                SplashActivity.loadAds(activity);
                return;
            }
            ConsentInformation instance = ConsentInformation.getInstance(activity);
            String[] publisherIdsArray = new String[1];

            // The single publisher id sent with the consent request is taken from
            // AppState.selectedAddress.
            String publisherId = AppState.selectedAddress;
            publisherIdsArray[0] = publisherId;
            // Returning here leaves further progress to SplashConsentInfoListener, so
            // scheduleStart is not called on this path.
            instance.requestConsentInfoUpdate(publisherIdsArray, new SplashConsentInfoListener(activity));
            return;
        }
        activity.scheduleStart();
    }
}
