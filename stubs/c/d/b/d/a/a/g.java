// Stand-in for the Play in-app update API's module under the obfuscated name c.d.b.d.a.a.g:
// made from a context, a() gives an update manager.
package c.d.b.d.a.a;

import android.content.Context;

public class g {
    public g(Context context) {
    }

    public b_2 a() {
        return new b_2();
    }
}
