/*
 * Receives product details from a billing query. For each entry whose product id is "ad.free", it
 * builds billing flow parameters from that entry and launches the purchase flow through the
 * settings activity's billing client.
 */
package app.ads.callbacks;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

import java.util.List;

public class SettingSkuDetailsListener implements SkuDetailsResponseListener {
    public final SettingActivity activity;

    public SettingSkuDetailsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        // The response code is not checked before the list is read. Each matching entry launches
        // its own flow, and a list with no "ad.free" entry launches nothing.
        for (SkuDetails skuDetails : skuDetailsList) {
            String sku = skuDetails.getSku();
            if ("ad.free".equals(sku)) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
                BillingFlowParams billingFlowParams = builder.build();
                activity.billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        }
    }

}
