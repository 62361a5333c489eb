// Stand-in for the Google Mobile Ads SDK's AdRequest and AdRequest.Builder; they are c.d.b.b.a.f and
// f.a_2 under their public names.
package com.google.android.gms.ads;

import c.d.b.b.a.f;

public class AdRequest extends f {

    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends f.a_2 {

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
