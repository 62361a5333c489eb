package app.ads.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.R;

public class ScanBannerListener extends c.d.b.b.a.c_2 {
    public final ScanActivity activity;

    public ScanBannerListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b()
    {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
    }

    @Override
    public void e()
    {
        activity.adContainerView = (RelativeLayout) activity.findViewById(R.id.ad_layout_banner);
        activity.adContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void g() {
    }

    @Override
    public void u()
    {
    }

}
