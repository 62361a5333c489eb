// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter, named only as the class whose extras
// (such as "npa") an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
