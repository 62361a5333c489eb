// Stand-in for Play billing's SkuDetailsParams and its Builder: the product type and the product ids asked for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    public String skuType;
    public List<String> skus;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setSkusList(List<String> skus) {
            params.skus = skus;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
