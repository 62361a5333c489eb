// Stand-in for the Google Mobile Ads SDK's banner ad size (obfuscated name as the app calls it: c.d.b.b.a.g).
package c.d.b.b.a;

import android.content.Context;

public class g {

    public final int width;

    public g(int width) {
        this.width = width;
    }

    public static g a(Context context, int width) {
        return new g(width);
    }
}
