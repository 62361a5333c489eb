package app.ads.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.melbelia.bluetooth.device.manager.Activity.HomeActivity;
import com.melbelia.bluetooth.device.manager.R;

/**
 * Only e() has a body; the other overrides are left empty.
 */
public class HomeBannerAdListener extends c.d.b.b.a.c_2 {
    public final HomeActivity activity;

    public HomeBannerAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.d.b.b.a.m adError) {
    }

    /**
     * The banner container becomes visible only in e(). After a failure in c(), the container
     * keeps its previous visibility.
     */
    @Override
    public void e() {
        activity.adContainer = (RelativeLayout) activity.findViewById(R.id.ad_layout_banner);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void g() {

    }

    @Override
    public void u() {
    }

    @Override
    public void b() {
    }
}
