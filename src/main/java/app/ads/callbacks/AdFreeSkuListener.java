package app.ads.callbacks;

import com.android.billingclient.api.SkuDetails;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

import java.util.List;

public class AdFreeSkuListener implements c.b.a.a.j {
    public final SplashActivity activity;

    public AdFreeSkuListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult, List<SkuDetails> list) {
        // A null list throws NullPointerException here, and an empty list does nothing.
        for (SkuDetails skuDetails : list) {
            String sku = skuDetails.a();
            String price = skuDetails.b.optString("price");

            String mSelectedAddress = app.util.AppState.selectedAddress;
            // The purchase flow starts only for the "ad.free" SKU; other SKUs are skipped.
            if ("ad.free".equals(sku)) {
                c.b.a.a.f.a_2 flowParams = new c.b.a.a.f.a_2();
                flowParams.b(skuDetails);
                c.b.a.a.f purchaseParams = flowParams.a();
                activity.billingClient.b(activity, purchaseParams);
            }
        }
    }
}
