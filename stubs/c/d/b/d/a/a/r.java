// Stand-in for the Play in-app update API's component under the obfuscated name c.d.b.d.a.a.r:
// f gives the update manager (f.a()).
package c.d.b.d.a.a;

public class r {
    public final g f;

    public r(g module) {
        this.f = module;
    }
}
