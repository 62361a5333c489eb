package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteInterstitialLoadListener extends c.d.b.b.a.b0.b_2 {
    public final FavouriteActivity activity;

    public FavouriteInterstitialLoadListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    /**
     * The loaded ad is stored on the activity. A failed load sets the field to null, so it never
     * keeps an older ad.
     */
    @Override
    public void b(Object ad) {
        c.d.b.b.a.b0.a_2 interstitialAd = (c.d.b.b.a.b0.a_2) ad;
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void a(c.d.b.b.a.m loadAdError) {
        activity.interstitialAd = null;
    }
}
