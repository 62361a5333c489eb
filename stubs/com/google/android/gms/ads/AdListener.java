// Stand-in for the Google Mobile Ads SDK's AdListener. Banner views and native ad loaders call
// onAdFailedToLoad(error) when a load fails and onAdLoaded() when an ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }
}
