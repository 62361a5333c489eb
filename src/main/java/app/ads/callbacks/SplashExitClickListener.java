/*
 * Exit button handler for a splash dialog. It cancels the dialog, sends the task to the
 * background, finishes the activity and then ends the whole process.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashExitClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public SplashExitClickListener(SplashActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

        Activity wrapper = activity;
        // Passing true moves the task back whether or not this activity is the task's root.
        wrapper.moveTaskToBack(true);
        wrapper.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
