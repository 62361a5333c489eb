package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartBillingNoOpListener implements c.b.a.a.e_2 {
    public StartBillingNoOpListener(StartActivity activity) {
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
    }

    @Override
    public void b() {
    }
}
