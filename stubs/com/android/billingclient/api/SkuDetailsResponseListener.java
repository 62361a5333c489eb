// Stand-in for Play billing's SkuDetailsResponseListener; the code implements it as c.b.a.a.j,
// with its obfuscated method a(result, details).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void a(c.b.a.a.g billingResult, List<SkuDetails> skuDetailsList);
}
