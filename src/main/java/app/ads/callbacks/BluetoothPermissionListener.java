/*
 * Dexter callback for the start screen's permission request. Every report opens HomeActivity,
 * whether the permissions were granted or denied, and a rationale request simply lets the request
 * go on.
 */
package app.ads.callbacks;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.melbelia.bluetooth.device.manager.Activity.HomeActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

import java.util.List;

/**
 * Bluetooth permission check from the start card: once checked, the home screen opens.
 */
public class BluetoothPermissionListener implements MultiplePermissionsListener {
    public final StartActivity activity;

    public BluetoothPermissionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The report is never read, so a denied permission still leads to the home screen. The
        // start activity stays open underneath.
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // No rationale is shown; continuing the token lets Dexter go on to the system permission
        // dialog.
        token.continuePermissionRequest();
    }
}
