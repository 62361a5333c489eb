// Stand-in for Play billing's billing flow params under the obfuscated name c.b.a.a.f, with its
// builder f.a_2 (b(skuDetails), a() builds).
package c.b.a.a;

import com.android.billingclient.api.SkuDetails;

public class f {
    public final SkuDetails skuDetails;

    public f(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static class a_2 {
        public SkuDetails skuDetails;

        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public f a() {
            return new f(skuDetails);
        }
    }
}
