// Stand-in for the Google Mobile Ads SDK's AdLoader and AdLoader.Builder. A load serves NativeAd.next,
// when a test has set one, to the native ad listener; otherwise it reports "no fill" to the ad listener.
// Both are posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public final NativeAd.OnNativeAdLoadedListener nativeListener;
    public final AdListener adListener;

    public AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAd ad = NativeAd.next;
            if (ad != null && nativeListener != null) {
                NativeAd.next = null;
                nativeListener.onNativeAdLoaded(ad);
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }

    public static class Builder {
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeListener, adListener);
        }
    }
}
