// Stand-in for the Google Mobile Ads SDK's AdListener; it is c.d.b.b.a.c_2 under its public name, and a
// failed load, c(error), reaches onAdFailedToLoad.
package com.google.android.gms.ads;

import c.d.b.b.a.c_2;
import c.d.b.b.a.m;

public abstract class AdListener extends c_2 {

    @Override
    public void c(m loadAdError) {
        onAdFailedToLoad(loadAdError);
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
