// Stand-in for the Google Mobile Ads SDK's NativeAd, its Image and its OnNativeAdLoadedListener. The app
// also calls it c.d.b.b.a.d0.b_2 (which extends this); the ad a load serves is a c.d.b.b.f.a.z40.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getStore();

    public abstract Image getIcon();

    public void destroy() {
        // The stand-in holds nothing to free.
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
