package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashBillingListener implements c.b.a.a.e_2 {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
        try {
            if (activity.billingClient.c("inapp").a != null) {
                if (activity.billingClient.c("inapp").a.toString().contains("ad.free"))
                    activity.splashDone = true;
                else
                    activity.splashDone = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b() {

    }


}
