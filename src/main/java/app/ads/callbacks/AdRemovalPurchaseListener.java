package app.ads.callbacks;

import android.util.Log;

import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class AdRemovalPurchaseListener implements c.b.a.a.b_2 {
    public final SplashActivity activity;

    public AdRemovalPurchaseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
        StringBuilder result = new StringBuilder("").append(billingResult.a);
        result.append("::");
        result.append(billingResult.b);
        Log.e("result", result.toString());
        // Only a result of 0 sets REMOVE_ADS to true and schedules the start. Any other value is
        // just logged, in the form "code::text".
        if (billingResult.a == 0) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            activity.scheduleStart();
        }
    }
}
