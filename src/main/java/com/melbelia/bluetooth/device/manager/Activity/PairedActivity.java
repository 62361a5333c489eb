/*
 * Lists the phone's bonded Bluetooth devices in a RecyclerView, keeps a local database row for
 * each device address, and manages a banner ad and a Bluetooth on/off switch. onCreate stores its
 * views in static fields, which the static reloadDevices also uses, then calls loadPairedDevices.
 * After a 1000 ms delay, that method reads the bonded set, inserts rows for addresses that have
 * none and rebuilds the adapter over deviceItems. One BroadcastReceiver, registered through
 * registerBluetoothReceiver, collects discovered devices by address in foundDevices and writes a
 * status string into the deviceItems entry at AppHelper.position when an ACL connection opens or
 * closes. onResume chooses between hiding the banner, asking for consent and loading the banner;
 * onPause and onDestroy destroy the ad view.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.devices.PairedDevicesAdapter;
import app.bluetooth.data.DeviceInfo;
import app.ads.callbacks.PairedBannerListener;
import app.ads.callbacks.PairedEmptyListener;
import app.util.AdsHelper;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.melbelia.bluetooth.device.manager.classes.PrefManager;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.Set;

/**
 * The static fields let reloadDevices work without an instance; each onCreate overwrites them, so
 * they hold the views, adapter and context of the PairedActivity created most recently.
 */
public class PairedActivity extends BaseActivity implements View.OnClickListener {
    public static ImageView refreshIcon;
    public static MKLoader loader;
    public static DBHelper deviceDatabase;
    /**
     * Backing list handed to each new PairedDevicesAdapter and indexed by AppHelper.position in
     * the receiver; it is cleared before each load and filled in the order the bonded set is
     * iterated.
     */
    public static ArrayList<DeviceInfo> deviceItems = new ArrayList<>();
    public static BluetoothAdapter bluetoothAdapter;
    public static PairedDevicesAdapter adapter;
    /**
     * Created empty in onCreate and not cleared after that, so each load appends every bonded
     * device again; after two loads with three bonded devices it holds six entries.
     */
    public static ArrayList<BluetoothDevice> pairedDevices;
    /**
     * Devices reported by ACTION_FOUND, at most one per address; cleared in onCreate and on each
     * refresh.
     */
    public static ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();
    public static Activity activityContext;
    public static RecyclerView recyclerView;
    public static RecyclerView.LayoutManager layoutManager;
    public ImageView backButton;
    public SwitchCompat bluetoothSwitch;
    /**
     * Loaded from the default SharedPreferences key "BLUETOOTH" in onCreate, with true as the
     * default.
     */
    public boolean bluetoothEnabled = true;
    public ScreenMirroringPrefs appPrefs;
    public RelativeLayout pairedLayout;
    public RelativeLayout adLayout;
    public AdManagerAdRequest adRequest;
    public AdManagerAdView adView;
    /**
     * Keeps registerReceiver and unregisterReceiver paired: it is set true on registration and
     * false when discovery finishes, so the receiver is registered at most once at a time.
     */
    public boolean receiverRegistered;

