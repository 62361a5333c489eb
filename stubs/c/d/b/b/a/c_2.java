// Stand-in for the Google Mobile Ads SDK's ad listener (obfuscated name as the app calls it: c.d.b.b.a.c_2).
// Banner views and native ad loaders call c(error) when a load fails and e() when an ad loads.
package c.d.b.b.a;

public abstract class c_2 {

    public void b() {
    }

    public void c(m loadAdError) {
    }

    public void e() {
    }

    public void g() {
    }

    public void u() {
    }
}
