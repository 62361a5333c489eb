package app.ads.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.AppState;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class SplashInterstitialLoadCallback extends c.d.b.b.a.b0.b_2 {
    public final SplashActivity activity;

    public SplashInterstitialLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.b.a.m loadAdError) {
        activity.interstitialAd = null;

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
    public void b(Object interstitialAd1) {
        c.d.b.b.a.b0.a_2 interstitialAd = (c.d.b.b.a.b0.a_2) interstitialAd1;
        activity.interstitialAd = interstitialAd;

        if (activity.adShowing) {
            // Only go on while the app process is at least started.
            if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }

            activity.adShowing = false;
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.adShowing = false;
            if (activity.interstitialAd != null) {
                activity.interstitialAd.b(new SplashFullScreenCallback(activity));
            }
            activity.interstitialAd.d(activity);
            AppState.adsEnabled = false;
            activity.overridePendingTransition(0, 0);
        }
    }
}
