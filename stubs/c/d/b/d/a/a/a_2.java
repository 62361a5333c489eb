// Stand-in for the Play in-app update API's update info under the obfuscated name c.d.b.d.a.a.a_2:
// availability is UPDATE_NOT_AVAILABLE (1) or UPDATE_AVAILABLE (2).
package c.d.b.d.a.a;

public class a_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    public final int availability;

    public a_2(int availability) {
        this.availability = availability;
    }
}
