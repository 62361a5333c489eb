// Stand-in for the Google Mobile Ads SDK's native ad image (obfuscated name as the app calls it:
// c.d.b.b.f.a.y40, its drawable in field b); the public NativeAd.Image under the app's other name.
package c.d.b.b.f.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class y40 extends NativeAd.Image {

    public final Drawable b;

    public y40(Drawable b) {
        this.b = b;
    }

    @Override
    public Drawable getDrawable() {
        return b;
    }
}
