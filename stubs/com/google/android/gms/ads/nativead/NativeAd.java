// Stand-in for the Google Mobile Ads SDK's NativeAd, its Image and its OnNativeAdLoadedListener. A test
// puts an ad in "next" for the next native ad load (AdLoader.loadAd) to serve once.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public static NativeAd next;
    public final String headline;
    public final String body;
    public final String callToAction;
    public final String advertiser;
    public final String store;
    public final Image icon;

    public NativeAd(String headline, String body, String callToAction, String advertiser, String store, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.store = store;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getStore() {
        return store;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
        // The stand-in holds nothing to free.
    }

    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
