package app.base;

import android.app.Application;

/**
 * Extend default Application class
 */
public class BaseApplication extends Application {

    /**
     * A flag value of zero, with no bits set.
     */
    public static final int FLAG_NONE = 0;

}