    /**
     * Clears the list at once and rebuilds it 1000 ms later on the calling thread's Looper. With
     * no bonded devices the loop never runs, and the loader gives way to the refresh icon.
     */
    public static void reloadDevices() {
        deviceItems.clear();
        refreshIcon.setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                if (bondedDevices.size() > 0) {
                    for (BluetoothDevice device : bondedDevices) {
                        // A result of 0 causes a new row for this address, with the device name in
                        // both name columns and "false" as the last value; any other result leaves
                        // the database as it is.
                        int d1 = deviceDatabase.get_data_value(device.getAddress());
                        if (d1 == 0) {
                            deviceDatabase.insert(device.getName(),device.getName(),device.getAddress(),"false");
                        }


                        DeviceInfo info = new DeviceInfo();
                        device.getName();
                        info.address = device.getAddress();
                        info.device = device;
                        deviceItems.add(info);



                        // The layout manager and adapter are rebuilt on each pass of the loop;
                        // since every adapter wraps the same deviceItems, the last one built shows
                        // all items. With 3 bonded devices, 3 adapters are made and the third is
                        // shown with 3 rows.
                        layoutManager = new LinearLayoutManager(activityContext);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new PairedDevicesAdapter(activityContext, deviceItems);
                        refreshIcon.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        recyclerView.setAdapter(adapter);
                        pairedDevices.add(device);


                    }
                } else {
                    refreshIcon.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Shows a banner only when the remote flag GOOGLE_PLAY_STORE_USER_ONLY is true; otherwise the
     * banner area is hidden. Each call creates a new ad view and puts it in the layout in place of
     * the last one.
     */
    public final void loadBannerAd() {
        FastSave remoteConfig = FastSave.getInstance();
        boolean adOnlyGooglePlay = remoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false);
        if (adOnlyGooglePlay) {
            try {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
                // Adding the "npa" = "1" extra to the AdMob adapter asks for non-personalized ads;
                // the extra is attached only when SHOW_NON_PERSONALIZE_ADS is true.
                if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                adRequest = builder.build();

                this.adView = new AdManagerAdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Banner width in dp
                int adWidth = (int) (widthPixels / density);

                // The anchored adaptive size uses the dp width for the current orientation. For
                // example, 1080 px at density 2.75 gives 392.727, and the int cast truncates it to
                // 392.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                adView.setAdSize(adSize);
                // The ad unit id comes from the "adx_banner" preference and is an empty string
                // when the preference is unset.
                adView.setAdUnitId(appPrefs.preferences.getString("adx_banner", ""));

                this.adView.loadAd(adRequest);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adLayout = (RelativeLayout) findViewById(R.id.ad_layout_banner);
                // The banner of the last resume was destroyed on pause; this one takes its place.
                adLayout.removeAllViews();
                adLayout.addView(adView, params);
                adView.setAdListener(new PairedBannerListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideBannerAd();
        }
    }

    /**
     * Looks up the banner container again instead of reading adLayout, so it also works when
     * onResume calls it before loadBannerAd has set the field.
     */
    public final void hideBannerAd() {
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout_banner);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Instance version of reloadDevices with the same 1000 ms delay on the calling thread's
     * Looper. It also hides pairedLayout until a bonded device is added and gives each new adapter
     * a PairedEmptyListener. It does not clear deviceItems itself; onCreate and the refresh click
     * clear it before calling, otherwise devices would be listed twice.
     */
    public void loadPairedDevices() {
        Log.e("Devices :", "Get Paired Devices Call!");
        loader.setVisibility(View.VISIBLE);
        refreshIcon.setVisibility(View.GONE);
        pairedLayout.setVisibility(View.GONE);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                Log.e("Paired Handler:", "Handler");

                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                Log.e("Paired Device Size", String.valueOf(bondedDevices.size()));

                // With no bonded devices, pairedLayout stays hidden and only the loader is swapped
                // for the refresh icon.
                if (bondedDevices.size() > 0) {
                    Log.e("Paired Devices :", String.valueOf(bondedDevices.size()));
                    for (BluetoothDevice device : bondedDevices) {
                        int d1 = deviceDatabase.get_data_value(device.getAddress());
                        Log.e("Paired Device 1 :", String.valueOf(device.getName()));
                        if (d1 == 0) {
                            deviceDatabase.insert(device.getName(),device.getName(),device.getAddress(),"false");
                        }


                        DeviceInfo info = new DeviceInfo();
                        Log.e("Paired Device :", String.valueOf(device.getName()));
                        device.getName();
                        info.address = device.getAddress();
                        info.device = device;
                        deviceItems.add(info);

                        Log.e("Paired Data Size", String.valueOf(deviceItems.size()));
                        // As in reloadDevices, a new layout manager and adapter are built for each
                        // device, and the last adapter built shows the whole list.
                        layoutManager = new LinearLayoutManager(activityContext,LinearLayoutManager.VERTICAL,false);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new PairedDevicesAdapter(PairedActivity.this, deviceItems);

                        // The listener has to be set on every new adapter, because each pass
                        // replaces the adapter that had it.
                        adapter.listener = new PairedEmptyListener(PairedActivity.this);
                        refreshIcon.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        recyclerView.setAdapter(adapter);
                        pairedDevices.add(device);
                        pairedLayout.setVisibility(View.VISIBLE);


                    }

                } else {
                    refreshIcon.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                }
            }
        }, 1000);
    }

