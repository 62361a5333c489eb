/*
 * Click listener for the start screen's dialog that only dismisses that dialog and changes nothing
 * else.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class StartDialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartDialogCancelClickListener(StartActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
