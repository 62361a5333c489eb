package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

public class SettingBillingNoOpListener implements c.b.a.a.e_2 {
    public SettingBillingNoOpListener(SettingActivity activity) {
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
    }

    @Override
    public void b() {
    }
}
