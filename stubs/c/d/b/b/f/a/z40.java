// Stand-in for the Google Mobile Ads SDK's loaded native ad (obfuscated name as the app calls it:
// c.d.b.b.f.a.z40, its icon in field c_4). A test puts one in "next" for the next native ad load
// (c.d.b.b.a.e_2 or the public AdLoader) to serve once.
package c.d.b.b.f.a;

import c.d.b.b.a.d0.b_2;

public class z40 extends b_2 {

    public static z40 next;

    public final String headline;
    public final String body;
    public final String callToAction;
    public final String advertiser;
    public final String store;
    public final y40 c_4;

    public z40(String headline, String body, String callToAction, String advertiser, String store, y40 icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.store = store;
        this.c_4 = icon;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public Image getIcon() {
        return c_4;
    }
}
