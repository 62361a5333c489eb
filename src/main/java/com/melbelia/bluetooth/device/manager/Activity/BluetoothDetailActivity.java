package com.melbelia.bluetooth.device.manager.Activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.d.b.b.a.e_2;
import c.d.b.b.a.f;
import c.d.b.b.a.o;
import c.d.b.b.a.t;
import c.d.b.b.f.a.a50;
import c.d.b.b.f.a.ar;
import c.d.b.b.f.a.ho;
import c.d.b.b.f.a.km;
import c.d.b.b.f.a.ln;
import c.d.b.b.f.a.nq;
import c.d.b.b.f.a.on;
import c.d.b.b.f.a.oq;
import c.d.b.b.f.a.qn;
import c.d.b.b.f.a.rm;
import c.d.b.b.f.a.wt;
import c.d.b.b.f.a.x10;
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
import com.melbelia.bluetooth.device.manager.R;

import java.util.Objects;

/**
 * Shows a Bluetooth device's name, address, bond state and type, taken from intent extras,
 * alongside native and interstitial ads.
 */
public class BluetoothDetailActivity extends BaseActivity implements View.OnClickListener {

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
    public c.d.b.b.a.d0.b_2 adView;
    public f adRequest;
    public RelativeLayout adLayout;
    public c.d.b.b.a.b0.a_2 interstitialAd;
    public f interstitialRequest;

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

        // Set to true on every create. onBackPressed clears it, and while it is false,
        // AppOpenManager.onStart drops its held ad.
        AppState.adsEnabled = true;
        deviceNameView = findViewById(R.id.atvs_b_name_value);
        macAddressView = findViewById(R.id.atvs_mac_address_value);
        bondStateView = findViewById(R.id.atvs_bond_state_value);
        bondTypeView = findViewById(R.id.atvs_bond_type_value);

        // A missing "Address" or "Name" extra gives null.
        address = getIntent().getStringExtra("Address");
        macAddressView.setText(address);
        deviceName = getIntent().getStringExtra("Name");
        deviceNameView.setText(deviceName);

        // The default 0 matches none of BOND_NONE (10), BOND_BONDING (11) or BOND_BONDED (12), so
        // the state view keeps its layout text. For type, 0 is DEVICE_TYPE_UNKNOWN, so a missing
        // "BondType" shows UNKNOWN.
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
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            // The interstitial is only shown while the app process is at least started
            if (interstitialAd != null && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                if (interstitialAd != null) {
                    interstitialAd.b(new InterstitialShowCallback(this));
                }
                // finish() runs before interstitialAd.d receives this activity, and adsEnabled is
                // cleared after both.
                finish();
                interstitialAd.d(BluetoothDetailActivity.this);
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
        if (v.getId() == R.id.icBack) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so ad requests repeat each time. EEA users without stored consent
        // go to the consent flow instead, and the ad layout is not hidden on that path.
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
     * Looks up the view on each call rather than keeping it from onCreate.
     */
    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    public final void loadAds() {
        // Without the Play Store flag, nothing is requested and the ad layout is hidden.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // A missing native unit id gives an empty string.
            String unitId = prefs.preferences.getString("adx_native", "");
            o.h(this, "context cannot be null");
            on adClient = qn.a.c;
            x10 adapterCreator = new x10();
            Objects.requireNonNull(adClient);
            ho adLoaderBuilder = (ho) new ln(adClient, this, unitId, adapterCreator).d(this, false);
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
            // Each builder step catches its own RemoteException, so one failure does not stop the
            // steps after it.
            try {
                adLoaderBuilder.h3(new a50(nativeAdLoadListener));
            } catch (RemoteException e2) {
                c.d.b.b.a.y.a_2.h2("Failed to add google native ad listener", e2);
            }

            t.a_2 optionsBuilder = new t.a_2();
            optionsBuilder.a = true;
            t nativeAdOptions = new t(optionsBuilder);
            try {
                adLoaderBuilder.t3(new wt(4, false, -1, false, 1, new ar(nativeAdOptions), false, 0));
            } catch (RemoteException e3) {
                c.d.b.b.a.y.a_2.h2("Failed to specify native ad options", e3);
            }

            NativeAdEventListener nativeAdEventListener = new NativeAdEventListener(this);
            try {
                adLoaderBuilder.m1(new km(nativeAdEventListener));
            } catch (RemoteException e4) {
                c.d.b.b.a.y.a_2.h2("Failed to set AdListener.", e4);
            }

            e_2 adLoader;
            try {
                // If building fails, a fallback loader is used, so adLoader is never null at the
                // request below.
                adLoader = new e_2(this, adLoaderBuilder.b(), rm.a);
            } catch (RemoteException e5) {
                c.d.b.b.a.y.a_2.a2("Failed to build AdLoader.", e5);
                adLoader = new e_2(this, new nq(new oq()), rm.a);
            }

            // The "npa"="1" extras are added only when SHOW_NON_PERSONALIZE_ADS is true. The
            // interstitial request below follows the same rule.
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                f.a_2 builder = new f.a_2();
                builder.a(AdMobAdapter.class, bundle);
                adRequest = builder.b();
            } else {
                f.a_2 builder = new f.a_2();
                adRequest = new f(builder);
            }
            adLoader.a(adRequest);

            try {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    f.a_2 builder = new f.a_2();
                    builder.a(AdMobAdapter.class, extras);
                    interstitialRequest = builder.b();
                } else {
                    f.a_2 builder = new f.a_2();
                    interstitialRequest = new f(builder);
                }
                // InterstitialLoadListener assigns interstitialAd once an ad loads, and onBackPressed
                // only uses that field when it is non-null.
                c.d.b.b.a.b0.a_2.a(this, prefs.preferences.getString("adx_interstitial", ""), interstitialRequest,
                        new InterstitialLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdLayout();
        }


    }
}
