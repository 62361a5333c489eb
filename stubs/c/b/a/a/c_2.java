// Stand-in for Play billing's client type under the obfuscated name c.b.a.a.c_2: the calls the code
// makes under these names. BillingClient extends it; d_2 does the work.
package c.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsResponseListener;

public abstract class c_2 {
    // connect; the listener hears the setup result
    public abstract void f(e_2 listener);

    // the purchases held for a product type
    public abstract Purchase.a_2 c(String skuType);

    // acknowledge a purchase
    public abstract void a(a_2 params, b_2 listener);

    // query product details
    public abstract void d(i params, SkuDetailsResponseListener listener);

    // launch a billing flow
    public abstract void b(Activity activity, f params);
}
