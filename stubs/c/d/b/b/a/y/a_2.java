// Stand-in for the Google Mobile Ads SDK's logger (obfuscated name as the app calls it: c.d.b.b.a.y.a_2).
package c.d.b.b.a.y;

import android.util.Log;

public class a_2 {

    public static final String TAG = "Ads";

    public static void a2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void h2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void k2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
