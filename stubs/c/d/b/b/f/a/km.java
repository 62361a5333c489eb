// Stand-in for the Google Mobile Ads SDK's ad listener wrapper (obfuscated name as the app calls it:
// c.d.b.b.f.a.km), handed to the loader builder's m1.
package c.d.b.b.f.a;

import c.d.b.b.a.c_2;

public class km {

    public final c_2 listener;

    public km(c_2 listener) {
        this.listener = listener;
    }
}
