// Stand-in for the Google Mobile Ads SDK's banner ad view (obfuscated name as the app calls it:
// c.d.b.b.a.u.b_2). A load, b(request), keeps the request and reports to the listener set by then, on the
// main looper: loaded (e()) when a test has set fillNext (once), otherwise "no fill" (c(error)).
package c.d.b.b.a.u;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.b.a.c_2;
import c.d.b.b.a.g;
import c.d.b.b.a.m;

public class b_2 extends FrameLayout {

    public static boolean fillNext;

    public g adSize;
    public String adUnitId;
    public c_2 adListener;
    public a_2 request;

    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void b(a_2 request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (fillNext) {
                fillNext = false;
                adListener.e();
            } else {
                adListener.c(new m(3, "No fill."));
            }
        });
    }

    public void a() {
        // Destroy: the stand-in holds nothing to free.
    }
}
