// Stand-in for Play billing's client implementation under the obfuscated name c.b.a.a.d_2 (also what
// BillingClient.newBuilder(...).build() returns). It answers unpaid: the connection reports OK, queries
// find only the purchases and products a test put in BillingClient.purchases / BillingClient.products,
// acknowledging reports OK, a billing flow ends USER_CANCELED. Listeners hear on the main looper.
package c.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends BillingClient {
    public final h purchasesListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(String unused, Context context, h listener) {
        this.purchasesListener = listener;
    }

    @Override
    public void f(final e_2 listener) {
        handler.post(() -> listener.a(new g(BillingResponseCode.OK, "")));
    }

    @Override
    public Purchase.a_2 c(String skuType) {
        return new Purchase.a_2(new ArrayList<>(purchases));
    }

    @Override
    public void a(a_2 params, final b_2 listener) {
        for (Purchase purchase : purchases) {
            if (purchase.b().equals(params.a)) {
                purchase.acknowledged = true;
            }
        }
        handler.post(() -> listener.a(new g(BillingResponseCode.OK, "")));
    }

    @Override
    public void d(i params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : products) {
            if (params.b != null && params.b.contains(product.a())) {
                found.add(product);
            }
        }
        handler.post(() -> listener.a(new g(BillingResponseCode.OK, ""), found));
    }

    @Override
    public void b(Activity activity, f params) {
        handler.post(() -> purchasesListener.e(new g(BillingResponseCode.USER_CANCELED, ""), null));
    }
}
