// Stand-in for the Google Mobile Ads SDK's native ad loader (obfuscated name as the app calls it: c.d.b.b.a.e_2).
// A load serves z40.next, when a test has set one, to the native ad listener; otherwise it reports
// "no fill" to the ad listener. Both are posted on the main looper.
package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.f.a.nq;
import c.d.b.b.f.a.oq;
import c.d.b.b.f.a.rm;
import c.d.b.b.f.a.z40;

public class e_2 {

    public final nq loader;

    public e_2(Context context, nq loader, rm requestMapper) {
        this.loader = loader;
    }

    public void a(f request) {
        final oq listeners = loader.listeners;
        new Handler(Looper.getMainLooper()).post(() -> {
            z40 ad = z40.next;
            if (ad != null && listeners.nativeListener != null) {
                z40.next = null;
                listeners.nativeListener.listener.a(ad);
            } else if (listeners.adListener != null) {
                listeners.adListener.listener.c(new m(3, "No fill."));
            }
        });
    }
}
