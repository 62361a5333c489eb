/*
 * Full-screen callback for the settings screen's interstitial. It logs dismissal and show failure,
 * and on a successful show it also sets SettingActivity.interstitialAd to null.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

//Callback when the full-screen content is dismissed, failed to show, or shown.
public class SettingFullScreenCallback extends FullScreenContentCallback {
    public final SettingActivity activity;

    public SettingFullScreenCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the field on show keeps a used ad from being shown again; InterstitialListener
        // refills it only after a new load.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
