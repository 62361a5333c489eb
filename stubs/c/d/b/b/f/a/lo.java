// Stand-in for the Google Mobile Ads SDK's app-open ad manager (obfuscated name as the app calls it:
// c.d.b.b.f.a.lo). V(request) loads: it serves the app-open ad a test has put in
// c.d.b.b.a.v.a_2.next (once), otherwise reports "no fill"; either is posted on the main looper to
// the callback given by x0.
package c.d.b.b.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.d.b.b.a.m;
import c.d.b.b.a.v.a_2;

public class lo {

    public ah callback;

    public void r2(an options) throws RemoteException {
    }

    public void x0(ah callback) throws RemoteException {
        this.callback = callback;
    }

    public void V(bq request) throws RemoteException {
        final a_2.a_3 loadCallback = callback.callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2 ad = a_2.next;
            if (ad != null) {
                a_2.next = null;
                loadCallback.b(ad);
            } else {
                loadCallback.a(new m(3, "No fill."));
            }
        });
    }
}
