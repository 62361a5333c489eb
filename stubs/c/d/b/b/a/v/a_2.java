// Stand-in for the Google Mobile Ads SDK's app-open ad and its load callback (obfuscated names as the app
// calls them: c.d.b.b.a.v.a_2 and a_2.a_3). Loads go through c.d.b.b.f.a.lo, which serves the ad a
// test has put in "next" (once) or reports "no fill".
package c.d.b.b.a.v;

import android.app.Activity;

import c.d.b.b.a.m;

public class a_2 {

    public static a_2 next;

    public void a(Activity activity) {
        // Show: the app sets no full-screen callback on this ad, so there is no one to tell.
    }

    public abstract static class a_3 {

        public void a(m loadAdError) {
        }

        public void b(a_2 ad) {
        }
    }
}
