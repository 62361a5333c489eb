// Stand-in for the Google Mobile Ads SDK's AdSize: an adaptive banner size of the width given.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;

    public AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
