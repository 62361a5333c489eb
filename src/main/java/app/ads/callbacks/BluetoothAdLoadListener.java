/*
 * Ad listener for the Bluetooth info screen whose only behaviour is logging a native ad load
 * failure; the activity passed in is not kept.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothInfoActivity;

public class BluetoothAdLoadListener extends AdListener {

    public BluetoothAdLoadListener(BluetoothInfoActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}
