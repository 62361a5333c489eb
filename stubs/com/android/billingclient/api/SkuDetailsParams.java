// Stand-in for Play billing's SkuDetailsParams and its Builder; it is a c.b.a.a.i (a = type, b = ids).
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams extends c.b.a.a.i {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.b = skus;
            return this;
        }

        public Builder setType(String type) {
            params.a = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
