package app.ads.callbacks;

import android.util.Log;

import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;

public class NativeAdEventListener extends c.d.b.b.a.c_2 {

    public NativeAdEventListener(BluetoothDetailActivity activity) {
    }

    /**
     * A failed load is only logged; nothing on screen changes.
     */
    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}
