/*
 * Drives the app's splash and start screens under Robolectric and checks what they store, show and
 * start. Each test builds an activity with buildActivity(...).setup(), then advances the main
 * looper, either by idle(seconds) or by idling pending work, so that timed and posted steps run
 * before the assertions. The billing and ad stubs keep what they serve in static fields, and setUp
 * empties them so each test begins with no purchases, products or queued ads. Results are read
 * back through FastSave flags, ConsentInformation, shared preferences and the shadows' records of
 * started activities, services, dialogs and toasts.
 */
package com.melbelia.bluetooth.device.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.melbelia.bluetooth.device.manager.Activity.HomeActivity;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.melbelia.bluetooth.device.manager.Activity.SplashActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;
import com.melbelia.bluetooth.device.manager.LocalNotifications.EveningNotifyService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.MorningNotifyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.util.ThemePrefs;

/**
 * The start of the app: splash, its consent dialog, the start screen, the themes, the start screen's
 * ads and the ad-free purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Robolectric's application for the current test; it is fetched again in setUp because each
     * test runs with a fresh one.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The billing stub keeps its purchases and products in static lists that outlive a single
        // test, so clearing them here means each test holds only what it adds itself.
        BillingClient.purchases.clear();
        BillingClient.products.clear();
        // With no next native or interstitial ad, nothing is queued to be served unless a test
        // sets one.
        NativeAd.next = null;
        InterstitialAd.next = null;
    }

    private static boolean saved(String key) {
        // False is the default, so a key that was never written reads as not set.
        return FastSave.getInstance().getBoolean(key, false);
    }

    private static void idle(int seconds) {
        // Runs the main-looper tasks that fall due within this many seconds and moves the clock
        // on; calls add up, so idle(7) followed by idle(2) reaches 9 s.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String nextActivity(Activity activity) {
        // Takes the next started intent off the shadow's queue, so a second call sees the one
        // after it rather than the same one again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null means the activity has started nothing since the last read; otherwise this is the
        // target's class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    // Job 1: version text, default theme on first run, Start after the 5 s runner and the 3 s delay.
    @Test
    public void splashShowsVersionStoresDefaultThemeAndOpensStart() {
        // setup() runs create, start, postCreate, resume and visible, so the screen is fully up
        // before any check.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Version 1.9.2.9.1.2", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        assertTrue(new ThemePrefs(app).isDefault());
        // Nothing has started at 7 s but Start has by 9 s, so the hand-over falls after 7 s and no
        // later than 9 s.
        idle(7);
        assertNull(nextActivity(splash));
        idle(2);
        assertEquals(StartActivity.class.getName(), nextActivity(splash));
        assertTrue(splash.isFinishing());
        // With no EEA status set, the splash leaves EEA_USER unset.
        assertFalse(saved("EEA_USER"));
    }

    // Job 2: an EEA user without consent gets the splash consent dialog; non-personalized is stored.
    @Test
    public void splashConsentDialogStoresNonPersonalizedChoiceAndGoesOn() {
        // Set before the splash is built, so its consent check already sees an EEA user.
        ConsentInformation.getInstance(app).setInEea(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds is short of the nine the first test needed to reach Start, so the dialog is
        // checked before any hand-over.
        idle(6);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(saved("EEA_USER"));
        dialog.findViewById(R.id.btn_splash_non_personalized).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("Thank you for continue to see non-personalize ads!", ShadowToast.getTextOfLatestToast());
        // Non-personalized consent keeps ads on: REMOVE_ADS stays false while
        // SHOW_NON_PERSONALIZE_ADS and ADS_CONSENT_SET are set.
        assertFalse(saved("REMOVE_ADS"));
        assertTrue(saved("SHOW_NON_PERSONALIZE_ADS"));
        assertTrue(saved("ADS_CONSENT_SET"));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        // A further 4 s, 10 s in all, lets the splash go on to Start once the choice is made.
        idle(4);
        assertEquals(StartActivity.class.getName(), nextActivity(splash));
    }

    // Job 3: the start screen's name, switch, cards, rate and remove-ads dialogs, reminder services.
    @Test
    public void startScreenSwitchCardsDialogsAndReminders() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Start is expected to show this adapter name in atv_b_name.
        adapter.setName("Test Phone");
        // Granted before the activity is built, so any BLUETOOTH permission check made during
        // setup passes.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("Test Phone", ((TextView) start.findViewById(R.id.atv_b_name)).getText().toString());
        assertEquals("On", ((TextView) start.findViewById(R.id.atv_b_on_off)).getText().toString());
        assertTrue(adapter.isEnabled());

        View bluetoothSwitch = start.findViewById(R.id.switch_on_off);
        // The switch toggles: one click turns the adapter off and stores false under BLUETOOTH,
        // and a second turns it back on and stores true; the opposite defaults in the two
        // getBoolean calls make sure a stored value is read rather than the fallback.
        bluetoothSwitch.performClick();
        assertFalse(adapter.isEnabled());
        assertEquals("Off", ((TextView) start.findViewById(R.id.atv_b_on_off)).getText().toString());
        assertEquals("ON", ((TextView) start.findViewById(R.id.atv_change_b_on_off)).getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("BLUETOOTH", true));
        bluetoothSwitch.performClick();
        assertTrue(adapter.isEnabled());
        assertEquals("On", ((TextView) start.findViewById(R.id.atv_b_on_off)).getText().toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("BLUETOOTH", false));

        start.findViewById(R.id.iv_start).performClick();
        // Idles the main looper so any work the click posted has run before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextActivity(start));

        start.findViewById(R.id.cvSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextActivity(start));

        start.findViewById(R.id.iv_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        Button rateNow = rate.findViewById(R.id.dialog_conform_btn_yes);
        assertEquals("Rate now", rateNow.getText().toString());
        rateNow.performClick();
        // Read straight from the shadow rather than through nextActivity, because the action and
        // data URI are checked, not just a class name.
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.melbelia.bluetooth.device.manager",
                store.getData().toString());
        assertFalse(rate.isShowing());

        start.findViewById(R.id.iv_remove_ads).performClick();
        Dialog inApp = ShadowDialog.getLatestDialog();
        assertTrue(inApp.isShowing());
        inApp.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(inApp.isShowing());

        // No reminder service is running right after setup; 3 s of idle then starts the morning
        // service and after it the evening one, in that order on the shadow's queue.
        assertNull(shadowOf(app).getNextStartedService());
        idle(3);
        assertEquals(MorningNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(EveningNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutBluetoothHardwareStartClosesWithAMessage() {
        // Must be set before the activity is built, since the finish and toast are already
        // expected once setup returns.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        assertEquals("Bluetooth is not supported on this device", ShadowToast.getTextOfLatestToast());
    }

    // Job 12: each stored theme flag gives its style and bar colours.
    @Test
    public void baseActivityAppliesEachStoredTheme() {
        // Each row holds a stored theme flag followed by the expected primary and dark-primary
        // colours; the flag name does not predict the colour (Yellow maps to the Blue pair, Purple
        // to the Crayola pair), so take the pair from this table.
        Object[][] themes = {
                {"NightMode", R.color.colorPrimaryPink, R.color.colorPrimaryDarkPink},
                {"LightCoral", R.color.colorPrimaryCotta, R.color.colorPrimaryDarkCotta},
                {"Yellow", R.color.colorPrimaryBlue, R.color.colorPrimaryDarkBlue},
                {"Green", R.color.colorPrimaryCerulean, R.color.colorPrimaryDarkCerulean},
                {"Crayola", R.color.colorPrimaryDust, R.color.colorPrimaryDarkDust},
                {"Purple", R.color.colorPrimaryCrayola, R.color.colorPrimaryDarkCrayola},
                {"Default", R.color.colorPrimary, R.color.colorPrimaryDark},
        };
        for (Object[] theme : themes) {
            // Clearing first leaves exactly one flag in myThemeMode, so an earlier row's flag
            // cannot win; commit writes at once, before the new activity reads it.
            app.getSharedPreferences("myThemeMode", Context.MODE_PRIVATE).edit().clear()
                    .putBoolean((String) theme[0], true).commit();
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Resolves the colour resource to its ARGB int, the form that both the theme attribute
            // and the window bars report.
            int primary = ContextCompat.getColor(app, (Integer) theme[1]);

            TypedValue value = new TypedValue();
            // With resolveRefs true, references are followed, so value.data holds the final colour
            // rather than a resource id.
            start.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
            // The flag name is the failure message, so a failure names the theme row that broke.
            assertEquals(theme[0].toString(), primary, value.data);
            assertEquals(theme[0].toString(), primary, start.getWindow().getStatusBarColor());
            assertEquals(theme[0].toString(), ContextCompat.getColor(app, (Integer) theme[2]),
                    start.getWindow().getNavigationBarColor());
        }
    }

    // Job 17: the start native ad shows when one is served; no fill leaves the frame empty; an EEA user
    // without consent gets AdsHelper's consent dialog instead.
    @Test
    public void startNativeAdShowsWhenServedAndEeaUserIsAskedForConsent() {
        // Each test here that expects the start ad or an ad-free purchase to act sets
        // GOOGLE_PLAY_STORE_USER_ONLY first.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // The first and fourth arguments are expected back in ad_headline and tertiary below.
        NativeAd.next = new NativeAd("Pair faster", "Connect in one tap", "Install", "Ad Maker", "", null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, start.findViewById(R.id.ad_layout).getVisibility());
        ViewGroup frame = start.findViewById(R.id.native_ad_layout);
        assertEquals(1, frame.getChildCount());
        assertEquals("Pair faster", ((TextView) frame.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Ad Maker", ((TextView) frame.findViewById(R.id.tertiary)).getText().toString());

        // A second activity, built with no new NativeAd.next set, is the no-fill case: its ad
        // frame stays empty.
        StartActivity noFill = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) noFill.findViewById(R.id.native_ad_layout)).getChildCount());

        // Even with an ad queued, an EEA user with no stored consent gets a dialog and no ad in
        // the frame.
        FastSave.getInstance().saveBoolean("EEA_USER", true);
        NativeAd.next = new NativeAd("Pair faster", "Connect in one tap", "Install", "Ad Maker", "", null);
        StartActivity eea = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(consent.findViewById(R.id.btn_personalized) != null);
        assertEquals(0, ((ViewGroup) eea.findViewById(R.id.native_ad_layout)).getChildCount());
    }

    // Rule: both consent buttons of AdsHelper.requestConsent store the choice and the consent status.
    @Test
    public void consentButtonsStoreTheChoice() {
        // EEA_USER alone, with ADS_CONSENT_SET never written, is enough for setup to show the
        // consent dialog read below.
        FastSave.getInstance().saveBoolean("EEA_USER", true);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_personalized).performClick();
        assertEquals("Thank you for continue to see personalize ads!", ShadowToast.getTextOfLatestToast());
        assertFalse(saved("REMOVE_ADS"));
        assertFalse(saved("SHOW_NON_PERSONALIZE_ADS"));
        assertTrue(saved("ADS_CONSENT_SET"));
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());

        // ADS_CONSENT_SET is cleared before pause and resume so that the resume shows the consent
        // dialog again, and the second button is tested on it.
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", false);
        controller.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_non_personalized).performClick();
        assertFalse(again.isShowing());
        assertFalse(saved("REMOVE_ADS"));
        assertTrue(saved("SHOW_NON_PERSONALIZE_ADS"));
        assertTrue(saved("ADS_CONSENT_SET"));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
    }

    // Job 18 and the REMOVE_ADS rule: an owned "ad.free" purchase sets REMOVE_ADS; Start hides its ad
    // area and starts no reminders; Splash skips the consent and goes on to Start.
    @Test
    public void ownedAdFreePurchaseRemovesAds() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        ConsentInformation.getInstance(app).setInEea(true);
        // State 1 is PURCHASED in the billing stub, and the purchase is already acknowledged, so
        // no acknowledge step should come before REMOVE_ADS is set.
        BillingClient.purchases.add(new Purchase("ad.free", "token-1", 1, true));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The flag is already set when setup returns, before any idle.
        assertTrue(saved("REMOVE_ADS"));
        idle(9);
        // At 9 s, the time the first test needed to reach Start, no consent dialog is showing even
        // though the user is in the EEA.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(StartActivity.class.getName(), nextActivity(splash));

        NativeAd.next = new NativeAd("Pair faster", "Connect in one tap", "Install", "Ad Maker", "", null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Four seconds passes the 3 s after which the start-screen test saw reminder services, so
        // the null below shows that none were started.
        idle(4);
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.native_ad_layout)).getChildCount());
        assertNull(shadowOf(app).getNextStartedService());
    }

    // Rule: the purchases-updated path acknowledges a new "ad.free" purchase and then removes the ads;
    // an acknowledged one or "already owned" removes them at once; a cancelled flow does not.
    @Test
    public void purchasesUpdatedAcknowledgesAndRemovesAds() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, start.findViewById(R.id.ad_layout).getVisibility());

        // Code 1 is USER_CANCELED in the billing stub, and a cancelled flow must leave REMOVE_ADS
        // unset.
        start.onPurchasesUpdated(new BillingResult(1, ""), null);
        assertFalse(saved("REMOVE_ADS"));

        Purchase bought = new Purchase("ad.free", "token-2", 1, false);
        // Not yet acknowledged, and put in the stub's list so acknowledgePurchase can find it by
        // its token and mark it.
        BillingClient.purchases.add(bought);
        start.onPurchasesUpdated(new BillingResult(0, ""), Arrays.asList(bought));
        // Still false right after the update; the acknowledgement and the flag both arrive only
        // once posted main-looper work runs.
        assertFalse(saved("REMOVE_ADS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bought.isAcknowledged());
        assertTrue(saved("REMOVE_ADS"));
        assertEquals(View.GONE, start.findViewById(R.id.ad_layout).getVisibility());

        BillingClient.purchases.clear();
        // The list is emptied and the flag reset so the splash's own start-up purchase check
        // cannot set REMOVE_ADS; only the calls below can.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // An already acknowledged purchase sets the flag at once, with no idle.
        splash.onPurchasesUpdated(new BillingResult(0, ""), Arrays.asList(new Purchase("ad.free", "token-3", 1, true)));
        assertTrue(saved("REMOVE_ADS"));
        FastSave.getInstance().saveBoolean("REMOVE_ADS", false);
        // Code 7 is ITEM_ALREADY_OWNED in the stub, and with a null list it still sets REMOVE_ADS,
        // which was reset to false just before.
        splash.onPurchasesUpdated(new BillingResult(7, ""), null);
        assertTrue(saved("REMOVE_ADS"));
    }
}
