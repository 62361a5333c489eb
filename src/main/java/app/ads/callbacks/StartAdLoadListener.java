package app.ads.callbacks;

import android.util.Log;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartAdLoadListener extends c.d.b.b.a.c_2 {

    public StartAdLoadListener(StartActivity activity) {

    }

    /**
     * A failed load is only logged under the "Unified Native:" tag.
     */
    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}
