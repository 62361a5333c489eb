package app.ads.callbacks;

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
            c.c.a.a.b_2.b().d("REMOVE_ADS", true);
        }
        else if (!c.c.a.a.b_2.b().a("REMOVE_ADS", false) && AdsHelper.canLoadAds(activity)) {
            if (c.c.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                SplashActivity.loadAds(activity);
                return;
            }
            ConsentInformation instance = ConsentInformation.d(activity);
            String[] publisherIdsArray = new String[1];

            String publisherId = AppState.selectedAddress;
            publisherIdsArray[0] = publisherId;
            instance.i(publisherIdsArray, new SplashConsentInfoListener(activity));
            return;
        }
        activity.scheduleStart();
    }
}
