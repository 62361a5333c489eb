// Stand-in for the Google Mobile Ads SDK's interstitial ad (obfuscated name as the app calls it:
// c.d.b.b.a.b0.a_2). A load serves the ad a test has put in "next" (once), otherwise it reports
// "no fill"; either is posted on the main looper. Showing calls the full-screen callback's shown,
// then dismissed.
package c.d.b.b.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.f;
import c.d.b.b.a.l;
import c.d.b.b.a.m;

public class a_2 {

    public static a_2 next;

    public l callback;

    public static void a(Context context, String adUnitId, f request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 ad = next;
            if (ad != null) {
                next = null;
                loadCallback.b(ad);
            } else {
                loadCallback.a(new m(3, "No fill."));
            }
        });
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
