/*
 * Click handler for a settings dialog button. It calls SettingActivity.queryAdFreeSku for the
 * activity and then dismisses the dialog.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

public class SettingActionClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;

    public SettingActionClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Any exception from the query is only printed, so the dialog is still dismissed when the
        // query fails.
        try {
            SettingActivity.queryAdFreeSku(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

}
