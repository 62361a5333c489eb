/*
 * Consent dialog handler for the personalized choice. It cancels the dialog, thanks the user,
 * records PERSONALIZED consent with the consent library, stores the ad flags and then loads ads.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import app.util.AdsHelper;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashPersonalizeAdsClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashPersonalizeAdsClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        AdsHelper.showMessage(activity, "Thank you for continue to see personalize ads!");
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");

        // With ADS_CONSENT_SET true, SplashConsentRunner loads ads directly on later runs.
        // SHOW_NON_PERSONALIZE_ADS false undoes an earlier non-personalized choice.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);

        SplashActivity.loadAds(activity);
    }

}
