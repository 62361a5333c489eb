/*
 * Logs a fixed error message whenever an AdMob ad fails to load, and takes no other action on
 * failure.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadFailureListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }


}
