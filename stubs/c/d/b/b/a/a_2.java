// Stand-in for the Google Mobile Ads SDK's ad error (obfuscated name as the app calls it: c.d.b.b.a.a_2),
// handed to a full-screen callback when an ad fails to show. This stand-in never fails to show.
package c.d.b.b.a;

public class a_2 {
}
