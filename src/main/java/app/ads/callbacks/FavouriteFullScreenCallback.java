package app.ads.callbacks;

import android.util.Log;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteFullScreenCallback extends c.d.b.b.a.l {
    public final FavouriteActivity activity;

    public FavouriteFullScreenCallback(FavouriteActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal and show failure are only logged.
     */
    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(c.d.b.b.a.a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "The ad failed to show.");
    }

    /**
     * The field is cleared as soon as the ad shows, so the activity no longer holds this
     * interstitial.
     */
    @Override
    public void c() {
        // Called when fullscreen content is shown.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
