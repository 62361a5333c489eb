/*
 * Shows the favourite Bluetooth devices list and keeps one row's pairing status in step with
 * bond-state broadcasts, with a banner and an interstitial ad around the screen. onCreate binds
 * the list, loader and refresh icon into static fields, which the receiver reads through the class
 * name. It then clears deviceItems and posts FavouriteDevicesLoader after one second and
 * FavouriteDelayedTask after two. onResume chooses between hiding the banner, asking for consent
 * and loadAds. onPause and onDestroy destroy the banner, so each resume builds a new one. Back
 * closes the screen, showing a loaded interstitial only when the screen was opened with
 * is_from_start true.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.FavouriteBannerAdListener;
import app.ads.callbacks.FavouriteDelayedTask;
import app.ads.callbacks.FavouriteDevicesLoader;
import app.ads.callbacks.FavouriteFullScreenCallback;
import app.ads.callbacks.FavouriteInterstitialLoadListener;
import app.bluetooth.devices.FavouriteAdapter;
import app.bluetooth.data.DeviceInfo;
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
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class FavouriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The receiver reads and replaces this static through the class name; each matching bond
     * change swaps in a new FavouriteAdapter over deviceItems.
     */
    public static FavouriteAdapter adapter;
    public static ArrayList<String> pairedNames = new ArrayList<>();
    /**
     * Set in onCreate to the most recently created FavouriteActivity and not cleared anywhere in
     * this class.
     */
    public static FavouriteActivity instance;
    /**
     * The list's rows, kept in a static list so they outlive any one activity; cleared in onCreate
     * and on refresh before the loader is posted, and indexed by AppHelper.position in the
     * receiver.
     */
    public static ArrayList<DeviceInfo> deviceItems = new ArrayList<>();
    public static RecyclerView.LayoutManager layoutManager;
    public static DBHelper pairingHelper;
    public static RecyclerView deviceList;
    public static ImageView refreshIcon;
    public static MKLoader loader;
    public BluetoothAdapter bluetoothAdapter;
    public ImageView backIcon;
    public RelativeLayout favouritesLayout;
    /**
     * Taken from the is_from_start extra; only when it is true can a back press show the
     * interstitial.
     */
    public boolean fromStart;
    public AdManagerAdRequest adRequest;
    public AdManagerAdView adView;
    public RelativeLayout adContainer;
    public InterstitialAd interstitialAd;
    public AdRequest interstitialRequest;
    /**
     * Supplies the banner and interstitial unit ids under adx_banner and adx_interstitial, with an
     * empty string when the id is unset.
     */
    public ScreenMirroringPrefs preferences;
    /**
     * Only bond-state changes alter the list. Adapter state changes, ACL connections, found
     * devices and pairing requests are only logged, and discovery start or finish does nothing.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();
            Log.e("Connected Action", action);
            if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action) || "android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Log.e("TAG1", "ACTION_BOND_STATE_CHANGED");
                // The status goes to the row at AppHelper.position, the row last tapped, only
                // while that row lists the device named in the intent.
                BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The bounds check runs first, so a stale position never reaches get(). For
                // example, position 3 with only 2 items gives false without reading a row.
                boolean tappedRow = AppHelper.position < FavouriteActivity.deviceItems.size()
                        && FavouriteActivity.deviceItems.get(AppHelper.position).address.equals(bondDevice.getAddress());
                // A missing bond-state extra gives -1, which matches no case and falls to default.
                switch (intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1)) {
                    case BluetoothDevice.BOND_NONE:
                        if (tappedRow) {
                            Log.d("TAG1", "Bluetooth device not paired!");
                            FavouriteActivity.deviceItems.get(AppHelper.position).pairingStatus = "Not Connected.";
                            // A fresh adapter is built and set rather than notifying the old one,
                            // so the whole list rebinds; the other rows keep their status text.
                            FavouriteActivity.adapter = new FavouriteAdapter(context, FavouriteActivity.deviceItems);
                            FavouriteActivity.deviceList.setAdapter(FavouriteActivity.adapter);
                            return;
                        }
                        return;
                    case BluetoothDevice.BOND_BONDING:
                        if (tappedRow) {
                            Log.d("TAG1", "Bluetooth device pairing!");
                            FavouriteActivity.deviceItems.get(AppHelper.position).pairingStatus = "Pairing..";
                            FavouriteActivity.adapter = new FavouriteAdapter(context, FavouriteActivity.deviceItems);
                            FavouriteActivity.deviceList.setAdapter(FavouriteActivity.adapter);
                            return;
                        }
                        return;
                    case BluetoothDevice.BOND_BONDED:
                        if (tappedRow) {
                            Log.d("TAG1", "Bluetooth device paired!");
                            FavouriteActivity.deviceItems.get(AppHelper.position).pairingStatus = "Connected..";
                            FavouriteActivity.adapter = new FavouriteAdapter(context, FavouriteActivity.deviceItems);
                            FavouriteActivity.deviceList.setAdapter(FavouriteActivity.adapter);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                // A missing state extra gives Integer.MIN_VALUE and lands in default; every
                // adapter state is only logged.
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("TAG", "STATE_OFF");
                        return;
                    case BluetoothAdapter.STATE_ON:
                        Log.e("TAG", "STATE_ON");
                        return;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("TAG", "STATE_TURNING_OFF");
                        return;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("TAG", "STATE_TURNING_ON");
                        return;
                    default:
                        return;
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_CONNECTED");
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("TAG", "ACTION_FOUND");
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                Log.e("TAG", "ACTION_PAIRING_REQUEST");
            }
        }
    };

    /**
     * Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is stored true; otherwise the banner
     * container is hidden. The banner and the interstitial sit in separate try blocks, so an
     * exception while building one still lets the other be requested.
     */
    public final void loadAds() {
        if(FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY",false)) {
            try {
                Bundle bundle = new Bundle();
                // The bundle is always built, but the npa extra, which the ads library reads as a
                // request for non-personalized ads, is attached only when SHOW_NON_PERSONALIZE_ADS
                // is true.
                bundle.putString("npa", "1");
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                }
                this.adRequest = builder.build();
                this.adView = new AdManagerAdView(this);
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Adaptive width in dp is the pixel width divided by density. For example, 1080 px
                // at density 2.75 gives 392.7, which the cast truncates to 392.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
                this.adView.setAdSize(adSize);
                this.adView.setAdUnitId(this.preferences.preferences.getString("adx_banner", ""));
                this.adView.loadAd(this.adRequest);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                this.adContainer = (RelativeLayout) findViewById(R.id.ad_layout_banner);
                // The banner of the last resume was destroyed on pause; this one takes its place.
                this.adContainer.removeAllViews();
                this.adContainer.addView(this.adView, layoutParams);
                this.adView.setAdListener(new FavouriteBannerAdListener(this));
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
                // The result goes to FavouriteInterstitialLoadListener; interstitialAd is not
                // assigned here, and onBackPressed treats a null interstitialAd as no ad.
                InterstitialAd.load(this, this.preferences.preferences.getString("adx_interstitial", ""), this.interstitialRequest, new FavouriteInterstitialLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            this.hideBanner();
        }
    }

    /**
     * Looks up the container again because loadAds may never have run, which would leave
     * adContainer null.
     */
    public final void hideBanner() {
        this.adContainer = findViewById(R.id.ad_layout_banner);
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Without is_from_start, or once ads are removed, back just finishes.
        if (!this.fromStart || FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            finish();
        } else if (this.interstitialAd == null || !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // The interstitial is only shown while the app process is at least started.
            finish();
        } else {
            if (this.interstitialAd != null) {
                this.interstitialAd.setFullScreenContentCallback(new FavouriteFullScreenCallback(this));
            }
            // finish() is called before show(), so the activity is already finishing when the ad
            // is shown; AppState.adsEnabled is then cleared.
            finish();
            this.interstitialAd.show(this);
            AppState.adsEnabled = false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.icBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        themePrefs = new ThemePrefs(this);
        setContentView((int) R.layout.activity_favourite);
        this.preferences = new ScreenMirroringPrefs(this);
        // Defaults to false, so a caller that omits the extra never gets the back interstitial.
        this.fromStart = getIntent().getBooleanExtra("is_from_start", false);
        pairingHelper = new DBHelper(this);
        instance = this;
        loader = (MKLoader) findViewById(R.id.mkLoader);
        refreshIcon = (ImageView) findViewById(R.id.img_refresh);
        this.backIcon = (ImageView) findViewById(R.id.icBack);
        this.backIcon.setOnClickListener(this);
        this.favouritesLayout = (RelativeLayout) findViewById(R.id.rl_rv_fav);
        deviceList = (RecyclerView) findViewById(R.id.rvFavourit);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        // A null adapter name makes the favourites layout visible; without Bluetooth hardware
        // there is no adapter to ask.
        if (this.bluetoothAdapter != null && this.bluetoothAdapter.getName() == null) {
            this.bluetoothAdapter.getAddress();
            this.favouritesLayout.setVisibility(View.VISIBLE);
        }
        // Starts with the loader visible and the refresh icon hidden, the same state the refresh
        // click sets.
        refreshIcon.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouriteActivity.refreshIcon.setVisibility(View.GONE);
                FavouriteActivity.loader.setVisibility(View.VISIBLE);
                FavouriteActivity.deviceItems.clear();
                // A no-argument Handler binds to the main looper here, so the loader runs on the
                // UI thread one second later; repeated taps each post another loader.
                new Handler().postDelayed(new FavouriteDevicesLoader(FavouriteActivity.this), 1000);
            }
        });
        // The list is static, so clearing it keeps a new instance from showing rows left by an
        // earlier one.
        deviceItems.clear();
        new Handler().postDelayed(new FavouriteDevicesLoader(this), 1000);
        // FavouriteDelayedTask runs one second after the first loader is due.
        new Handler().postDelayed(new FavouriteDelayedTask(this), 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView stays null when loadAds never built a banner, for example when ads are removed or
        // there is no network.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is destroyed on every pause, and loadAds builds a replacement on the next
        // resume.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: ad removal or no network hides the banner; an EEA user without
        // stored consent is asked first; only then are ads loaded.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) || !AdsHelper.isNetworkAvailable(this)) {
            hideBanner();
        } else if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            // Ads are not loaded on this resume; the banner is left as it is.
            AdsHelper.requestConsent(this, this);
        } else {
            loadAds();
        }
    }
}
