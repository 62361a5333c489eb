/*
 * Calls DeviceAdapter.bondDevice on a background thread for the device that adapter.selectedDevice
 * holds when run starts, and logs the boolean result, which stays false if an exception is thrown.
 */
package app.bluetooth.devices;

import android.util.Log;

public class DeviceBondThread extends Thread {
    public final DeviceAdapter adapter;

    public DeviceBondThread(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Boolean bonded = false;
        try {
            bonded = adapter.bondDevice(adapter.selectedDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("Log", "The bond is created: " + bonded);
    }


}
