/*
 * Robolectric tests of the device screens. setUp grants the Bluetooth permissions, enables the
 * shadow adapter, opens DBHelper and empties the static lists the activities share, so each test
 * starts with no rows. Each test builds a screen, idles the main looper for the screen's delays
 * and sends Bluetooth broadcasts straight to it. It then lays out a RecyclerView to read its row
 * views and checks both those views and the rows DBHelper holds. tearDown sets the process
 * lifecycle back to CREATED because one test moves it to STARTED.
 */
package com.melbelia.bluetooth.device.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.karumi.dexter.DexterActivity;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;
import com.melbelia.bluetooth.device.manager.Activity.BluetoothInfoActivity;
import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;
import com.melbelia.bluetooth.device.manager.Activity.HomeActivity;
import com.melbelia.bluetooth.device.manager.Activity.PairedActivity;
import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.melbelia.bluetooth.device.manager.classes.PrefManager;

import app.bluetooth.devices.DeviceAdapter;
import app.bluetooth.devices.PairedDevicesAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The device screens: home, scan, paired, favourites, Bluetooth info and device detail, driven
 * through their real views, receivers and the DBHelper database on Robolectric's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * Two fixed MAC addresses. Tests with two devices use both, so an event for one can be checked
     * against the other's row.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String OTHER = "00:11:22:33:44:66";
    private BluetoothAdapter adapter;
    private DBHelper db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both up front lets the screens call the scan and connect Bluetooth APIs without
        // a permission prompt.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts enabled in every test; the scan test turns it off through the
        // screen's switch.
        shadowOf(adapter).setEnabled(true);
        db = new DBHelper(app);
        // These lists are static fields on the activities, so they outlive a single screen and a
        // single test. Without clearing them, rows from an earlier test would appear in the next
        // one.
        ScanActivity.address_store.clear();
        ScanActivity.arrayList.clear();
        PairedActivity.deviceItems.clear();
        PairedActivity.foundDevices.clear();
        FavouriteActivity.deviceItems.clear();
        FavouriteActivity.pairedNames.clear();
        // No interstitial is queued unless a test sets one itself, as the home test does.
        InterstitialAd.next = null;
        // AppHelper.position is static as well, so it is reset to 0 before each test.
        AppHelper.position = 0;
    }

    /**
     * If a test left the process STARTED, the next test would begin in the foreground; resetting
     * to CREATED prevents that.
     */
    @After
    public void tearDown() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /**
     * Returns the adapter's remote device for the address and sets its name through the shadow, so
     * the screens read that name.
     */
    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /**
     * Runs main-looper tasks due within the given time. This is how the tests step past the
     * screens' posted delays, for example idle(2000) on the scan screen.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The view of a list row, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates no row views until it is measured and laid out; the 1000 by 2000
        // bounds leave room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // findViewByPosition returns null for a position that is not laid out, so callers only ask
        // for the first rows.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** name, rename_name, address, fav of the stored row(s) for an address. */
    private List<String> stored(String address) {
        // getAllData is one flat list with four strings per stored row, in the order name,
        // rename_name, address, fav.
        List<String> all = db.getAllData();
        int at = all.indexOf(address);
        // With the address third, the row runs from two before it to one after it. For [Speaker,
        // Speaker, 00:11:22:33:44:55, false] the address is at index 2, giving subList(0, 4). An
        // address that is not stored gives an empty list, and only its first match is used.
        return at < 0 ? Collections.emptyList() : all.subList(at - 2, at + 2);
    }

    private static void pickFromMenu(RecyclerView list, int itemId) {
        // Taps the first row's more button, then calls the listener of the popup that tap opened
        // with the item for itemId, as a user's choice would.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private static Intent found(BluetoothDevice device) {
        // Discovery broadcast for one device, the same action the scan screen's receiver listens
        // for.
        return new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    /** How many times the receiver is registered now. */
    private static long registrations(BroadcastReceiver receiver) {
        // Counts the registered-receiver entries whose receiver is this exact object; a result of
        // 2 would mean the receiver was registered twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == receiver).count();
    }

    /**
     * Builds a bond-state broadcast for the device with the given state.
     */
    private static Intent bond(BluetoothDevice device, int state) {
        return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
    }

    /**
     * Home screen with an interstitial queued: the scan card asks for location through Dexter
     * before ScanActivity opens, the other cards open their screens, and back finishes home.
     */
    @Test
    public void homeCardsAskLocationAndOpenTheirScreensAfterTheInterstitial() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        InterstitialAd ad = new InterstitialAd();
        InterstitialAd.next = ad;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        ShadowActivity shadowHome = shadowOf(home);

        home.findViewById(R.id.iv_scan).performClick();
        // The first activity started is Dexter's own, so the permission request runs in a separate
        // activity built next from this same intent.
        Intent ask = shadowHome.getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")));
        // Grants every requested permission in the shadow application, then passes Dexter an
        // all-granted result, as a user accepting the system dialog would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, granted);
        idle(0);
        // ScanActivity starts only after the grant; idle(0) lets the posted callbacks run first.
        assertEquals(ScanActivity.class.getName(), shadowHome.getNextStartedActivity().getComponent().getClassName());
        // A callback set on the queued ad is how the test sees that the interstitial was shown
        // before the scan screen.
        assertNotNull("the interstitial was shown", ad.callback);

        home.findViewById(R.id.cvPaired).performClick();
        idle(0);
        assertEquals(PairedActivity.class.getName(), shadowHome.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.cvFavourite).performClick();
        idle(0);
        Intent favourites = shadowHome.getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), favourites.getComponent().getClassName());
        // The default of true makes this fail if the extra is missing, so home must put
        // is_from_start false explicitly.
        assertFalse(favourites.getBooleanExtra("is_from_start", true));
        home.findViewById(R.id.cvbluetooth).performClick();
        assertEquals(BluetoothInfoActivity.class.getName(), shadowHome.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowHome.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.icBack).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Follows one found device through storing, bonding, favouriting, renaming, a refresh and
     * turning Bluetooth off.
     */
    @Test
    public void scanStoresAndListsFoundDeviceBondsRenamesFavouritesRefreshesAndSwitches() {
        BluetoothDevice speaker = device(ADDRESS, "Speaker");
        // The shadow's createBond result is set to true before the row tap below asks to bond.
        shadowOf(speaker).setCreatedBond(true);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Two seconds of idle lets the screen's delayed discovery start run.
        idle(2000);
        assertTrue("discovery started", adapter.isDiscovering());

        scan.sendBroadcast(found(speaker));
        idle(0);
        // A new device is stored with its name twice, as name and rename_name, and with fav
        // "false".
        assertEquals(Arrays.asList("Speaker", "Speaker", ADDRESS, "false"), stored(ADDRESS));
        RecyclerView list = scan.findViewById(R.id.rvAvailable);
        assertEquals("Speaker", text(row(list, 0), R.id.tv_name));

        row(list, 0).performClick();
        assertEquals(BluetoothDevice.BOND_BONDED, speaker.getBondState());
        // The bond broadcasts come from the test, so the status text follows the receiver only:
        // BONDING shows "Pairing.." and NONE shows "Not Connected.".
        scan.sendBroadcast(bond(speaker, BluetoothDevice.BOND_BONDING));
        idle(0);
        assertEquals("Pairing..", text(row(list, 0), R.id.tv_status));
        scan.sendBroadcast(bond(speaker, BluetoothDevice.BOND_NONE));
        idle(0);
        assertEquals("Not Connected.", text(row(list, 0), R.id.tv_status));

        row(list, 0).findViewById(R.id.iv_fav_unfave).performClick();
        // Index 3 of stored is the fav column, and the label flips with it.
        assertEquals("true", stored(ADDRESS).get(3));
        assertEquals("Unfavourite", text(row(list, 0), R.id.atv_test));

        row(list, 0).findViewById(R.id.iv_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_section_menulist_title)).setText("Kitchen ");
        // Discovery is cancelled before saving so that the later assertion proves saving the
        // rename starts it again.
        adapter.cancelDiscovery();
        rename.findViewById(R.id.btn_add_to_menulist).performClick();
        assertFalse(rename.isShowing());
        // The entered "Kitchen " with its trailing space is stored trimmed, as "Kitchen".
        assertEquals("Kitchen", stored(ADDRESS).get(1));
        idle(2000);
        assertTrue("discovery restarted", adapter.isDiscovering());
        // The row shows the stored rename only after the device is found again.
        scan.sendBroadcast(found(speaker));
        idle(0);
        assertEquals("Kitchen", text(row(list, 0), R.id.tv_name));

        // When discovery finishes, the refresh button appears. Tapping it shows the loader, and
        // after the delay the list is left empty.
        scan.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle(0);
        View refresh = scan.findViewById(R.id.img_refresh);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        refresh.performClick();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.mkLoader).getVisibility());
        idle(2000);
        assertEquals(0, list.getAdapter().getItemCount());

        // The switch turns the adapter off, stores false under BLUETOOTH in PrefManager and hides
        // the list container.
        scan.findViewById(R.id.switch_bluetooth).performClick();
        assertFalse(adapter.isEnabled());
        assertFalse(PrefManager.get_bluetooth("BLUETOOTH", scan));
        assertEquals(View.GONE, scan.findViewById(R.id.rl_rv_available).getVisibility());
    }

    @Test
    public void pairedListsBondedDevicesAndItsMenuShowsInfoRenamesFavouritesAndUnpairs() {
        BluetoothDevice headset = device(ADDRESS, "Headset");
        shadowOf(headset).setCreatedBond(true);
        // The headset is marked bonded in its own shadow and also placed in the adapter's bonded
        // set, which is where the paired screen reads devices from.
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(headset)));
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class).setup().get();
        // One second covers the paired screen's delay before it lists the bonded devices.
        idle(1000);
        // Listing a bonded device stores it in the same four-column form the scan screen uses.
        assertEquals(Arrays.asList("Headset", "Headset", ADDRESS, "false"), stored(ADDRESS));
        RecyclerView list = paired.findViewById(R.id.rvPaired);
        assertEquals("Headset", text(row(list, 0), R.id.tv_name));
        paired.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        idle(0);
        // The status is read from the static list rather than a view, so the receiver's update is
        // checked without a fresh layout.
        assertEquals("Not Connected.", PairedActivity.deviceItems.get(0).status);

        // The info item starts BluetoothDetailActivity with the row's Address, Name and BondState
        // as extras.
        pickFromMenu(list, R.id.iv_info);
        Intent info = shadowOf(paired).getNextStartedActivity();
        assertEquals(BluetoothDetailActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(ADDRESS, info.getStringExtra("Address"));
        assertEquals("Headset", info.getStringExtra("Name"));
        assertEquals(BluetoothDevice.BOND_BONDED, info.getIntExtra("BondState", -1));

        pickFromMenu(list, R.id.iv_edit);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_section_menulist_title)).setText("Car");
        rename.findViewById(R.id.btn_add_to_menulist).performClick();
        assertFalse(rename.isShowing());
        assertEquals("Car", stored(ADDRESS).get(1));
        idle(1000);
        // The rename reaches the row only after the screen's one-second reload.
        assertEquals("Car", text(row(list, 0), R.id.tv_name));

        pickFromMenu(list, R.id.iv_fav_unfave);
        assertEquals("true", stored(ADDRESS).get(3));
        assertEquals("Unfavourite", text(row(list, 0), R.id.atv_test));

        // Unpairing removes the bond and shows the loader. The test then empties the bonded set
        // before the reload, so the list comes back empty.
        pickFromMenu(list, R.id.btn_unpair);
        assertEquals(BluetoothDevice.BOND_NONE, headset.getBondState());
        assertEquals(View.VISIBLE, paired.findViewById(R.id.mkLoader).getVisibility());
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        idle(1000);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesListFlaggedRowsFollowBondStateAndDeleteAfterAsking() {
        // Only rows with fav "true" are listed; OTHER is stored with "false" to prove it is left
        // out.
        db.insert("Watch", "Watch", ADDRESS, "true");
        db.insert("Mouse", "Mouse", OTHER, "false");
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        idle(2000);
        RecyclerView list = favourites.findViewById(R.id.rvFavourit);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Watch", text(row(list, 0), R.id.tv_fav_name));
        assertEquals(ADDRESS, text(row(list, 0), R.id.tv_fav_address));

        favourites.sendBroadcast(bond(adapter.getRemoteDevice(ADDRESS), BluetoothDevice.BOND_BONDING));
        idle(0);
        assertEquals("Pairing..", text(row(list, 0), R.id.tv_fav_status));
        // A bond event for an address that is not listed leaves the shown row at "Pairing..".
        favourites.sendBroadcast(bond(adapter.getRemoteDevice(OTHER), BluetoothDevice.BOND_NONE));
        idle(0);
        assertEquals("Pairing..", text(row(list, 0), R.id.tv_fav_status));

        row(list, 0).findViewById(R.id.img_fav_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Tapping delete only opens the question; the flag stays "true" until yes is pressed.
        assertEquals("true", stored(ADDRESS).get(3));
        ask.findViewById(R.id.btn_dialog_yes).performClick();
        // Yes clears the fav flag but keeps the row, since stored still finds the address.
        assertEquals("false", stored(ADDRESS).get(3));
        idle(1000);
        // After the reload, the empty list is reported by this toast.
        assertEquals("No Favourite Devices!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * The info screen shows the adapter's name, address and enabled state. A second screen built
     * after disabling shows "Off", so each new screen reads the state when it is created.
     */
    @Test
    public void bluetoothInfoShowsAdapterNameAddressAndState() {
        adapter.setName("Phone");
        // The shadow sets the adapter's address so the screen reads a fixed value.
        shadowOf(adapter).setAddress("AA:BB:CC:DD:EE:FF");
        BluetoothInfoActivity info = Robolectric.buildActivity(BluetoothInfoActivity.class).setup().get();
        assertEquals("Phone", text(info.getWindow().getDecorView(), R.id.b_name_value));
        assertEquals("AA:BB:CC:DD:EE:FF", text(info.getWindow().getDecorView(), R.id.mac_address_value));
        assertEquals("On", text(info.getWindow().getDecorView(), R.id.state_value));
        shadowOf(adapter).setEnabled(false);
        info = Robolectric.buildActivity(BluetoothInfoActivity.class).setup().get();
        assertEquals("Off", text(info.getWindow().getDecorView(), R.id.state_value));
    }

    @Test
    public void deviceDetailShowsTheExtrasAndGoesBack() {
        // The screen shows these extras as text: DEVICE_TYPE_LE appears as "LE" and BOND_BONDING
        // as its constant name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothDetailActivity.class)
                .putExtra("Name", "Car").putExtra("Address", ADDRESS)
                .putExtra("BondState", BluetoothDevice.BOND_BONDING).putExtra("BondType", BluetoothDevice.DEVICE_TYPE_LE);
        BluetoothDetailActivity detail = Robolectric.buildActivity(BluetoothDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Car", text(screen, R.id.atvs_b_name_value));
        assertEquals(ADDRESS, text(screen, R.id.atvs_mac_address_value));
        assertEquals("BOND_BONDING", text(screen, R.id.atvs_bond_state_value));
        assertEquals("LE", text(screen, R.id.atvs_bond_type_value));
        detail.findViewById(R.id.icBack).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * The toggle label reads "Unfavourite" for fav "true" and "Favourite" for "false", on both the
     * scan and paired screens, and tapping it flips the stored flag.
     */
    @Test
    public void favouriteToggleLabelFollowsTheStoredFlagOnScanAndPaired() {
        db.insert("Lamp", "Lamp", ADDRESS, "true");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle(2000);
        scan.sendBroadcast(found(device(ADDRESS, "Lamp")));
        idle(0);
        RecyclerView scanList = scan.findViewById(R.id.rvAvailable);
        assertEquals("Unfavourite", text(row(scanList, 0), R.id.atv_test));
        row(scanList, 0).findViewById(R.id.iv_fav_unfave).performClick();
        assertEquals("false", stored(ADDRESS).get(3));
        assertEquals("Favourite", text(row(scanList, 0), R.id.atv_test));

        // The flag is set back to "true" so the paired screen starts from the same state the scan
        // screen did.
        db.update_fav("true", ADDRESS);
        // The device made here has no shadow name set, yet the label check below depends only on
        // the stored flag.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(adapter.getRemoteDevice(ADDRESS))));
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class).setup().get();
        idle(1000);
        RecyclerView pairedList = paired.findViewById(R.id.rvPaired);
        assertEquals("Unfavourite", text(row(pairedList, 0), R.id.atv_test));
        pickFromMenu(pairedList, R.id.iv_fav_unfave);
        assertEquals("false", stored(ADDRESS).get(3));
        assertEquals("Favourite", text(row(pairedList, 0), R.id.atv_test));
    }

    /**
     * A name of two spaces is refused just like an empty one. The dialog stays open with a toast,
     * and rename_name keeps "Speaker" on both screens.
     */
    @Test
    public void anEmptyNameIsRefusedInBothRenameDialogs() {
        BluetoothDevice speaker = device(ADDRESS, "Speaker");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle(2000);
        scan.sendBroadcast(found(speaker));
        idle(0);
        row(scan.findViewById(R.id.rvAvailable), 0).findViewById(R.id.iv_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_section_menulist_title)).setText("  ");
        rename.findViewById(R.id.btn_add_to_menulist).performClick();
        assertEquals("Enter Device Name", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertEquals("Speaker", stored(ADDRESS).get(1));

        // The toast record is reset so the second check can only see a toast from the paired
        // dialog.
        ShadowToast.reset();
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(speaker)));
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class).setup().get();
        idle(1000);
        pickFromMenu(paired.findViewById(R.id.rvPaired), R.id.iv_edit);
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_section_menulist_title)).setText("");
        rename.findViewById(R.id.btn_add_to_menulist).performClick();
        assertEquals("Enter Device Name", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        assertEquals("Speaker", stored(ADDRESS).get(1));
    }

    /**
     * Found events arrive in the order bonded, fresh, fresh, bonded. The bonded device is never
     * listed or stored, and the repeated fresh event adds neither a second row nor a second stored
     * entry.
     */
    @Test
    public void aFoundDeviceThatIsBondedOrAlreadyListedIsNotListedAgain() {
        BluetoothDevice bonded = device(OTHER, "Bonded");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(bonded)));
        BluetoothDevice fresh = device(ADDRESS, "Fresh");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle(2000);
        for (BluetoothDevice device : Arrays.asList(bonded, fresh, fresh, bonded)) {
            scan.sendBroadcast(found(device));
            idle(0);
        }
        assertEquals(1, ((RecyclerView) scan.findViewById(R.id.rvAvailable)).getAdapter().getItemCount());
        // get_data_value gives 1 for the fresh address and 0 for the bonded one, which was never
        // stored.
        assertEquals(1, db.get_data_value(ADDRESS));
        assertEquals(0, db.get_data_value(OTHER));
    }

    /**
     * Only the tapped row follows bond events for its device. Events before any tap, and events
     * for another device, leave the rows alone.
     */
    @Test
    public void aBondStateBroadcastUpdatesTheTappedRowOnly() {
        BluetoothDevice first = device(ADDRESS, "First");
        BluetoothDevice second = device(OTHER, "Second");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle(2000);
        // Sent before any row exists or is tapped, so it must change nothing.
        scan.sendBroadcast(bond(second, BluetoothDevice.BOND_BONDING));
        idle(0);
        scan.sendBroadcast(found(first));
        scan.sendBroadcast(found(second));
        idle(0);
        RecyclerView list = scan.findViewById(R.id.rvAvailable);
        // The second row, at position 1, is the one tapped.
        row(list, 1).performClick();
        scan.sendBroadcast(bond(second, BluetoothDevice.BOND_BONDING));
        idle(0);
        // NONE for the untapped first device must not show its status.
        scan.sendBroadcast(bond(first, BluetoothDevice.BOND_NONE));
        idle(0);
        assertEquals("Pairing..", text(row(list, 1), R.id.tv_status));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_status).getVisibility());
        // The untapped row's status view stays GONE throughout.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_status).getVisibility());
    }

    /**
     * With nothing bonded, the paired screen shows refresh and hides the loader. It starts no
     * discovery when it receives DISCOVERY_STARTED, and adds no row on ACL_CONNECTED.
     */
    @Test
    public void pairedWithNothingBondedShowsRefreshLeavesDiscoveryAloneAndTakesAnAclEvent() {
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class).setup().get();
        idle(1000);
        assertEquals(View.VISIBLE, paired.findViewById(R.id.img_refresh).getVisibility());
        assertEquals(View.GONE, paired.findViewById(R.id.mkLoader).getVisibility());

        paired.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        idle(0);
        // The broadcast alone does not start discovery, so this shows the screen starts none in
        // answer.
        assertFalse(adapter.isDiscovering());
        paired.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device(ADDRESS, "First")));
        idle(0);
        assertTrue(PairedActivity.deviceItems.isEmpty());
    }

    /**
     * A refresh must not register the receiver again. The count stays at 1 after a refresh and
     * drops to 0 once the activity is destroyed.
     */
    @Test
    public void scanAndPairedRegisterTheirReceiverOnceAndReleaseItWithTheScreen() {
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        idle(2000);
        scan.get().findViewById(R.id.img_refresh).performClick();
        idle(2000);
        assertEquals(1, registrations(scan.get().mReceiver));
        scan.destroy();
        assertEquals(0, registrations(scan.get().mReceiver));

        ActivityController<PairedActivity> paired = Robolectric.buildActivity(PairedActivity.class).setup();
        paired.get().findViewById(R.id.img_refresh).performClick();
        assertEquals(1, registrations(paired.get().receiver));
        paired.destroy();
        assertEquals(0, registrations(paired.get().receiver));
    }

    /**
     * Binding only position 1 of a fresh adapter checks that the holder at 1 records row 1's
     * device, or row 1's address on the scan screen, and not one from an earlier bind.
     */
    @Test
    public void rowsBoundOutOfOrderKeepTheirOwnDevice() {
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device(ADDRESS, "One"), device(OTHER, "Two"))));
        PairedActivity paired = Robolectric.buildActivity(PairedActivity.class).setup().get();
        idle(1000);
        RecyclerView pairedList = paired.findViewById(R.id.rvPaired);
        // The adapter is built over the same static list the screen filled, so positions match the
        // screen's rows.
        PairedDevicesAdapter pairedRows = new PairedDevicesAdapter(paired, PairedActivity.deviceItems);
        pairedRows.onBindViewHolder(pairedRows.onCreateViewHolder(pairedList, 0), 1);
        assertEquals(PairedActivity.deviceItems.get(1).device, pairedRows.devices.get(1));

        // The bonded set is emptied first so the scan screen lists both found devices instead of
        // skipping them as bonded.
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        idle(2000);
        scan.sendBroadcast(found(device(ADDRESS, "One")));
        scan.sendBroadcast(found(device(OTHER, "Two")));
        idle(0);
        DeviceAdapter scanRows = new DeviceAdapter(scan, ScanActivity.arrayList);
        scanRows.onBindViewHolder(scanRows.onCreateViewHolder(scan.findViewById(R.id.rvAvailable), 0), 1);
        assertEquals(ScanActivity.arrayList.get(1).address, scanRows.addresses.get(1));
    }

    /**
     * With non-personalized ads chosen, each of five screens holds a single banner whose request
     * carries npa "1", even after a pause and resume.
     */
    @Test
    public void eachBannerScreenAsksNonPersonalizedAdsWhenChosenAndKeepsOneBannerAcrossResumes() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", true);
        for (Class<? extends Activity> screen : Arrays.asList(HomeActivity.class, ScanActivity.class,
                PairedActivity.class, FavouriteActivity.class, SettingActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // The pause and resume come before the count, so a banner added again on resume would
            // make the count 2.
            controller.pause().resume();
            ViewGroup banner = controller.get().findViewById(R.id.ad_layout_banner);
            assertEquals(screen.getName(), 1, banner.getChildCount());
            // An "npa" extra of "1" is the Google Mobile Ads signal for a non-personalized
            // request.
            assertEquals("1", ((AdManagerAdView) banner.getChildAt(0)).request.extras.getString("npa"));
        }
    }
}
