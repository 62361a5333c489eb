/*
 * Consent-info update callback for the splash screen. The first branch stores EEA_USER true in
 * FastSave and builds a consent dialog. Each of its four buttons gets its own splash click
 * listener, built with both the activity and the dialog, so every choice can act on the screen and
 * the dialog together. The other branch stores EEA_USER false and hands straight on to
 * SplashActivity.loadAds. A failed update skips both and calls the activity's scheduleStart.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;
import com.melbelia.bluetooth.device.manager.R;

/**
 * Answer of the splash consent-info update. EEA users get the consent dialog; others go on to the
 * splash ads. A failed update goes on to the start screen.
 */
public class SplashConsentInfoListener implements ConsentInfoUpdateListener {
    public final SplashActivity activity;

    public SplashConsentInfoListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        // Unknown location counts the same as EEA, so a user whose location cannot be resolved
        // also gets the dialog.
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            // The flag is written before the dialog shows, so it is set even if the user never
            // taps a button.
            FastSave.getInstance().saveBoolean("EEA_USER", true);

            // Transparent style plus no title bar leaves only the dialog_splash_consent layout
            // visible.
            Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_splash_consent);
            Button personalized = (Button) dialog.findViewById(R.id.btn_splash_personalized);
            Button nonPersonalized = (Button) dialog.findViewById(R.id.btn_splash_non_personalized);
            Button purchase = (Button) dialog.findViewById(R.id.btn_splash_purchase);
            Button exit = (Button) dialog.findViewById(R.id.btn_splash_exit);
            personalized.setOnClickListener(new SplashPersonalizeAdsClickListener(activity, dialog));
            nonPersonalized.setOnClickListener(new SplashNonPersonalizeClickListener(activity, dialog));
            purchase.setOnClickListener(new SplashPurchaseClickListener(activity, dialog));
            exit.setOnClickListener(new SplashExitClickListener(activity, dialog));
            dialog.show();
        } else {
            FastSave.getInstance().saveBoolean("EEA_USER", false);
            // No dialog on this path; ad loading begins at once through the static loadAds, given
            // this activity.
            SplashActivity.loadAds(activity);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // The reason string is not used; every failure takes this one path.
        activity.scheduleStart();
    }
}
