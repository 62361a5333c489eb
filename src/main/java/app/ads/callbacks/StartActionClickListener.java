/*
 * Click handler for a start-screen dialog button. It calls StartActivity.querySkuDetails for the
 * activity and then dismisses the dialog.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartActionClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;

    public StartActionClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Any exception from the query is only printed, so the dialog is still dismissed when the
        // query fails.
        try {
            StartActivity.querySkuDetails(activity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

}
