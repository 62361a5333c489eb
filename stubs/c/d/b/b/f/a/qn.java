// Stand-in for the Google Mobile Ads SDK's client holder (obfuscated name as the app calls it:
// c.d.b.b.f.a.qn, read as qn.a.c), a value passed along.
package c.d.b.b.f.a;

public class qn {

    public static final qn a = new qn();

    public final on c = new on();
}
