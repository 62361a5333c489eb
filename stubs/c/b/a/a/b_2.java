// Stand-in for Play billing's acknowledge-purchase response listener under the obfuscated name c.b.a.a.b_2.
package c.b.a.a;

public interface b_2 {
    void a(g billingResult);
}
