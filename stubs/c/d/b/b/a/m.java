// Stand-in for the Google Mobile Ads SDK's load error (obfuscated name as the app calls it: c.d.b.b.a.m);
// the same thing as com.google.android.gms.ads.LoadAdError under the app's other name.
package c.d.b.b.a;

import com.google.android.gms.ads.LoadAdError;

public class m extends LoadAdError {

    public m(int code, String message) {
        super(code, message);
    }
}
