// Stand-in for the Google Mobile Ads SDK's video options and their builder (obfuscated names as the app
// calls them: c.d.b.b.a.t and t.a_2); a_2.a is "start muted".
package c.d.b.b.a;

public class t {

    public final boolean startMuted;

    public t(a_2 builder) {
        this.startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