    /**
     * Called from onCreate and from every refresh with the same receiver instance, which is
     * registered once until ACTION_DISCOVERY_FINISHED or onDestroy unregisters it.
     */
    public void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_CLASS_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_UUID);
        filter.addAction(BluetoothDevice.EXTRA_BOND_STATE);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.EXTRA_STATE);
        filter.addAction(BluetoothAdapter.EXTRA_PREVIOUS_STATE);
        filter.addAction(BluetoothAdapter.EXTRA_CONNECTION_STATE);
        filter.addAction(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE);
        filter.addAction(BluetoothDevice.EXTRA_CLASS);
        filter.addAction(BluetoothDevice.EXTRA_DEVICE);
        filter.addAction(BluetoothDevice.EXTRA_PAIRING_VARIANT);
        filter.addAction(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE);
        // The filter is rebuilt on every call but is only used when the receiver is not already
        // registered.
        if (!receiverRegistered) {
            registerReceiver(receiver, filter);
            receiverRegistered = true;
        }


    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; any other view id is ignored.
        if (view.getId() == R.id.icBack) {
            onBackPressed();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themePrefs = new ThemePrefs(this);
        setContentView(R.layout.activity_paired);

        appPrefs = new ScreenMirroringPrefs(this);

        // Marks ads as enabled for the app; PrivacyPolicyActivity sets the same flag to false.
        AppState.adsEnabled = true;
        // The static context and database are used by reloadDevices and by the delayed tasks, so
        // they must be set before loadPairedDevices runs.
        activityContext = this;
        deviceDatabase =new DBHelper(this);

        loader = (MKLoader) findViewById(R.id.mkLoader);
        refreshIcon = (ImageView) findViewById(R.id.img_refresh);
        backButton = (ImageView) findViewById(R.id.icBack);

        backButton.setOnClickListener(this);

        bluetoothSwitch = findViewById(R.id.switch_bluetooth);

        pairedLayout = (RelativeLayout) findViewById(R.id.rl_rv_paired);

        recyclerView = (RecyclerView) findViewById(R.id.rvPaired);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter.getName() == null) {
            bluetoothAdapter.getAddress();
            pairedLayout.setVisibility(View.VISIBLE);

        }
        // Created before loadPairedDevices, whose delayed task appends to this list.
        pairedDevices = new ArrayList<>();


        // The static list can still hold items from an earlier instance of this activity, so it is
        // emptied before the first load.
        deviceItems.clear();


        loadPairedDevices();
        foundDevices.clear();
        registerBluetoothReceiver();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the last saved switch choice; with no saved value it is true, so on first
        // launch the switch is on and Bluetooth is turned on.
        bluetoothEnabled = prefs.getBoolean("BLUETOOTH", true);

        if (bluetoothEnabled) {
            // The checked state is set before the listener is attached below, so this call does
            // not save the preference again.
            bluetoothSwitch.setChecked(true);
            if (!bluetoothAdapter.isEnabled()) {
                // enable() and disable() only start the state change; pairedLayout visibility is
                // set at once, not when the adapter finishes switching.
                bluetoothAdapter.enable();
                pairedLayout.setVisibility(View.VISIBLE);

            }

        } else {
            bluetoothSwitch.setChecked(false);
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
                pairedLayout.setVisibility(View.GONE);
            }

        }

        bluetoothSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves the choice through PrefManager.set_bluetooth under "BLUETOOTH", the same
                // key onCreate reads, then turns the adapter on or off only if it is not already
                // in that state.
                if (b) {
                    PrefManager.set_bluetooth("BLUETOOTH", true, PairedActivity.this);
                    if (!bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.enable();
                        pairedLayout.setVisibility(View.VISIBLE);

                    }

                } else {
                    PrefManager.set_bluetooth("BLUETOOTH", false, PairedActivity.this);
                    if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                        pairedLayout.setVisibility(View.GONE);

                    }
                }
            }
        });

        // Refresh repeats the onCreate sequence: clear, reload after the delay, clear found
        // devices, register the receiver again if discovery's end unregistered it.
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceItems.clear();
                loadPairedDevices();
                foundDevices.clear();
                registerBluetoothReceiver();
            }
        });

    }

    /**
     * Only four branches change state: ACTION_FOUND, ACL connected, ACL disconnected and discovery
     * finished. Every other matched action is only logged, or only has its extra read.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {


        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();

            Log.e("Connected Action", action);
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_STARTED");

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("TAG", "ACTION_FOUND");
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Each device is stored once, matched by address.
                if(foundDevices.size() < 1) {
                    foundDevices.add(device);
                    Log.e("Bluetooth New Arra",String.valueOf(foundDevices));

                }else
                {
                    // Linear scan by address. If the list holds A and B, a broadcast for B sets
                    // isNew to false and the size stays 2; a broadcast for C appends it, and the
                    // size becomes 3.
                    boolean isNew = true;
                    for (int i = 0; i < foundDevices.size(); i++) {
                        if (device.getAddress().equals(foundDevices.get(i).getAddress())) {
                            isNew = false;
                        }
                    }
                    if (isNew) {
                        foundDevices.add(device);
                    }
                }

            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // ignored

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                // -1 is the default when the extra is missing; it matches no case, so nothing is
                // logged.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (bondState) {

                    case BluetoothDevice.BOND_BONDED:
                        Log.d("TAG", "Bluetooth device paired!");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("TAG", "Bluetooth device pairing!");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.d("TAG", "Bluetooth device not paired!");
                        break;
                }
            } else if (BluetoothAdapter.EXTRA_STATE.equals(action)) {
                Log.e("TAG", "EXTRA_STATE");
            } else if (BluetoothDevice.EXTRA_BOND_STATE.equals(action)) {
                Log.e("TAG", "EXTRA_BOND_STATE");
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                Log.e("TAG", "ACTION_CONNECTION_STATE_CHANGED");
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
                Log.e("TAG", "ACTION_UUID");
            } else if (BluetoothAdapter.EXTRA_CONNECTION_STATE.equals(action)) {
                Log.e("TAG", "EXTRA_CONNECTION_STATE");
            } else if (BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE.equals(action)) {
                Log.e("TAG", "EXTRA_PREVIOUS_CONNECTION_STATE");
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
                Log.e("TAG", "ACTION_UUID");
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_CONNECTED");
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("Device Connect",String.valueOf(bluetoothDevice));

                // Only a position inside deviceItems gets the status, so an empty list is left
                // as it is.
                if (AppHelper.position < deviceItems.size()) {
                    // The status is written into the shared item, and a new adapter over the same
                    // list is set so that the row is drawn again with the new text.
                    deviceItems.get(AppHelper.position).status = "Pairing.";

                    adapter = new PairedDevicesAdapter(PairedActivity.this, deviceItems);
                    recyclerView.setAdapter(adapter);
                }

            }else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_DISCONNECT_REQUESTED");
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.e("Device Disconnect_r",String.valueOf(bluetoothDevice));

            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_DISCONNECT");

                if (AppHelper.position < deviceItems.size()) {
                    // Same bounds check and redraw as the connected branch, this time setting "Not
                    // Connected.".
                    deviceItems.get(AppHelper.position).status = "Not Connected.";

                    adapter = new PairedDevicesAdapter(PairedActivity.this, deviceItems);
                    recyclerView.setAdapter(adapter);
                }

            } else if (BluetoothDevice.EXTRA_CLASS.equals(action)) {
                Log.e("TAG", "EXTRA_CLASS");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_FINISHED");
                bluetoothAdapter.cancelDiscovery();
                // After this, further broadcasts need another registerBluetoothReceiver call.
                unregisterReceiver(receiver);
                receiverRegistered = false;
            } else if (BluetoothDevice.EXTRA_DEVICE.equals(action)) {
                Log.e("TAG", "EXTRA_DEVICE");
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
                Log.e("TAG", "ACTION_UUID");
            } else if (BluetoothDevice.ACTION_CLASS_CHANGED.equals(action)) {
                Log.e("TAG", "ACTION_CLASS_CHANGED");

                BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            } else if (BluetoothDevice.EXTRA_PAIRING_VARIANT.equals(action)) {
                Log.e("TAG", "EXTRA_PAIRING_VARIANT");
            } else if (BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE.equals(action)) {
                Log.e("TAG", "EXTRA_PREVIOUS_BOND_STATE");
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)){
                Log.e("TAG", "ACTION_ACL_CONNECTED");
            }


        }
    };

    /**
     * The ad view is destroyed, and the receiver is unregistered only while the flag is true,
     * because unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Destroys the banner on every pause; the field still points to the destroyed view until the
     * next onResume builds a new one through loadBannerAd.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The checks run in this order: REMOVE_ADS or no network hides the banner; otherwise an EEA
     * user with no consent set goes to requestConsent; otherwise loadBannerAd runs, which also
     * checks GOOGLE_PLAY_STORE_USER_ONLY. For example, REMOVE_ADS false, network up, EEA_USER true
     * and ADS_CONSENT_SET false lead to requestConsent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FastSave.getInstance().getBoolean("REMOVE_ADS", false) || !AdsHelper.isNetworkAvailable(this)) {
            hideBannerAd();
        } else {
            if (FastSave.getInstance().getBoolean("EEA_USER", false) && (!FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false))) {
                AdsHelper.requestConsent(this, this);
            } else {
                loadBannerAd();
            }
        }
    }


}
