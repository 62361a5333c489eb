// Stand-in for the Google Mobile Ads SDK's video options parcel (obfuscated name as the app calls it:
// c.d.b.b.f.a.ar), a value passed along.
package c.d.b.b.f.a;

import c.d.b.b.a.t;

public class ar {

    public ar(t videoOptions) {
    }
}
