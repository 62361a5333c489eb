// Stand-in for the Google Mobile Ads SDK's native ad loader builder (obfuscated name as the app calls it:
// c.d.b.b.f.a.ho): h3 sets the native ad listener, t3 the options, m1 the ad listener; b() builds
// the loader body that c.d.b.b.a.e_2 loads with.
package c.d.b.b.f.a;

import android.os.RemoteException;

public class ho extends oq {

    public void h3(a50 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void t3(wt options) throws RemoteException {
    }

    public void m1(km listener) throws RemoteException {
        adListener = listener;
    }

    public nq b() throws RemoteException {
        return new nq(this);
    }
}
