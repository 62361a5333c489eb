package app.ads.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;
import com.melbelia.bluetooth.device.manager.R;

/**
 * Only onAdLoaded() has a body; the other overrides are left empty.
 */
public class FavouriteBannerAdListener extends AdListener {
    public final FavouriteActivity activity;

    public FavouriteBannerAdListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    /**
     * The banner container becomes visible only in onAdLoaded(). After a failed load, the container
     * keeps its previous visibility.
     */
    @Override
    public void onAdLoaded() {
        activity.adContainer = (RelativeLayout) activity.findViewById(R.id.ad_layout_banner);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
