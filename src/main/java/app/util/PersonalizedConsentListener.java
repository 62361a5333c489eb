/*
 * Click handler for one choice in a consent dialog. It closes the dialog, thanks the user, and
 * records that ads stay on in personalized form, both in FastSave flags and in the consent SDK
 * status.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Listen for Personalized Consent
 */
public class PersonalizedConsentListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public PersonalizedConsentListener(final Dialog dialog, final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AdsHelper.showMessage(context, "Thank you for continue to see personalize ads!");
        // The three flags are saved together: ads are kept, non-personalized mode is off, and
        // consent is marked as set.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", false);
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
    }

}
