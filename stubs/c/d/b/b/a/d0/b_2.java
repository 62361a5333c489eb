// Stand-in for the Google Mobile Ads SDK's native ad (obfuscated name as the app calls it:
// c.d.b.b.a.d0.b_2, with its loaded-listener b_2.c_2). It is the public NativeAd under the app's
// other names: a() destroy, b() advertiser, c() body, d() call to action, e() headline, f() store.
package c.d.b.b.a.d0;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class b_2 extends NativeAd {

    public void a() {
        destroy();
    }

    public String b() {
        return getAdvertiser();
    }

    public String c() {
        return getBody();
    }

    public String d() {
        return getCallToAction();
    }

    public String e() {
        return getHeadline();
    }

    public String f() {
        return getStore();
    }

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
