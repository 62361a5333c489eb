/*
 * Shows the local Bluetooth adapter's name, address, on/off state and a reported UUID, and manages
 * ads around that screen. onCreate fills the text views from the static adapter, reads the
 * adapter's UUIDs through a reflected call, and registers bluetoothReceiver for eleven adapter and
 * device actions. The receiver mostly logs these actions; it calls startDiscovery when discovery
 * starts and unregisters itself when discovery finishes. onResume either hides the ad area, asks
 * for consent, or calls loadAds, which requests a native ad and an interstitial with unit keys
 * read from adConfig. onPause and onDestroy release the native ad held in adView.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.callbacks.BluetoothAdLoadListener;
import app.ads.callbacks.BluetoothInterstitialLoadListener;
import app.ads.callbacks.BluetoothNativeAdListener;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class BluetoothInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag shared by most of the receiver's log lines, so they can be filtered together.
     */
    private static final String TAG = "TAG";
    public ImageView backButton;
    public TextView nameView, macAddressView, stateView, typeView;
    /**
     * Static, so every instance shares one adapter; onCreate sets it before the receiver is
     * registered, which the receiver's discovery calls depend on.
     */
    public static BluetoothAdapter bluetoothAdapter;
    public RelativeLayout adLayout;
    public NativeAd adView;
    public AdRequest nativeAdRequest, interstitialAdRequest;
    public ScreenMirroringPrefs adConfig;
    /**
     * Read from the front by remove(0), so devices get their UUIDs fetched in the order they were
     * added.
     */
    public ArrayList<BluetoothDevice> pendingDevices = new ArrayList<>();
    /**
     * Compares the action against string literals in order, and the first match wins. Branches
     * that set message fall through to the single log call at the end; the others log or act, then
     * return early.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();
            Log.e("Connected Action", action);
            // Calls startDiscovery again when the system reports discovery has started.
            if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) {
                Log.e(TAG, "ACTION_DISCOVERY_STARTED");
                bluetoothAdapter.startDiscovery();
                return;
            }
            String message;
            if ("android.bluetooth.adapter.extra.STATE".equals(action)) {
                message = "EXTRA_STATE";
            } else if ("android.bluetooth.adapter.extra.CONNECTION_STATE".equals(action)) {
                message = "EXTRA_CONNECTION_STATE";
            } else if ("android.bluetooth.adapter.extra.PREVIOUS_CONNECTION_STATE".equals(action)) {
                message = "EXTRA_PREVIOUS_CONNECTION_STATE";
            } else if ("android.bluetooth.device.extra.CLASS".equals(action)) {
                message = "EXTRA_CLASS";
            } else if ("android.bluetooth.device.extra.DEVICE".equals(action)) {
                message = "EXTRA_DEVICE";
            } else if ("android.bluetooth.device.action.UUID".equals(action)) {
                Log.e(TAG, "ACTION_UUID");
                return;
            } else if ("android.bluetooth.device.extra.PAIRING_VARIANT".equals(action)) {
                message = "EXTRA_PAIRING_VARIANT";
            } else if ("android.bluetooth.device.extra.PREVIOUS_BOND_STATE".equals(action)) {
                message = "EXTRA_PREVIOUS_BOND_STATE";
            } else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
                Log.e(TAG, "ACTION_DISCOVERY_FINISHED");
                // Cancels discovery and unregisters this receiver, so no further broadcasts reach
                // it until onCreate registers it again.
                bluetoothAdapter.cancelDiscovery();
                unregisterReceiver(bluetoothReceiver);
                return;
            } else if ("android.bluetooth.device.action.CLASS_CHANGED".equals(action)) {
                Log.e(TAG, "ACTION_CLASS_CHANGED");
                // The device is read from the intent but not used further in this branch.
                BluetoothDevice changedDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                return;
            } else if ("android.bluetooth.device.extra.BOND_STATE".equals(action)) {
                Log.e(TAG, "EXTRA_BOND_STATE");
                return;
            } else if ("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED".equals(action)) {
                message = "ACTION_CONNECTION_STATE_CHANGED";
            } else if ("android.bluetooth.device.action.UUID".equals(action)) {
                Log.e(TAG, "ACTION_UUID");
                return;
            } else if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                Log.e(TAG, "ACTION_ACL_CONNECTED");
                Log.e("Device Connect", String.valueOf((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)));
                return;
            } else if ("android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED".equals(action)) {
                Log.e(TAG, "ACTION_ACL_DISCONNECT_REQUESTED");
                Log.e("Device Disconnect_r", String.valueOf((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)));
                return;
            } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                message = "ACTION_ACL_DISCONNECT";
            } else if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                // The extra defaults to -1 when absent, which goes to the silent default case; 10,
                // 11 and 12 match BluetoothDevice.BOND_NONE, BOND_BONDING and BOND_BONDED, as the
                // log text says.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case 10:
                        Log.d(TAG, "Bluetooth device not paired!");
                        return;
                    case 11:
                        Log.d(TAG, "Bluetooth device pairing!");
                        return;
                    case 12:
                        Log.d(TAG, "Bluetooth device paired!");
                        return;
                    default:
                        return;
                }
            } else if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)) {
                Log.e(TAG, "ACTION_ACL_CONNECTED");
                return;
            } else if ("android.bluetooth.device.action.FOUND".equals(action)) {
                // A discovered device only gets logged as "ACTION_FOUND" by the shared log call
                // below; it is not added to any list.
                message = "ACTION_FOUND";
            } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action)) {
                message = "ACTION_PAIRING_REQUEST";
            } else if ("android.bluetooth.device.extra.BOND_STATE".equals(action)) {
                Log.e(TAG, "EXTRA_BOND_STATE");
                return;
            } else {
                if ("android.bluetooth.device.action.UUID".equals(action)) {
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    Parcelable[] uuidExtras = intent.getParcelableArrayExtra("android.bluetooth.device.extra.UUID");
                    StringBuilder sb = new StringBuilder();
                    sb.append("DeviceExtra address - ");
                    sb.append(device.getAddress());
                    System.out.println(sb.toString());
                    // The UUID array extra can be absent, so null is reported instead of looped
                    // over.
                    if (uuidExtras != null) {
                        for (Parcelable parcelable : uuidExtras) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("uuidExtra - ");
                            sb2.append(parcelable);
                            System.out.println(sb2.toString());
                        }
                    } else {
                        System.out.println("uuidExtra is still null");
                    }
                    // Fetch the UUIDs of the next queued device
                    if (!pendingDevices.isEmpty()) {
                        // Starting the next SDP fetch from inside the UUID result chains the
                        // fetches one device at a time.
                        pendingDevices.remove(0).fetchUuidsWithSdp();
                        return;
                    }
                }
                return;
            }
            // Shared exit for every branch that set message, for example ACTION_ACL_DISCONNECTED
            // logs "ACTION_ACL_DISCONNECT".
            Log.e(TAG, message);
        }
    };

    /**
     * Ads load only when the GOOGLE_PLAY_STORE_USER_ONLY flag is true; otherwise the ad area is
     * hidden. The native ad and the interstitial are requested one after the other, and both
     * listeners receive this activity.
     */
    public final void loadAds() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // A missing key gives an empty string, which is passed as the ad unit id unchanged.
            String adKeyADX = adConfig.preferences.getString("adx_native", "");

            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adKeyADX);

            BluetoothNativeAdListener googleAdListener = new BluetoothNativeAdListener(this);
            adLoaderBuilder.forNativeAd(googleAdListener);
            // Native video ads start muted.
            VideoOptions googleNativeAdOptions = new VideoOptions.Builder().setStartMuted(true).build();
            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(googleNativeAdOptions).build());
            BluetoothAdLoadListener googleAdAdapterListener = new BluetoothAdLoadListener(this);
            adLoaderBuilder.withAdListener(googleAdAdapterListener);
            AdLoader adLoader = adLoaderBuilder.build();

            // The "npa" = "1" bundle is attached only when SHOW_NON_PERSONALIZE_ADS is true;
            // otherwise a plain request is built.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                nativeAdRequest = builder.build();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                nativeAdRequest = builder.build();
            }
            // The native ad request is sent before the interstitial is attempted, so a failure
            // below does not cancel it.
            adLoader.loadAd(nativeAdRequest);

            // Wrapped so that an exception while building or loading the interstitial only prints
            // a stack trace and does not crash the screen.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                    interstitialAdRequest = builder.build();
                } else {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    interstitialAdRequest = builder.build();
                }
                String adKeyInterstitial = adConfig.preferences.getString("adx_interstitial", "");
                // The result is delivered asynchronously to BluetoothInterstitialLoadListener, not
                // returned here.
                InterstitialAd.load(this, adKeyInterstitial, interstitialAdRequest, new BluetoothInterstitialLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            hideAdLayout();
        }
    }

    /**
     * Looks the view up on each call, so it works even if loadAds never ran to set adLayout.
     */
    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks on other views are ignored.
        if (v.getId() == R.id.icBack)
            onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themePrefs is set before setContentView, so it is already available while the layout is
        // inflated.
        themePrefs = new ThemePrefs(this);
        setContentView(R.layout.activity_bluetooth_info);
        adConfig = new ScreenMirroringPrefs(this);
        // Fills the static field that the receiver reads for its discovery calls.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        AppState.adsEnabled = true;
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.b_name_value);
        macAddressView = (TextView) findViewById(R.id.mac_address_value);
        stateView = (TextView) findViewById(R.id.state_value);
        typeView = (TextView) findViewById(R.id.type_value);

        // Read once at creation; the values are not refreshed if the adapter changes while the
        // screen stays open.
        nameView.setText(bluetoothAdapter.getName());
        macAddressView.setText(bluetoothAdapter.getAddress());
        stateView.setText(bluetoothAdapter.isEnabled() ? "On" : "Off");

        // getUuids is a hidden API, so it is looked up by reflection
        Method method = null;
        try {
            // A missing method only prints a stack trace, and method stays null.
            method = BluetoothAdapter.class.getDeclaredMethod("getUuids", new Class[0]);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Starting from an empty array means that a failed lookup, a failed call or a null result
        // all leave the loop below with nothing to do.
        ParcelUuid[] uuids = new ParcelUuid[0];
        try {
            if (method != null) {
                ParcelUuid[] result = (ParcelUuid[]) method.invoke(bluetoothAdapter, new Object[0]);
                if (result != null) {
                    uuids = result;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Each UUID overwrites the previous text, so the last one in the array is the one shown;
        // with none, the view keeps its layout text.
        for (ParcelUuid uuid : uuids) {
            typeView.setText(uuid.getUuid().toString());
        }
        // The receiver hears the actions it tells apart, as PairedActivity's does.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{BluetoothDevice.ACTION_FOUND, BluetoothAdapter.ACTION_DISCOVERY_STARTED, BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
                BluetoothDevice.ACTION_ACL_CONNECTED, BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED, BluetoothDevice.ACTION_ACL_DISCONNECTED,
                BluetoothDevice.ACTION_PAIRING_REQUEST, BluetoothDevice.ACTION_BOND_STATE_CHANGED, BluetoothDevice.ACTION_CLASS_CHANGED,
                BluetoothDevice.ACTION_UUID, BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED}) {
            filter.addAction(action);
        }
        // Registration happens once per creation; the receiver removes itself on
        // DISCOVERY_FINISHED.
        registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // Frees the native ad's resources when the activity ends.
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The native ad is released on every pause, not only when the activity is destroyed.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the ad decision is remade each time. Removed
        // ads or no network hide the ad area and stop here.
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) || !AdsHelper.isNetworkAvailable(this)) {
            hideAdLayout();
            return;
        }
        // An EEA user without a recorded consent is asked first, and loadAds is not called from
        // this branch.
        if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
            AdsHelper.requestConsent(this, this);
        } else {
            loadAds();
        }
    }
}
