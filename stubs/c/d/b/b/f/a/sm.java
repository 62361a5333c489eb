// Stand-in for the Google Mobile Ads SDK's ad size parcel (obfuscated name as the app calls it:
// c.d.b.b.f.a.sm), a value passed along.
package c.d.b.b.f.a;

public class sm {

    public static sm q() {
        return new sm();
    }
}
