// Stand-in for the Google Mobile Ads SDK's native-ad-loaded listener wrapper (obfuscated name as the app
// calls it: c.d.b.b.f.a.a50), handed to the loader builder's h3.
package c.d.b.b.f.a;

import c.d.b.b.a.d0.b_2;

public class a50 {

    public final b_2.c_2 listener;

    public a50(b_2.c_2 listener) {
        this.listener = listener;
    }
}
