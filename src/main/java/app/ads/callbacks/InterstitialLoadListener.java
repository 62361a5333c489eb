/*
 * Load callback for the device detail screen's interstitial. A loaded ad goes into
 * BluetoothDetailActivity.interstitialAd and a failed load clears it, so the field is null
 * whenever no ad is ready.
 */
package app.ads.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final BluetoothDetailActivity activity;

    public InterstitialLoadListener(BluetoothDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }
}
