package app.ads.callbacks;

import com.android.billingclient.api.SkuDetails;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;
import com.melbelia.bluetooth.device.manager.Utils.Constant;

import java.util.List;

public class StartSkuDetailsListener implements c.b.a.a.j {
    public final StartActivity activity;

    public StartSkuDetailsListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult, List<SkuDetails> skuDetailsList) {

        for (SkuDetails skuDetails : skuDetailsList) {
            String sku = skuDetails.a();
            if (Constant.remove_ads_sku.equals(sku)) {
                c.b.a.a.f.a_2 builder = new c.b.a.a.f.a_2();
                builder.b(skuDetails);
                c.b.a.a.f billingFlowParams = builder.a();
                activity.billingClient.b(activity, billingFlowParams);
            }
        }
    }

}
