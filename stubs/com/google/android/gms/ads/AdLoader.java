// Stand-in for the Google Mobile Ads SDK's AdLoader and AdLoader.Builder; the loader is c.d.b.b.a.e_2
// under its public name, so a load serves a test's c.d.b.b.f.a.z40.next or reports "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.e_2;
import c.d.b.b.f.a.a50;
import c.d.b.b.f.a.km;
import c.d.b.b.f.a.nq;
import c.d.b.b.f.a.oq;
import c.d.b.b.f.a.rm;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader extends e_2 {

    public AdLoader(Context context, nq loader) {
        super(context, loader, rm.a);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder {

        public final Context context;
        public final oq listeners = new oq();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            listeners.nativeListener = new a50(listener::onNativeAdLoaded);
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            listeners.adListener = new km(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, new nq(listeners));
        }
    }
}
