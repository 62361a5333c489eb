// Stand-in for the Google Mobile Ads SDK's null check (obfuscated name as the app calls it: c.d.b.b.a.o).
package c.d.b.b.a;

public class o {

    public static <T> T h(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
