package app.util;

import android.app.Activity;

/**
 * Holds the Activity whose view a task can interact with
 */
public abstract class ActivityHolder {
    /**
     * Not final: whoever holds the task may point it at another activity.
     */
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
