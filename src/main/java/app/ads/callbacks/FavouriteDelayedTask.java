/*
 * Runnable that builds one IntentFilter for seven Bluetooth actions and registers the favourites
 * screen's bluetoothReceiver with it when run. The seven are discovery start and finish,
 * bond-state change, adapter state change, ACL connect, device found and pairing request.
 */
package app.ads.callbacks;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

/**
 * Registers the favourites screen's receiver for the actions it tells apart, bond-state changes
 * among them.
 */
public class FavouriteDelayedTask implements Runnable {

    public final FavouriteActivity activity;

    public FavouriteDelayedTask(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{BluetoothAdapter.ACTION_DISCOVERY_STARTED, BluetoothAdapter.ACTION_DISCOVERY_FINISHED,
                BluetoothDevice.ACTION_BOND_STATE_CHANGED, BluetoothAdapter.ACTION_STATE_CHANGED, BluetoothDevice.ACTION_ACL_CONNECTED,
                BluetoothDevice.ACTION_FOUND, BluetoothDevice.ACTION_PAIRING_REQUEST}) {
            filter.addAction(action);
        }
        // Each run registers the receiver once more, so the caller decides how often this happens
        // and must unregister it with the screen.
        activity.registerReceiver(activity.bluetoothReceiver, filter);
    }
}
