package app.util;

import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

import java.util.Objects;

/**
 * Runnable that works on its holder and then posts back to the holder's activity UI thread
 */
public class ActivityRunnable implements Runnable {
    public final ActivityHolder host;

    public ActivityRunnable(final ActivityHolder host) {
        this.host = host;

    }

    @Override
    public void run() {

        // The host must be a StartActivity.StartTask or the cast throws. A null host throws
        // NullPointerException.
        Objects.requireNonNull((StartActivity.StartTask) host);
        // The same check runs again on the host activity's UI thread, so host.activity must be
        // non-null.
        this.host.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Objects.requireNonNull((StartActivity.StartTask) host);
            }
        });

    }
}
