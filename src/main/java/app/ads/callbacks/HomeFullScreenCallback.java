/*
 * Logs each stage of a home-screen interstitial's full-screen display, showing, dismissal or
 * failure to show. When the ad has been shown, it also clears the home activity's shared
 * interstitialAd field, so that ad object is not used again.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melbelia.bluetooth.device.manager.Activity.HomeActivity;

//Callback when the full-screen content is dismissed, failed to show, or shown.
public class HomeFullScreenCallback extends FullScreenContentCallback {
    public final HomeActivity activity;

    public HomeFullScreenCallback(HomeActivity activity) {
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
        // Clearing happens on show, not on dismiss, so the activity already holds no ad while the
        // user is still viewing it.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
