/*
 * Runs a Bluetooth scan screen: it turns the adapter on or off from a saved setting, runs
 * discovery, lists each newly found device and records it through DBHelper, tracks pairing state
 * for the row last tapped, and shows an optional banner ad. Control starts in onCreate and again
 * on each refresh or switch change. There, loadBondedDevices fills address_store after one second,
 * and startDiscovery registers mReceiver and starts discovery after two, so bonded addresses are
 * in place before results arrive. mReceiver then feeds the static lists array and arrayList and
 * rebuilds the adapter. Views, lists and the database helper are static, so the receiver reaches
 * them directly and address_store keeps its contents across instances of the activity.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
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

import app.ads.callbacks.ScanBannerListener;
import app.bluetooth.devices.DeviceAdapter;
import app.bluetooth.data.DeviceInfo;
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

public class ScanActivity extends BaseActivity implements View.OnClickListener {
    public static DBHelper devicedb;
    public static ImageView img_refresh;

    public ImageView icBack;
    public static MKLoader mkLoader;
    /**
     * Addresses of bonded devices gathered by loadBondedDevices, so discovery results with these
     * addresses are not listed; addresses are added there and removed one at a time only when a
     * device finishes bonding.
     */
    public static ArrayList<String> address_store = new ArrayList<>();
    /**
     * Devices listed in the current scan, used to drop repeat ACTION_FOUND results; every caller
     * clears it just before startDiscovery, and onCreate creates it before the first scan.
     */
    public static ArrayList<BluetoothDevice> array;
    /**
     * Rows shown in the list, in discovery order; startDiscovery empties it when its delayed task
     * runs, and bond-state updates write one entry's status in place.
     */
    public static ArrayList<DeviceInfo> arrayList = new ArrayList<>();
    public BluetoothAdapter bluetoothAdapter;
    public static DeviceAdapter deviceAdapter;
    public boolean flag_Bluetooth = true;
    /**
     * Set once mReceiver is registered, so repeated scans do not register it again and onDestroy
     * only unregisters what was registered.
     */
    public boolean receiverRegistered;

    public static RecyclerView.LayoutManager layoutManager;
    public static RecyclerView recyclerView;
    public ScreenMirroringPrefs prefs;
    public RelativeLayout rl_rv_available;
    public SwitchCompat switch_bluetooth;

    /**
     * Builds a vertical, non-reversed layout manager and a new DeviceAdapter over the shared
     * arrayList with an empty ScanCallback; the receiver calls this after each new device, so the
     * whole list is rebound rather than one row inserted.
     */
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        deviceAdapter = new DeviceAdapter(this, arrayList);
        deviceAdapter.callback = new DeviceAdapter.ScanCallback() {};
        recyclerView.setAdapter(deviceAdapter);
    }

    /**
     * Handles every action registered in startDiscovery; only discovery results, discovery end and
     * bond-state changes alter lists or views, the rest only log.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();

            Log.e("Connected Action", action);


            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_CONNECTED");


            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("TAG", "ACTION_FOUND");
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");

                // Both branches end the same way: with nothing listed yet, only the bonded check
                // applies; otherwise the address must also be absent from array. Example: a device
                // reported twice in one scan passes the first time, is appended to array, and the
                // loop sets isNew false the second time.
                if (array.size() >= 1) {
                    // Skip devices already listed during this scan
                    boolean isNew = true;
                    for (int i = 0; i < array.size(); i++) {
                        if (device.getAddress().equals(array.get(i).getAddress())) {
                            isNew = false;
                        }
                    }

                    if (isNew && !address_store.contains(device.getAddress())) {
                        // A result of 0 is taken as the address not yet being stored, so a device
                        // seen in several scans is inserted once; its name fills both of the first
                        // two arguments and the last is the string "false".
                        if (ScanActivity.devicedb.get_data_value(device.getAddress()) == 0) {
                            ScanActivity.devicedb.insert(device.getName(), device.getName(), device.getAddress(), "false");
                        }

                        Log.e("ArrayList 1", String.valueOf(ScanActivity.devicedb.getAllData()));

                        DeviceInfo deviceInfo = new DeviceInfo();
                        device.getName();
                        deviceInfo.address = device.getAddress();
                        deviceInfo.device = device;
                        arrayList.add(deviceInfo);
                        setupRecyclerView();


                        // Appended after the row is added, so the duplicate loop sees this device
                        // on the next ACTION_FOUND.
                        array.add(device);
                    }
                } else if (!address_store.contains(device.getAddress())) {
                    if (ScanActivity.devicedb.get_data_value(device.getAddress()) == 0) {
                        ScanActivity.devicedb.insert(device.getName(), device.getName(), device.getAddress(), "false");
                    }

                    DeviceInfo deviceInfo2 = new DeviceInfo();
                    device.getName();
                    deviceInfo2.address = device.getAddress();
                    deviceInfo2.device = device;

                    arrayList.add(deviceInfo2);
                    setupRecyclerView();


                    array.add(device);
                    Log.e("Bluetooth New Arra", String.valueOf(array));
                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                Log.e("TAG", "ACTION_PAIRING_REQUEST");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_STARTED");
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_FINISHED");
                // Discovery ended: swap the spinner back for the refresh button that
                // loadBondedDevices hid.
                mkLoader.setVisibility(View.GONE);
                img_refresh.setVisibility(View.VISIBLE);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Log.e("TAG", "ACTION_BOND_STATE_CHANGED");
                // The status goes to the row at AppHelper.position, the row last tapped, only
                // while that row lists the device named in the intent.
                BluetoothDevice bondDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // The bounds check stops a stored position from indexing past a list that
                // startDiscovery has since emptied; a bond change for any other device gives false
                // and only rebuilds the adapter.
                boolean tappedRow = AppHelper.position < ScanActivity.arrayList.size()
                        && ScanActivity.arrayList.get(AppHelper.position).address.equals(bondDevice.getAddress());
                // Bond state uses the platform values BOND_NONE (10), BOND_BONDING (11) and
                // BOND_BONDED (12); a missing extra gives -1 and falls to default, which changes
                // nothing.
                switch (intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1)) {
                    case 10:
                        Log.d("TAG", "Bluetooth device not paired!");
                        if (tappedRow) {
                            ScanActivity.arrayList.get(AppHelper.position).status = "Not Connected.";
                        }
                        // A new adapter over the same list redraws every row with the updated
                        // status.
                        ScanActivity.deviceAdapter = new DeviceAdapter(context, ScanActivity.arrayList);
                        ScanActivity.recyclerView.setAdapter(ScanActivity.deviceAdapter);
                        return;
                    case 11:
                        Log.d("TAG", "Bluetooth device pairing!");
                        if (tappedRow) {
                            ScanActivity.arrayList.get(AppHelper.position).status = "Pairing..";
                        }
                        ScanActivity.deviceAdapter = new DeviceAdapter(context, ScanActivity.arrayList);
                        ScanActivity.recyclerView.setAdapter(ScanActivity.deviceAdapter);
                        return;
                    case 12:
                        Log.d("TAG", "Bluetooth device paired!");
                        BluetoothDevice device2 = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                        if (tappedRow) {
                            ScanActivity.arrayList.get(AppHelper.position).status = "Connected..";
                        }
                        ScanActivity.deviceAdapter = new DeviceAdapter(context, ScanActivity.arrayList);
                        ScanActivity.recyclerView.setAdapter(ScanActivity.deviceAdapter);
                        // The address is dropped from address_store, but loadBondedDevices adds it
                        // back a second later with the other bonded devices, and the new scan two
                        // seconds later clears the rows, including the one showing "Connected..",
                        // and no longer lists this device.
                        if (ScanActivity.address_store.contains(device2.getAddress())) {
                            ScanActivity.address_store.remove(device2.getAddress());
                        }
                        ScanActivity.this.loadBondedDevices();
                        ScanActivity.array.clear();
                        ScanActivity.this.startDiscovery();
                        return;
                    default:
                        return;
                }
            }
            else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Adapter power changes are only logged; ERROR is the fallback for a missing extra
                // and matches no case.
                int state_bluetooth = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state_bluetooth) {
                    case BluetoothAdapter.STATE_ON:
                        Log.e("TAG","STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("TAG","STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.e("TAG","STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.e("TAG","STATE_TURNING_ON");
                        break;
                }
            }
        }
    };
    public AdManagerAdRequest adRequest;
    public AdManagerAdView adView;
    public RelativeLayout adContainerView;




    /**
     * Shows a banner only when the GOOGLE_PLAY_STORE_USER_ONLY flag is set; otherwise hides the
     * container and returns. Any exception during setup is printed and swallowed.
     */
    public final void loadBannerAd() {
        if (!FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            hideBannerAd();
            return;
        }
        try {
            Bundle extras = new Bundle();
            // npa set to 1 asks AdMob for non-personalized ads; the bundle is attached only when
            // SHOW_NON_PERSONALIZE_ADS is set.
            extras.putString("npa", "1");
            AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            adRequest = builder.build();
            adView = new AdManagerAdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Adaptive banner width is the screen width in density-independent pixels, for example
            // 1080 px at density 3.0 gives 360.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density));
            adView.setAdSize(adSize);
            // The ad unit id comes from the adx_banner key of ScreenMirroringPrefs, empty when
            // unset.
            adView.setAdUnitId(prefs.preferences.getString("adx_banner", ""));
            adView.loadAd(adRequest);
            // Full width, with the height wrapping the banner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            adContainerView = (RelativeLayout) findViewById(R.id.ad_layout_banner);
            // The banner of the last resume was destroyed on pause; this one takes its place.
            adContainerView.removeAllViews();
            adContainerView.addView(adView, layoutParams);
            adView.setAdListener(new ScanBannerListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Only hides the container; onResume calls it when ads are removed or there is no network, and
     * loadBannerAd calls it when the store flag is off.
     */
    public final void hideBannerAd() {
        adContainerView = (RelativeLayout) findViewById(R.id.ad_layout_banner);
        adContainerView.setVisibility(View.GONE);
    }

    /**
     * Shows the spinner at once but fills address_store one second later on the calling thread's
     * handler, so it must be posted before startDiscovery's two-second task for bonded devices to
     * be left out of that scan.
     */
    public void loadBondedDevices() {
        mkLoader.setVisibility(View.VISIBLE);
        img_refresh.setVisibility(View.GONE);
        // Remember bonded devices so that discovery does not list them
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Set<BluetoothDevice> bluetoothDevices = ScanActivity.this.bluetoothAdapter.getBondedDevices();
                if (bluetoothDevices.size() > 0) {
                    for (BluetoothDevice device : bluetoothDevices) {
                        if (!ScanActivity.address_store.contains(device.getAddress())) {
                            ScanActivity.address_store.add(device.getAddress());
                        }
                    }
                }
            }
        }, 1000);
    }

    /**
     * Does nothing when the adapter is already off; otherwise turns it off and hides the list and
     * spinner.
     */
    @SuppressLint("MissingPermission")
    public void disableBluetooth() {
        if (this.bluetoothAdapter.isEnabled()) {
            this.bluetoothAdapter.disable();
            rl_rv_available.setVisibility(View.GONE);
            mkLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the adapter is off: turns it on, shows the list and runs the same bonded-load
     * and scan sequence as a refresh. When the adapter is already on nothing happens, which is why
     * onCreate starts a scan itself before calling this.
     */
    @SuppressLint("MissingPermission")
    public void enableBluetooth() {
        if (!this.bluetoothAdapter.isEnabled()) {
            this.bluetoothAdapter.enable();
            rl_rv_available.setVisibility(View.VISIBLE);
            loadBondedDevices();
            array.clear();
            startDiscovery();
        }
    }

    /**
     * After two seconds, empties the visible rows, registers mReceiver on first use and starts
     * discovery; results then reach the list only through mReceiver.
     */
    public void startDiscovery() {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            public void run() {
                ScanActivity.arrayList.clear();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.bluetooth.device.action.FOUND");
                intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                intentFilter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                intentFilter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                // Adapter power changes are received too, although the receiver only logs them.
                intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                // One registration serves every scan; onDestroy releases it.
                if (!receiverRegistered) {
                    ScanActivity.this.registerReceiver(ScanActivity.this.mReceiver, intentFilter);
                    receiverRegistered = true;
                }
                ScanActivity.this.bluetoothAdapter.startDiscovery();
            }
        }, 2000);
    }

    /**
     * Releases the banner and, if a scan registered it, the receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (receiverRegistered) {
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Only the back icon uses this listener; other ids are ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.icBack) {
            onBackPressed();
        }

    }

    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themePrefs = new ThemePrefs(this);
        setContentView(R.layout.activity_scan);

        prefs = new ScreenMirroringPrefs(this);

        AppState.adsEnabled = true;

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The static fields assigned here are what the receiver and later scans read, so they must
        // be set before loadBondedDevices and startDiscovery run.
        devicedb = new DBHelper(this);
        mkLoader = findViewById(R.id.mkLoader);
        icBack = findViewById(R.id.icBack);
        icBack.setOnClickListener(this);
        img_refresh = findViewById(R.id.img_refresh);
        switch_bluetooth = findViewById(R.id.switch_bluetooth);
        rl_rv_available = findViewById(R.id.rl_rv_available);
        recyclerView = findViewById(R.id.rvAvailable);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter.getName() == null) {
            bluetoothAdapter.getAddress();
            rl_rv_available.setVisibility(View.VISIBLE);
        }
        img_refresh.setVisibility(View.VISIBLE);
        // array has to exist before the first ACTION_FOUND reaches the receiver.
        array = new ArrayList<>();
        Log.e("Jan Refresh 1", String.valueOf(address_store));
        // Removes stored rows of the Available_BT table whose address is the literal text null.
        ScanActivity.devicedb.getWritableDatabase().delete("Available_BT", "address = ? ", new String[]{"null"});
        loadBondedDevices();

        // A scan starts here whatever the switch says; when the saved setting is on and the
        // adapter is off, enableBluetooth queues a second bonded-load and scan.
        array.clear();
        startDiscovery();
        // Saved switch state, on by default; the listener below writes changes through PrefManager
        // under the same key.
        flag_Bluetooth = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("BLUETOOTH", true);
        if (flag_Bluetooth) {
            switch_bluetooth.setChecked(true);
            enableBluetooth();
        } else {
            switch_bluetooth.setChecked(false);
            disableBluetooth();
        }
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not fire it.
        switch_bluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    PrefManager.set_bluetooth("BLUETOOTH", true, ScanActivity.this);
                    enableBluetooth();
                } else {
                    PrefManager.set_bluetooth("BLUETOOTH", false, ScanActivity.this);
                    disableBluetooth();
                }
            }
        });

        // Refresh repeats the startup sequence: bonded addresses after one second, then a cleared
        // list and a new discovery after two.
        img_refresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("Jan Refresh", String.valueOf(address_store));
                ScanActivity.this.loadBondedDevices();
                array.clear();
                startDiscovery();
            }
        });

    }

    /**
     * The banner is destroyed on every pause, and onResume builds a new one when ads apply.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Ads are skipped when REMOVE_ADS is set or there is no network; EEA users without stored
     * consent go to AdsHelper.requestConsent instead of loading a banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false) && AdsHelper.isNetworkAvailable(this)) {
            if (FastSave.getInstance().getBoolean("EEA_USER", false) && !FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                AdsHelper.requestConsent(this, this);
            } else {
                loadBannerAd();
            }
        } else {
            hideBannerAd();
        }
    }

}
