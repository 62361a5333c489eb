/*
 * Reacts to banner ad events for the scan screen. Only a successful load does anything: it finds
 * the banner container and makes it visible. Close, failure, open and click events are ignored, so
 * after a failed load the container keeps the visibility its layout gave it.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.R;

public class ScanBannerListener extends AdListener {
    public final ScanActivity activity;

    public ScanBannerListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void onAdLoaded()
    {
        // The view is also kept in the activity's adContainerView field, replacing any earlier
        // reference, before it is made visible.
        activity.adContainerView = (RelativeLayout) activity.findViewById(R.id.ad_layout_banner);
        activity.adContainerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked()
    {
    }

}
