/*
 * Ad listener for the start screen that only logs a native ad load failure; the activity passed to
 * the constructor is not kept.
 */
package app.ads.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartAdLoadListener extends AdListener {

    public StartAdLoadListener(StartActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}
