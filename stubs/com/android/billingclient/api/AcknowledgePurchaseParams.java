// Stand-in for Play billing's AcknowledgePurchaseParams and its builder: the token of the purchase to
// acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            params.purchaseToken = token;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
