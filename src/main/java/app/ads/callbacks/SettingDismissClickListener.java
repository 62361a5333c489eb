package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;

/**
 * Click handler that only dismisses the given dialog. The settings activity argument is accepted
 * but not kept.
 */
public class SettingDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public SettingDismissClickListener(SettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
