// Stand-in for Google's Consent SDK ConsentInfoUpdateListener: told the consent status once a consent-info
// update is answered, or why it failed.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
