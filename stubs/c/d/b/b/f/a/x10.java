// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (obfuscated name as the app calls it:
// c.d.b.b.f.a.x10), a value passed along.
package c.d.b.b.f.a;

public class x10 {
}
