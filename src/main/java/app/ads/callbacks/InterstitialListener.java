package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

public class InterstitialListener extends c.d.b.b.a.b0.b_2 {
    public final SettingActivity activity;

    public InterstitialListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.b.a.m loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd1) {
        c.d.b.b.a.b0.a_2 interstitialAd = (c.d.b.b.a.b0.a_2) interstitialAd1;
        activity.interstitialAd = interstitialAd;
    }
}
