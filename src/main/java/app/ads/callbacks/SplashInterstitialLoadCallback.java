/*
 * Handles the result of loading the splash interstitial. On success it stores the ad. If the
 * splash is still waiting (adShowing) and the app is at least started, it opens StartActivity,
 * attaches SplashFullScreenCallback, shows the ad over it and sets adsEnabled to false. On failure
 * it clears the stored ad and, three seconds later, opens the start screen if the splash is still
 * waiting.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.AppState;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class SplashInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;

        // The 3000 ms delay runs on the main thread. adShowing is read when the runnable fires,
        // not now, so a flag cleared in the meantime skips the call.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.adShowing) {
                    SplashActivity.openStartActivity(activity);
                }
            }
        }, 3000);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;

        if (activity.adShowing) {
            // Only go on while the app process is at least started.
            if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                // Returning here keeps adShowing true and the ad stored, and nothing is shown or
                // opened.
                return;
            }

            // The flag is cleared before StartActivity starts, so any later check of adShowing
            // sees that the splash is no longer waiting.
            activity.adShowing = false;
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.adShowing = false;
            if (activity.interstitialAd != null) {
                activity.interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(activity));
            }
            // The ad is shown from the splash activity after StartActivity was started, so closing
            // it leaves the start screen in view. SplashFullScreenCallback then finishes the
            // splash when the ad is dismissed.
            activity.interstitialAd.show(activity);
            AppState.adsEnabled = false;
            // Zero for both animations suppresses the transition into StartActivity.
            activity.overridePendingTransition(0, 0);
        }
    }
}
