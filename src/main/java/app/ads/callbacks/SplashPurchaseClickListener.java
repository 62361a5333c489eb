package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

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
        ArrayList<String> skus = new ArrayList<>(skuList);
        c.b.a.a.c_2 billingClient = activity.billingClient;
        c.b.a.a.i params = new c.b.a.a.i();
        params.a = "inapp";
        params.b = skus;
        billingClient.d(params, new AdFreeSkuListener(activity));
    }

}
