/*
 * Purchase button handler for a splash dialog. It cancels the dialog and starts an asynchronous
 * billing query for the details of the single in-app product "ad.free".
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

import java.util.ArrayList;

public class SplashPurchaseClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashPurchaseClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        // Query the in-app product details for the ad-free purchase.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("ad.free");
        BillingClient billingClient = activity.billingClient;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        // The results arrive later in AdFreeSkuListener, built with the splash activity. This
        // method neither waits for them nor starts the purchase itself.
        billingClient.querySkuDetailsAsync(params.build(), new AdFreeSkuListener(activity));
    }

}
