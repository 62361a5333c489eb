// Stand-in for the Google Mobile Ads SDK's full-screen content callback (obfuscated name as the app calls
// it: c.d.b.b.a.l): a() when the ad is dismissed, b(error) when it fails to show, c() when it is shown.
package c.d.b.b.a;

public abstract class l {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
