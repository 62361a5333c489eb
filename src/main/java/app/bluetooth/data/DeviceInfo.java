package app.bluetooth.data;

import android.bluetooth.BluetoothDevice;

/**
 * One row of the device lists.
 */
public class DeviceInfo {
    public String address;
    public BluetoothDevice device;
    public BluetoothDevice pairedDevice;
    public String status;
    public String label;
    public String pairingStatus;
    public String connectionStatus;
    public String favouriteAddress;
}
