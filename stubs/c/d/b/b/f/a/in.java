// Stand-in for the Google Mobile Ads SDK's app-open ad manager factory (obfuscated name as the app calls
// it: c.d.b.b.f.a.in); d(...) gives the c.d.b.b.f.a.lo that loads the ad.
package c.d.b.b.f.a;

import android.content.Context;

public class in {

    public in(on client, Context context, sm adSize, String adUnitId, x10 adapterCreator) {
    }

    public lo d(Context context, boolean b) {
        return new lo();
    }
}
