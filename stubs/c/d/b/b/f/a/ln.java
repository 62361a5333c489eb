// Stand-in for the Google Mobile Ads SDK's native ad loader builder factory (obfuscated name as the app
// calls it: c.d.b.b.f.a.ln); d(...) gives the c.d.b.b.f.a.ho builder.
package c.d.b.b.f.a;

import android.content.Context;

public class ln {

    public ln(on client, Context context, String adUnitId, x10 adapterCreator) {
    }

    public ho d(Context context, boolean b) {
        return new ho();
    }
}
