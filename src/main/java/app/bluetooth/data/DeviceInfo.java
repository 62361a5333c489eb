package app.bluetooth.data;

import android.bluetooth.BluetoothDevice;

/**
 * One row of the device lists.
 */
public class DeviceInfo {
    public String address;
    public BluetoothDevice device;
    public String status;
    public String label;
    public String pairingStatus;
}
