// Stand-in for Play billing's purchases-updated listener under the obfuscated name c.b.a.a.h
// (PurchasesUpdatedListener extends it).
package c.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void e(g billingResult, List<Purchase> purchases);
}
