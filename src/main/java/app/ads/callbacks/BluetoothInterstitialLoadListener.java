/*
 * Interstitial load callback for the Bluetooth info screen that keeps the activity and, on both
 * load success and failure, only checks that reference; the loaded ad is not stored anywhere.
 */
package app.ads.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothInfoActivity;

import java.util.Objects;

public class BluetoothInterstitialLoadListener extends InterstitialAdLoadCallback {
    public final BluetoothInfoActivity activity;

    public BluetoothInterstitialLoadListener(BluetoothInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Throws NullPointerException if the constructor received a null activity.
        Objects.requireNonNull(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Objects.requireNonNull(activity);
    }
}
