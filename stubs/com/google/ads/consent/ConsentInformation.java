// Stand-in for Google's Consent SDK ConsentInformation, under both the names the app calls it by
// (getInstance / d, setConsentStatus / k; i is the consent-info update). The status set is kept in
// SharedPreferences; an update answers it (UNKNOWN until one is set) on the main looper, and the
// request counts as outside the EEA unless a test calls setInEea(true).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public final SharedPreferences preferences;

    public ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public static ConsentInformation d(Context context) {
        return getInstance(context);
    }

    public void i(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    public void setConsentStatus(ConsentStatus consentStatus, String source) {
        preferences.edit().putString("consent_status", consentStatus.name()).apply();
    }

    public void k(ConsentStatus consentStatus, String source) {
        setConsentStatus(consentStatus, source);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return preferences.getBoolean("in_eea", false);
    }

    public void setInEea(boolean inEea) {
        preferences.edit().putBoolean("in_eea", inEea).apply();
    }
}
