// Stand-in for Google's Consent SDK ConsentInformation. The status set is kept in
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

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = getConsentStatus();
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    public void setConsentStatus(ConsentStatus consentStatus, String source) {
        preferences.edit().putString("consent_status", consentStatus.name()).apply();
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
