/*
 * Static values shared across the app: the selected device's address and name, plus ad and
 * rate-screen flags.
 */
package app.util;

import android.app.Application;

public class AppState extends Application {

    public static String selectedAddress, selectedName;
    public static boolean adsEnabled = true;
    public static boolean rateScreenShown;
}
