// Stand-in for Play billing's SkuDetails: the product id and its details as JSON (e.g. "price").
// Test hook: new SkuDetails(sku, json) added to BillingClient.products.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    public final String sku;
    public final JSONObject details;

    public SkuDetails(String sku, JSONObject details) {
        this.sku = sku;
        this.details = details;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return details.optString("price");
    }
}
