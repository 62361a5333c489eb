// Stand-in for the Google Mobile Ads SDK's app-open load callback wrapper (obfuscated name as the app calls
// it: c.d.b.b.f.a.ah), handed to lo.x0.
package c.d.b.b.f.a;

import c.d.b.b.a.v.a_2;

public class ah {

    public final a_2.a_3 callback;

    public ah(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }
}
