// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder. The request keeps the extras
// given for a mediation adapter.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    public AdRequest(Builder builder) {
        this.extras = builder.extras;
    }

    public static class Builder {
        public Bundle extras;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
