// Stand-in for the Google Mobile Ads SDK's built native ad loader body (obfuscated name as the app calls
// it: c.d.b.b.f.a.nq), holding the listeners the builder was given.
package c.d.b.b.f.a;

public class nq {

    public final oq listeners;

    public nq(oq listeners) {
        this.listeners = listeners;
    }
}
