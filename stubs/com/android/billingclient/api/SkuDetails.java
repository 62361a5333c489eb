// Stand-in for Play billing's SkuDetails: a() is the product id, b its details as JSON (e.g. "price").
// Test hook: new SkuDetails(sku, json) added to BillingClient.products.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public final String sku;
    public final JSONObject b;

    public SkuDetails(String sku, JSONObject details) {
        this.sku = sku;
        this.b = details;
    }

    public String a() {
        return sku;
    }
}
