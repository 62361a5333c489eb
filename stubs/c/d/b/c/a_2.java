// Stand-in for the helper class c.d.b.c.a_2, only its members that the in-app update code calls:
// a, the update component kept once, and v(value, type), which requires the value to be set.
package c.d.b.c;

public class a_2 {
    public static c.d.b.d.a.a.r a;

    public static void v(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getName() + " must be set");
        }
    }
}
