// Stand-in for the Google Mobile Ads SDK's banner ad request and its builder (obfuscated names as the app
// calls them: c.d.b.b.a.u.a_2 and a_2.a_3). Like the ad request c.d.b.b.a.f, which they extend, the request
// keeps the extras given for a mediation adapter.
package c.d.b.b.a.u;

import c.d.b.b.a.f;

public class a_2 extends f {

    public a_2(a_3 builder) {
        super(builder);
    }

    public static class a_3 extends f.a_2 {
    }
}
