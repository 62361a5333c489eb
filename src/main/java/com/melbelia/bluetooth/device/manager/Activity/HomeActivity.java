/*
 * Home menu that opens the scan, paired, favourite, settings and Bluetooth info screens, with a
 * banner ad and an interstitial between screens. Most clicks first store the destination in
 * pendingTarget. Scan, paired and favourite then ask for location permissions through Dexter.
 * After that they start the screen directly when ads are removed, or go through
 * showInterstitialThenNavigate, which calls navigateToPending to act on the stored target. Back
 * uses the same path with the back target, which finishes the activity. On resume the banner is
 * hidden, consent is requested or ads are loaded; pause and destroy tear the banner down.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.callbacks.HomeBannerAdListener;
import app.ads.callbacks.HomeFullScreenCallback;
import app.ads.callbacks.HomeInterstitialLoadCallback;
import app.util.AdsHelper;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.melbelia.bluetooth.device.manager.R;

import java.util.List;
import java.util.Objects;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    public static final int requestCode = 0;
    public ImageView backIcon;
    public ImageView settingIcon;
    public CardView scanCard;
    public CardView pairedCard;
    public CardView favouriteCard;
    public CardView bluetoothCard;

    public RelativeLayout adContainer;
    public AdManagerAdRequest adRequest;
    public AdManagerAdView adView;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;
    public ScreenMirroringPrefs preferences;

    // Screen to open next; the strings below are its possible values.
    public String pendingTarget = "back";
    /**
     * pendingTarget is compared to backTarget with case-sensitive equals, and to the other targets
     * with equalsIgnoreCase.
     */
    public String backTarget = "back";
    public String scanTarget = "scan";
    public String pairedTarget = "paired";
    public String favouriteTarget = "favourite";
    public String settingTarget = "setting";

    /**
     * Nothing loads unless GOOGLE_PLAY_STORE_USER_ONLY is stored true; otherwise the banner
     * container is hidden. The banner and the interstitial are requested in separate try blocks,
     * and both take their unit ids from preferences, with an empty string as the default.
     */
    public final void loadAds() {
        if(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false)) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                // The npa bundle goes on the banner request only when SHOW_NON_PERSONALIZE_ADS is
                // true.
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                this.adRequest = builder.build();
                this.adView = new AdManagerAdView(this);
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
                this.adView.setAdSize(adSize);
                this.adView.setAdUnitId(this.preferences.preferences.getString("adx_banner", ""));
                this.adView.loadAd(this.adRequest);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                this.adContainer = (RelativeLayout) findViewById(R.id.ad_layout_banner);
                // The banner of the last resume was destroyed on pause; this one takes its place.
                this.adContainer.removeAllViews();
                this.adContainer.addView(this.adView, layoutParams);
                this.adView.setAdListener(new HomeBannerAdListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Bundle bundle2 = new Bundle();
                bundle2.putString("npa", "1");
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder2 = new AdRequest.Builder();
                    builder2.addNetworkExtrasBundle(AdMobAdapter.class, bundle2);
                    this.interstitialRequest = builder2.build();
                } else {
                    this.interstitialRequest = new AdRequest.Builder().build();
                }
                // HomeInterstitialLoadCallback receives the result. Until interstitialAd is
                // assigned it stays null, and showInterstitialThenNavigate then navigates without
                // an ad.
                InterstitialAd.load(this, this.preferences.preferences.getString("adx_interstitial", ""), this.interstitialRequest, new HomeInterstitialLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            hideBanner();
        }
    }

    /**
     * The permission report is never inspected: the chosen screen opens whether or not the
     * location permissions were granted. The rationale callback simply continues the request.
     */
    public void checkPermissionAndOpen(final String target) {
        Dexter.withActivity(this).withPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // The target is matched ignoring case against the labels passed by onClick; any
                // other label does nothing.
                if (target.equalsIgnoreCase("Scan")) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        Activity homeActivity = HomeActivity.this;
                        Objects.requireNonNull(homeActivity);
                        homeActivity.startActivity(new Intent(homeActivity, ScanActivity.class));
                        return;
                    }
                    // The ad path navigates by pendingTarget, which onClick set just before the
                    // check, not by the target argument.
                    HomeActivity.this.showInterstitialThenNavigate();
                } else if (target.equalsIgnoreCase("Paired")) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        Activity homeActivity2 = HomeActivity.this;
                        Objects.requireNonNull(homeActivity2);
                        homeActivity2.startActivity(new Intent(homeActivity2, PairedActivity.class));
                        return;
                    }
                    HomeActivity.this.showInterstitialThenNavigate();
                } else if (target.equalsIgnoreCase("Favourite")) {
                    if (FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                        Activity homeActivity3 = HomeActivity.this;
                        Objects.requireNonNull(homeActivity3);
                        Intent intent = new Intent(homeActivity3, FavouriteActivity.class);
                        // Passing is_from_start false keeps FavouriteActivity's back press from
                        // showing its interstitial.
                        intent.putExtra("is_from_start", false);
                        homeActivity3.startActivity(intent);
                        return;
                    }
                    HomeActivity.this.showInterstitialThenNavigate();
                }
            }
        }).check();
    }

    public final void hideBanner() {
        this.adContainer = findViewById(R.id.ad_layout_banner);
        this.adContainer.setVisibility(View.GONE);
    }

    /**
     * A pendingTarget matching none of the five strings does nothing.
     */
    public void navigateToPending() {
        if (this.pendingTarget.equals(this.backTarget)) {
            finish();
        } else if (this.pendingTarget.equalsIgnoreCase(this.scanTarget)) {
            startActivity(new Intent(this, ScanActivity.class));
        } else if (this.pendingTarget.equalsIgnoreCase(this.pairedTarget)) {
            startActivity(new Intent(this, PairedActivity.class));
        } else if (this.pendingTarget.equalsIgnoreCase(this.favouriteTarget)) {
            Intent intent = new Intent(this, FavouriteActivity.class);
            intent.putExtra("is_from_start", false);
            startActivity(intent);
        } else if (this.pendingTarget.equalsIgnoreCase(this.settingTarget)) {
            startActivity(new Intent(this, SettingActivity.class));
        }
    }

    public final void showInterstitialThenNavigate() {
        // The interstitial is only shown while the app process is at least started.
        if (this.interstitialAd != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new HomeFullScreenCallback(this));
            }
            // navigateToPending runs before show(), so the next screen is started, or this
            // activity finished, before the ad is shown; AppState.adsEnabled is cleared
            // afterwards.
            navigateToPending();
            this.interstitialAd.show(this);
            AppState.adsEnabled = false;
        } else {
            navigateToPending();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before the ad path, so navigateToPending finishes instead of reopening the last
        // chosen screen.
        this.pendingTarget = this.backTarget;
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            showInterstitialThenNavigate();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_scan) {
            // Set before the permission request because the ad path reads it once permissions are
            // checked.
            this.pendingTarget = this.scanTarget;
            checkPermissionAndOpen("Scan");
        } else if (id == R.id.cvPaired) {
            this.pendingTarget = this.pairedTarget;
            checkPermissionAndOpen("Paired");
        } else if (id == R.id.cvFavourite) {
            this.pendingTarget = this.favouriteTarget;
            checkPermissionAndOpen("Favourite");
        } else if (id == R.id.cvbluetooth) {
            // Bluetooth info opens directly, with no permission check and no interstitial, and
            // pendingTarget is left unchanged.
            startActivity(new Intent(this, BluetoothInfoActivity.class));
        } else if (id == R.id.icBack) {
            onBackPressed();
        } else if (id == R.id.iv_setting) {
            // Settings skips the permission check but still goes through the interstitial path
            // unless ads are removed.
            this.pendingTarget = this.settingTarget;
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                showInterstitialThenNavigate();
            } else {
                startActivity(new Intent(this, SettingActivity.class));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        themePrefs = new ThemePrefs(this);
        setContentView((int) R.layout.activity_home);
        this.preferences = new ScreenMirroringPrefs(this);
        // Set true each time home is created; showing an interstitial from here or from
        // FavouriteActivity sets it false.
        AppState.adsEnabled = true;
        this.backIcon = (ImageView) findViewById(R.id.icBack);
        this.backIcon.setOnClickListener(this);
        this.scanCard = (CardView) findViewById(R.id.iv_scan);
        this.scanCard.setOnClickListener(this);
        this.pairedCard = (CardView) findViewById(R.id.cvPaired);
        this.pairedCard.setOnClickListener(this);
        this.favouriteCard = (CardView) findViewById(R.id.cvFavourite);
        this.favouriteCard.setOnClickListener(this);
        this.bluetoothCard = (CardView) findViewById(R.id.cvbluetooth);
        this.bluetoothCard.setOnClickListener(this);
        this.settingIcon = (ImageView) findViewById(R.id.iv_setting);
        this.settingIcon.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is null when no banner was ever built.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroyed on every pause; the next resume builds a new banner through loadAds.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same order as in FavouriteActivity: removal or no network hides, missing EEA
        // consent is requested, otherwise ads load.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) || !AdsHelper.isNetworkAvailable(this)) {
            hideBanner();
        } else if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            // Consent is requested instead of loading ads, so no banner or interstitial loads on
            // this resume.
            AdsHelper.requestConsent(this, this);
        } else {
            loadAds();
        }
    }
}
