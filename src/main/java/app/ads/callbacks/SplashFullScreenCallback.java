package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

//Callback when the full-screen content is dismissed, failed to show, or shown.
public class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashFullScreenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.e("TAG", "The ad was dismissed.");

        // Leave the splash screen once the ad is dismissed.
        activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
