// Stand-in for the Google Mobile Ads SDK's request mapper (obfuscated name as the app calls it:
// c.d.b.b.f.a.rm, used as rm.a), a value passed along.
package c.d.b.b.f.a;

import android.content.Context;

public class rm {

    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}
