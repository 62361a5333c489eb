// Stand-in for Play billing's result under the obfuscated name c.b.a.a.g; it is a BillingResult
// (fields a = response code, b = debug message), so one object serves both names.
package c.b.a.a;

import com.android.billingclient.api.BillingResult;

public class g extends BillingResult {
    public g(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
