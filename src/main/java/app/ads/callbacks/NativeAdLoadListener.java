package app.ads.callbacks;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;
import com.melbelia.bluetooth.device.manager.R;

/**
 * Called each time a native ad loads on the device detail screen. It binds the big template to
 * the ad and puts it in the ad frame in place of any earlier one.
 */
public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final BluetoothDetailActivity activity;

    public NativeAdLoadListener(BluetoothDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        // The container is looked up and made visible again on every callback, so the activity
        // field always holds the current layout view.
        activity.adLayout = (RelativeLayout) activity.findViewById(R.id.ad_layout);
        activity.adLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.native_ad_layout);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.big_native_background);
        frameLayout.setBackground(drawable);
        // The template is inflated without a parent so that it joins the frame only after every
        // asset is bound.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_big_template, null);
        // The ad is kept on the activity so it stays referenced after this callback returns.
        activity.adView = nativeAd;

        // Set each asset view that you intend to use in the AdView and
        // register the AdView object for click handling with setNativeAd.
        View adAppIcon = adView.findViewById(R.id.ad_app_icon);
        View adHeadline = adView.findViewById(R.id.ad_headline);
        View adBodyTV = adView.findViewById(R.id.ad_body);
        View adActionButton = adView.findViewById(R.id.ad_call_to_action);
        View adStore  = adView.findViewById(R.id.tertiary);
        adAppIcon.setEnabled(false);
        adHeadline.setEnabled(false);
        adBodyTV.setEnabled(false);
        adStore.setEnabled(false);

        adView.setIconView(adAppIcon);
        adView.setHeadlineView(adHeadline);
        adView.setBodyView(adBodyTV);
        adView.setCallToActionView(adActionButton);
        adView.setAdvertiserView(adStore);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) adHeadline).setText(nativeAd.getHeadline());

        ((TextView)adBodyTV).setText(nativeAd.getBody());

        ((Button)adActionButton).setText(nativeAd.getCallToAction());

        ((TextView) adStore).setText(nativeAd.getAdvertiser());

        // When the icon is null, the icon view is GONE so the row collapses.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            ((ImageView)adAppIcon).setImageDrawable(icon.getDrawable());
            adAppIcon.setVisibility(View.VISIBLE);
        } else {
            adAppIcon.setVisibility(View.GONE);
        }

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // The body stays empty when both store and advertiser are empty, which clears the text set
        // above.
        String body = "";

        // Show the store only when there is no advertiser, otherwise the advertiser.
        if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
            // The same view is registered as the store view here. For example, store "X" with an
            // empty advertiser shows "X".
            adView.setStoreView(adStore);
            body = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(adStore);
            body = nativeAd.getAdvertiser();
        }
        ((TextView) adStore).setText(body);
        adBodyTV.setVisibility(View.VISIBLE);
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        // Removing old views first keeps exactly one template in the frame across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
