/*
 * Task for the splash screen that opens the start activity only when the activity's adShowing flag
 * is true at the moment it runs; otherwise it does nothing.
 */
package app.ads.callbacks;

import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;

public class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adShowing) {
            SplashActivity.openStartActivity(activity);
        }
    }
}
