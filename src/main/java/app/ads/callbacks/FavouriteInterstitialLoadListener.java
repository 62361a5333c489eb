/*
 * Interstitial load callback that stores a loaded ad on the favourite activity's interstitialAd
 * field and sets that field to null when loading fails, so the field holds an ad only after a
 * successful load.
 */
package app.ads.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteInterstitialLoadListener extends InterstitialAdLoadCallback {
    public final FavouriteActivity activity;

    public FavouriteInterstitialLoadListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure also drops any ad kept from an earlier load.
        activity.interstitialAd = null;
    }
}
