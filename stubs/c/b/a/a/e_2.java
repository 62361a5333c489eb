// Stand-in for Play billing's client state listener under the obfuscated name c.b.a.a.e_2:
// a(result) when setup finishes, b() when the service disconnects.
package c.b.a.a;

public interface e_2 {
    void a(g billingResult);

    void b();
}
