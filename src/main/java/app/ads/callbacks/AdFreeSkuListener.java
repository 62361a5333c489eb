/*
 * Receives the SKU details query result from the Play Billing library and, for the entry whose SKU
 * id is "ad.free", starts the purchase flow through the splash activity's billing client.
 */
package app.ads.callbacks;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

import java.util.List;

public class AdFreeSkuListener implements SkuDetailsResponseListener {
    public final SplashActivity activity;

    public AdFreeSkuListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        // Walks every returned entry and needs a non-null list; an empty list launches no flow.
        for (SkuDetails skuDetails : list) {
            String sku = skuDetails.getSku();
            String price = skuDetails.getPrice();

            String mSelectedAddress = app.util.AppState.selectedAddress;
            // Only an exact, case-sensitive match on "ad.free" launches a flow; if that SKU
            // appeared twice in the list, launchBillingFlow would be called twice.
            if ("ad.free".equals(sku)) {
                BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder();
                flowParams.setSkuDetails(skuDetails);
                BillingFlowParams purchaseParams = flowParams.build();
                activity.billingClient.launchBillingFlow(activity, purchaseParams);
            }
        }
    }
}
