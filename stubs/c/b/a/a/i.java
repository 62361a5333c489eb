// Stand-in for Play billing's product-details query params under the obfuscated name c.b.a.a.i
// (SkuDetailsParams extends it): a = product type, b = the product ids asked for.
package c.b.a.a;

import java.util.List;

public class i {
    public String a;
    public List<String> b;
}
