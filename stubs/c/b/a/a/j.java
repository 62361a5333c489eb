// Stand-in for Play billing's product-details response listener under the obfuscated name c.b.a.a.j;
// it is a SkuDetailsResponseListener (a(result, details)).
package c.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public interface j extends SkuDetailsResponseListener {
}
