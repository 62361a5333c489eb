/*
 * Implements the adapter's item-click listener but declares no fields or methods of its own, and
 * ignores the activity passed to its constructor.
 */
package app.ads.callbacks;

import app.bluetooth.devices.PairedDevicesAdapter;
import com.melbelia.bluetooth.device.manager.Activity.PairedActivity;

public class PairedEmptyListener implements PairedDevicesAdapter.OnItemClickListener {
    public PairedEmptyListener(PairedActivity activity) {
    }
}
