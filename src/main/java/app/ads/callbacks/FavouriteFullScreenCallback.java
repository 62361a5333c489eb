package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteFullScreenCallback extends FullScreenContentCallback {
    public final FavouriteActivity activity;

    public FavouriteFullScreenCallback(FavouriteActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissal and show failure are only logged.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "The ad failed to show.");
    }

    /**
     * The field is cleared as soon as the ad shows, so the activity no longer holds this
     * interstitial.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}
