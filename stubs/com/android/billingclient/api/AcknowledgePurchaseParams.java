// Stand-in for Play billing's AcknowledgePurchaseParams and its builder; it is a c.b.a.a.a_2 (a = token).
package com.android.billingclient.api;

public class AcknowledgePurchaseParams extends c.b.a.a.a_2 {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String token) {
            params.a = token;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
