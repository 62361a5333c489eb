/*
 * Shows one Bluetooth device's name, address, bond state and device type, all taken from the
 * launching intent, and surrounds them with ad handling. Each onResume uses FastSave flags and
 * network state to decide whether to hide the ad area, request consent, or load a native ad and an
 * interstitial. Leaving by the back icon or system back shows the interstitial when one has loaded
 * and the process is at least started. AppState.adsEnabled is set on create and cleared after an
 * interstitial is shown.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.callbacks.InterstitialLoadListener;
import app.ads.callbacks.InterstitialShowCallback;
import app.ads.callbacks.NativeAdEventListener;
import app.ads.callbacks.NativeAdLoadListener;
import app.util.AdsHelper;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.melbelia.bluetooth.device.manager.R;


public class BluetoothDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the ad unit ids that loadAds reads under the keys adx_native and adx_interstitial.
     */
    public ScreenMirroringPrefs prefs;
    public TextView deviceNameView;
    public TextView macAddressView;
    public TextView bondStateView;
    public TextView bondTypeView;

    public String deviceName;
    public String address;
    public int bondState;
    public int bondType;
    public ImageView backButton;
    /**
     * Destroyed in both onPause and onDestroy whenever it is non-null.
     */
    public NativeAd adView;
    public AdRequest adRequest;
    public RelativeLayout adLayout;
    /**
     * Null until a load succeeds; while it is null, onBackPressed just finishes.
     */
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate has already applied the theme here, and themePrefs is replaced
        // after it.
        super.onCreate(savedInstanceState);
        themePrefs = new ThemePrefs(this);
        setContentView(R.layout.activity_bluetooth_detail);
        prefs = new ScreenMirroringPrefs(this);
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(this);

        // Marks ads as allowed; AppOpenManager.onStart checks this flag before showing its ad.
        AppState.adsEnabled = true;
        deviceNameView = findViewById(R.id.atvs_b_name_value);
        macAddressView = findViewById(R.id.atvs_mac_address_value);
        bondStateView = findViewById(R.id.atvs_bond_state_value);
        bondTypeView = findViewById(R.id.atvs_bond_type_value);

        // A missing string extra yields null, which TextView.setText shows as empty text.
        address = getIntent().getStringExtra("Address");
        macAddressView.setText(address);
        deviceName = getIntent().getStringExtra("Name");
        deviceNameView.setText(deviceName);

        // Missing int extras default to 0. For bond state, 0 matches none of BOND_NONE (10),
        // BOND_BONDING (11) or BOND_BONDED (12), so the view keeps its layout text. For device
        // type, 0 equals DEVICE_TYPE_UNKNOWN and shows UNKNOWN.
        bondState = getIntent().getIntExtra("BondState", 0);
        bondType = getIntent().getIntExtra("BondType", 0);

        if (bondState == BluetoothDevice.BOND_NONE) {
            bondStateView.setText("BOND_NONE");
        } else if (bondState == BluetoothDevice.BOND_BONDING) {
            bondStateView.setText("BOND_BONDING");
        } else if (bondState == BluetoothDevice.BOND_BONDED) {
            bondStateView.setText("BOND_BONDED");
        }

        if (bondType == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
            bondTypeView.setText("UNKNOWN");
        } else if (bondType == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            bondTypeView.setText("CLASSIC");
        } else if (bondType == BluetoothDevice.DEVICE_TYPE_LE) {
            bondTypeView.setText("LE");
        } else if (bondType == BluetoothDevice.DEVICE_TYPE_DUAL) {
            bondTypeView.setText("DUAL");
        }

    }

    @Override
    public void onBackPressed() {
        // With REMOVE_ADS true, no ad is considered and the screen simply finishes.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            // The interstitial is only shown while the app process is at least started
            if (interstitialAd != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this));
                }
                // finish() runs before interstitialAd.show receives this activity, and adsEnabled is
                // cleared after both.
                finish();
                interstitialAd.show(BluetoothDetailActivity.this);
                AppState.adsEnabled = false;
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // The back icon goes through onBackPressed, so it follows the same interstitial path as
        // the system back key.
        if (v.getId() == R.id.icBack) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The checks run in this order. REMOVE_ADS hides the ad area, and so does having no
        // network. An EEA user without ADS_CONSENT_SET goes to AdsHelper.requestConsent instead of
        // loading. Everyone else reaches loadAds.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (AdsHelper.isNetworkAvailable(BluetoothDetailActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                    AdsHelper.requestConsent(this, BluetoothDetailActivity.this);
                } else {
                    loadAds();
                }
            } else {
                hideAdLayout();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * Looks the container up on each call, so this works even before adLayout has been assigned.
     */
    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    public final void loadAds() {
        // Ads load only for users flagged GOOGLE_PLAY_STORE_USER_ONLY; everyone else gets the ad
        // area hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            String unitId = prefs.preferences.getString("adx_native", "");
            // A missing adx_native key gives an empty unit id.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, unitId);
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
            adLoaderBuilder.forNativeAd(nativeAdLoadListener);

            VideoOptions nativeAdOptions = new VideoOptions.Builder().setStartMuted(true).build();
            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(nativeAdOptions).build());

            NativeAdEventListener nativeAdEventListener = new NativeAdEventListener(this);
            adLoaderBuilder.withAdListener(nativeAdEventListener);

            AdLoader adLoader = adLoaderBuilder.build();

            Bundle bundle = new Bundle();
            // The npa=1 extra asks AdMob for non-personalized ads. It is attached only when
            // SHOW_NON_PERSONALIZE_ADS is true; otherwise a plain request is built.
            bundle.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                adRequest = builder.build();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                adRequest = builder.build();
            }
            adLoader.loadAd(adRequest);

            // Any exception while building or starting the interstitial load is printed and
            // swallowed. The native request above still stands, and interstitialAd keeps its
            // previous value.
            try {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    interstitialRequest = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    interstitialRequest = builder.build();
                }
                // InterstitialLoadListener assigns interstitialAd once an ad loads, and onBackPressed
                // only uses that field when it is non-null.
                InterstitialAd.load(this, prefs.preferences.getString("adx_interstitial", ""), interstitialRequest,
                        new InterstitialLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdLayout();
        }


    }
}
