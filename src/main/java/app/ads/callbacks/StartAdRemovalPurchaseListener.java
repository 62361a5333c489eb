package app.ads.callbacks;

import android.util.Log;

import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartAdRemovalPurchaseListener implements c.b.a.a.b_2 {
    public final StartActivity activity;

    public StartAdRemovalPurchaseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
        Log.e("result", "" + billingResult.a + "::" + billingResult.b);
        if (billingResult.a == 0) {
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
            activity.hideAdLayout();
        }
    }

}
