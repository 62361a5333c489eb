/*
 * Reacts to banner ad events for the paired-devices screen. Only a successful load does anything:
 * it looks up the banner container and makes it visible. Close, failure, open and click events are
 * ignored, so after a failed load the container keeps the visibility its layout gave it.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.melbelia.bluetooth.device.manager.Activity.PairedActivity;
import com.melbelia.bluetooth.device.manager.R;

public class PairedBannerListener extends AdListener {
    public final PairedActivity activity;

    public PairedBannerListener(PairedActivity activity) {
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
        // The container is also stored in the activity's adLayout field, replacing any earlier
        // reference, before it is made visible.
        activity.adLayout = (RelativeLayout) activity.findViewById(R.id.ad_layout_banner);
        activity.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked()
    {
    }

}
