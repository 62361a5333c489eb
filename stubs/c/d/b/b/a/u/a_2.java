// Stand-in for the Google Mobile Ads SDK's banner ad request and its builder (obfuscated names as the app
// calls them: c.d.b.b.a.u.a_2 and a_2.a_3).
package c.d.b.b.a.u;

public class a_2 {

    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
