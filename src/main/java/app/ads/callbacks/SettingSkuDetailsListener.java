package app.ads.callbacks;

import com.android.billingclient.api.SkuDetails;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

import java.util.List;

public class SettingSkuDetailsListener implements c.b.a.a.j {
    public final SettingActivity activity;

    public SettingSkuDetailsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult, List<SkuDetails> skuDetailsList) {

        for (SkuDetails skuDetails : skuDetailsList) {
            String sku = skuDetails.a();
            if ("ad.free".equals(sku)) {
                c.b.a.a.f.a_2 builder = new c.b.a.a.f.a_2();
                builder.b(skuDetails);
                c.b.a.a.f billingFlowParams = builder.a();
                activity.billingClient.b(activity, billingFlowParams);
            }
        }
    }

}
