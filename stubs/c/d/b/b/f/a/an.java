// Stand-in for the Google Mobile Ads SDK's app-open load options (obfuscated name as the app calls it:
// c.d.b.b.f.a.an), a value passed along.
package c.d.b.b.f.a;

public class an {

    public an(int orientation) {
    }
}
