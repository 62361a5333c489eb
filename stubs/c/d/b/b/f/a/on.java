// Stand-in for the Google Mobile Ads SDK's client factory (obfuscated name as the app calls it:
// c.d.b.b.f.a.on), a value passed along.
package c.d.b.b.f.a;

public class on {
}
