// Stand-in for the Google Mobile Ads SDK's interstitial load callback (obfuscated name as the app calls it:
// c.d.b.b.a.b0.b_2): a(error) when the load fails, b(ad) with the loaded c.d.b.b.a.b0.a_2.
package c.d.b.b.a.b0;

import c.d.b.b.a.m;

public abstract class b_2 {

    public void a(m loadAdError) {
    }

    public void b(Object ad) {
    }
}
