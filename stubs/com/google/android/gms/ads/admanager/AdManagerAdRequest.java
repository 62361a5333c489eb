// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest and its Builder, the banner's request. Like
// the AdRequest it extends, it keeps the extras given for a mediation adapter.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    public AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
