// Stand-in for Play billing's BillingResult (public name); c.b.a.a.g extends it.
// a = response code, b = debug message.
package com.android.billingclient.api;

public class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    public int getResponseCode() {
        return a;
    }
}
