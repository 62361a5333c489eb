// Stand-in for the Google Mobile Ads SDK's request parcel (obfuscated name as the app calls it:
// c.d.b.b.f.a.bq), a value passed along.
package c.d.b.b.f.a;

public class bq {
}
