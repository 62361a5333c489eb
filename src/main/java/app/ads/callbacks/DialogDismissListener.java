/*
 * Click listener that dismisses the dialog handed to it; the settings activity argument is
 * accepted but not kept.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(SettingActivity settingActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
