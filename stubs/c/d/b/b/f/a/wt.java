// Stand-in for the Google Mobile Ads SDK's native ad options parcel (obfuscated name as the app calls it:
// c.d.b.b.f.a.wt), a value passed along.
package c.d.b.b.f.a;

public class wt {

    public wt(int a, boolean b, int c, boolean d, int e, ar videoOptions, boolean f, int g) {
    }
}
