/*
 * Shows an exit screen with rate and exit buttons and, on each resume, decides whether to show a
 * native ad panel. onCreate wires both buttons to onClick, stores this activity in the static
 * AdsHelper.activity field and builds a dialog kept in exitDialog. onResume hides ad_layout when
 * ads are removed, the network is down or the Play Store flag is off; otherwise loadNativeAd
 * starts an asynchronous request. The load callback fills an inflated template, places it in
 * native_ad_layout and keeps the ad in nativeAd. onPause and onDestroy destroy that held ad.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.appizona.yehiahd.fastsave.FastSave;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.Constant;

import app.util.AdsHelper;
import app.util.AppState;

/**
 * Exit screen: the rate button opens this package's store listing, and the exit button closes
 * every activity in the task's affinity stack. AppState.rateScreenShown is set on create and
 * again on back.
 */
public class RateExitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until the first load callback runs; lifecycle methods check it before destroying.
     */
    public NativeAd nativeAd;
    /**
     * Built in onCreate from dialog_exit, without a title bar, at full width and content height.
     */
    public Dialog exitDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_exit);
        // Publishes this activity through a static field so other code reading AdsHelper.activity
        // sees it.
        AdsHelper.activity = RateExitActivity.this;
        AppState.rateScreenShown = true;
        Button btnRateNow = findViewById(R.id.btn_rate_now);
        btnRateNow.setOnClickListener(this);

        Button btnExit = findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(this);


        exitDialog = new Dialog(RateExitActivity.this, R.style.TransparentBackground);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.dialog_exit);
        // The size is applied to the dialog's window after its content view is set.
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs on every resume, so the ad decision is made again each time the screen
        // returns. REMOVE_ADS takes precedence over the network and store checks, and both flags
        // read false when unset.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            RelativeLayout adlayout = RateExitActivity.this.findViewById(R.id.ad_layout);
            adlayout.setVisibility(View.GONE);
        } else if (AdsHelper.isNetworkAvailable(this)) {

            // Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is true. An exception while building
            // or starting the request is printed, and ad_layout is left as it was.
            if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                try {
                    loadNativeAd();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout adlayout = RateExitActivity.this.findViewById(R.id.ad_layout);
                adlayout.setVisibility(View.GONE);

            }

        } else {
            RelativeLayout adlayout = RateExitActivity.this.findViewById(R.id.ad_layout);
            adlayout.setVisibility(View.GONE);
        }
    }


    @Override
    public final void onBackPressed() {
        // Finishes only this activity, whereas the exit button closes the whole affinity stack.
        AppState.rateScreenShown = true;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listing URI is built from getPackageName at runtime. If no app can handle the
            // view intent, ActivityNotFoundException is printed instead of crashing the screen.
            case R.id.btn_rate_now:
                try {
                    String shareUrl = Constant.rate_url;
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
                break;
            case R.id.btn_exit:
                finishAffinity();
                break;
        }
    }


    public final void loadNativeAd() {

        // Requests use the native ad unit id from Constant, with this activity as the context.
        AdLoader.Builder builder = new AdLoader.Builder(RateExitActivity.this, Constant.ad_mob_native_ad_id);

        // Runs once per loaded ad. It reveals ad_layout, inflates a fresh template, binds the ad
        // assets and replaces whatever native_ad_layout held before.
        NativeAd.OnNativeAdLoadedListener listener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                RelativeLayout adlayout = RateExitActivity.this.findViewById(R.id.ad_layout);
                adlayout.setVisibility(View.VISIBLE);

                FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
                frameLayout.setBackground(RateExitActivity.this.getResources().getDrawable(R.drawable.big_native_background));
                // Inflated with a null parent, so the view gets its layout params when it is added
                // to frameLayout below.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_ad_medium_new_template, null);


                // Kept so that onPause and onDestroy can destroy this ad.
                nativeAd = unifiedNativeAd;

                // The icon, headline, body and tertiary views are disabled; the call-to-action
                // view stays enabled.
                View iconView = adView.findViewById(R.id.ad_app_icon);
                iconView.setEnabled(false);
                View headlineView = adView.findViewById(R.id.ad_headline);
                headlineView.setEnabled(false);
                View bodyView = adView.findViewById(R.id.ad_body);
                bodyView.setEnabled(false);
                View tertiaryView = adView.findViewById(R.id.tertiary);
                tertiaryView.setEnabled(false);
                View callToActionView = adView.findViewById(R.id.ad_call_to_action);
                adView.setIconView(iconView);
                adView.setHeadlineView(headlineView);
                adView.setBodyView(bodyView);
                adView.setCallToActionView(callToActionView);
                // tertiaryView is registered as the advertiser view here. It may be re-registered
                // as the store view below, depending on which texts are present.
                adView.setAdvertiserView(tertiaryView);
                adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                ((TextView) headlineView).setText(unifiedNativeAd.getHeadline());
                ((TextView) bodyView).setText(unifiedNativeAd.getBody());
                ((Button) callToActionView).setText(unifiedNativeAd.getCallToAction());
                TextView tertiaryText = (TextView) tertiaryView;
                tertiaryText.setText(unifiedNativeAd.getAdvertiser());

                NativeAd.Image icon = unifiedNativeAd.getIcon();
                // A missing icon collapses the icon view instead of leaving an empty slot.
                if (icon == null) {
                    iconView.setVisibility(View.GONE);
                } else {
                    ((ImageView) iconView).setImageDrawable(icon.getDrawable());
                    iconView.setVisibility(View.VISIBLE);
                }

                // The tertiary line shows the store only when there is no advertiser
                String store = unifiedNativeAd.getStore();
                String advertiser = unifiedNativeAd.getAdvertiser();
                String secondaryText;
                // With a store and an empty advertiser, the view becomes the store view and shows
                // the store. With any advertiser, it shows the advertiser whether or not a store
                // exists. With both empty, it shows "".
                if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
                    adView.setStoreView(tertiaryView);
                    secondaryText = unifiedNativeAd.getStore();
                } else if (!TextUtils.isEmpty(unifiedNativeAd.getAdvertiser())) {
                    adView.setAdvertiserView(tertiaryView);
                    secondaryText = unifiedNativeAd.getAdvertiser();
                } else {
                    secondaryText = "";
                }
                tertiaryText.setText(secondaryText);
                bodyView.setVisibility(View.VISIBLE);
                // Called after every asset view is registered and filled, so the ad binds to the
                // final registrations.
                adView.setNativeAd(unifiedNativeAd);

                // Clearing the frame first means repeated loads leave only one ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        builder.forNativeAd(listener);

        // Video assets in the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        // On failure the listener only logs; ad_layout visibility is not changed.
        AdListener adListener = new AdLoadFailureListener();

        builder.withAdListener(adListener);
        AdLoader adLoader = builder.build();
        // Loading is asynchronous, so the listener above runs later, when an ad arrives.
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when no ad has loaded since the activity was created.
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The held ad is destroyed on every pause. If the same conditions hold, the next onResume
        // starts a new request.
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }
}
