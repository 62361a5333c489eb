// Stand-in for the Google Mobile Ads SDK's empty native ad loader (obfuscated name as the app calls it:
// c.d.b.b.f.a.oq): no listeners, so a load through it reports to no one.
package c.d.b.b.f.a;

public class oq {

    public a50 nativeListener;
    public km adListener;
}
