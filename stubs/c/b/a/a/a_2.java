// Stand-in for Play billing's acknowledge-purchase params under the obfuscated name c.b.a.a.a_2
// (AcknowledgePurchaseParams extends it): the token of the purchase to acknowledge.
package c.b.a.a;

public class a_2 {
    public String a;
}
