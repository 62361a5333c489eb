/*
 * Drives the settings, theme, rate-exit and privacy screens, the daily reminder services and the
 * push service under Robolectric. It checks started intents, dialogs, toasts, scheduled alarms and
 * posted notifications. Before each test, clearStatics resets the static billing and ad fields, so
 * values one test sets do not carry into the next. idle drains tasks already due on the main
 * looper, and settings and click run it after setup and after each click so posted work has
 * finished before asserting. The reminder tests create a notify service to schedule its alarm,
 * find it by receiver with alarmFor, fire it and count new notifications in firedReminders, and
 * check the trigger's wall-clock time with assertAt.
 */
package com.melbelia.bluetooth.device.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.messaging.RemoteMessage;
import com.melbelia.bluetooth.device.manager.Activity.PrivacyPolicyActivity;
import com.melbelia.bluetooth.device.manager.Activity.RateExitActivity;
import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;
import com.melbelia.bluetooth.device.manager.Activity.ThemeActivity;
import com.melbelia.bluetooth.device.manager.Firebase.MyFireBaseMessagingService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.EveningNotifyService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.EveningReceiver;
import com.melbelia.bluetooth.device.manager.LocalNotifications.MorningNotifyService;
import com.melbelia.bluetooth.device.manager.LocalNotifications.MorningReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.ThemePrefs;

/** Settings, theme, rate-exit and privacy screens; daily reminders; push messages (PLAN §1 jobs 10, 11, 13-16). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndServicesTest {

    /**
     * The share text must end with a newline followed by this address, and both the rate intents
     * must carry it as their data.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.melbelia.bluetooth.device.manager";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearStatics() {
        // Tests fill these static lists and fields to set what the billing and ad classes hand
        // back, so they are emptied before each test.
        BillingClient.purchases.clear();
        BillingClient.products.clear();
        NativeAd.next = null;
        InterstitialAd.next = null;
        AdManagerAdView.fillNext = false;
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper without moving the clock, so clicks'
        // posted work and dialog shows complete before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingActivity settings() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The id must exist in the activity's layout, or findViewById returns null and the click
     * throws.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void settingsRowsShareRateMoreAppsPrivacyAndBack() {
        SettingActivity activity = settings();

        click(activity, R.id.rl_share_app);
        // The share row starts a chooser, and the actual send intent travels inside its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));

        click(activity, R.id.rl_rate);
        // Rating goes through a confirm dialog, and the store intent is started only after its yes
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        click(activity, R.id.rl_more);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity, R.id.rl_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licensesDialogShowsTheNoticesWithClose() {
        SettingActivity activity = settings();
        click(activity, R.id.rl_licenses);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Close", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The notices are HTML loaded into a WebView inside the dialog, found by searching its
        // decor view.
        WebView webView = findWebView(dialog.getWindow().getDecorView());
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Dexter") && html.contains("MKLoader") && html.contains("LicensesDialog"));
    }

    /**
     * Depth-first search that returns the first WebView, or null when the tree has none; for a
     * view that is not a group the loop does not run.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void themeDialogChangeAppliesEachOfTheSevenThemesAndRestartsAtStart() {
        // default last: it must clear the flag the previous pick stored
        int[] cards = {R.id.cv_wine_theme, R.id.cv_lapis_lazuli_theme, R.id.cv_grullo_theme,
                R.id.cv_english_violet_theme, R.id.cv_gunmetal_theme, R.id.cv_ocean_theme, R.id.cv_default_theme};
        // ticks[i] is the check mark for cards[i], so the two arrays must stay in the same order.
        int[] ticks = {R.id.cbox_wine_theme, R.id.cbox_lapis_lazuli_theme, R.id.cbox_grullo_theme,
                R.id.cbox_english_violet_theme, R.id.cbox_gunmetal_theme, R.id.cbox_ocean_theme, R.id.cbox_default_theme};
        for (int i = 0; i < cards.length; i++) {
            int card = cards[i];
            // A fresh settings screen is built each round, because Change finishes the previous
            // one.
            SettingActivity activity = settings();
            click(activity, R.id.rl_theme);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(card).performClick();
            CardView change = dialog.findViewById(R.id.btn_change);
            // The Change button's colour after the pick is kept so it can be compared with the
            // status bar of the next screen.
            int shown = change.getCardBackgroundColor().getDefaultColor();
            change.performClick();

            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
            assertEquals(StartActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // the next screen wears the colour the dialog showed for the pick
            SettingActivity next = settings();
            assertEquals(shown, next.getWindow().getStatusBarColor());
            // reopened, the dialog ticks the card that was picked
            click(next, R.id.rl_theme);
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(ticks[i]).getVisibility());
        }
        // After the default theme, picked last, a new settings screen falls back to colorPrimary.
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), settings().getWindow().getStatusBarColor());
    }

    @Test
    public void themeDialogChangeWithNothingPickedKeepsTheStoredThemeAndOpensStart() {
        // Purple is stored first so the test can show that Change with no card picked keeps it and
        // sets no other flag.
        new ThemePrefs(app).setPurple(true);
        SettingActivity activity = settings();
        click(activity, R.id.rl_theme);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_change).performClick();

        ThemePrefs prefs = new ThemePrefs(app);
        assertTrue(prefs.isPurple());
        assertFalse(prefs.isDefault() || prefs.isNightMode() || prefs.isLightCoral() || prefs.isYellow()
                || prefs.isGreen() || prefs.isCrayola());
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proDialogYesRunsTheAdFreeBillingFlowNoDismisses() throws Exception {
        BillingClient.products.add(new SkuDetails("ad.free", new JSONObject("{\"price\":\"$1\"}")));
        SettingActivity activity = settings();
        final List<String> launched = new ArrayList<>();
        // The client is swapped for a subclass that records each launched product id before
        // running the normal flow.
        activity.billingClient = new BillingClient(activity) {
            @Override
            public BillingResult launchBillingFlow(Activity from, BillingFlowParams params) {
                launched.add(params.skuDetails.getSku());
                return super.launchBillingFlow(from, params);
            }
        };

        // Yes must close the dialog and launch exactly one flow, for the ad.free product.
        click(activity, R.id.cv_pro);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, launched.size());
        assertEquals("ad.free", launched.get(0));
        // the stand-in's flow ends USER_CANCELED: nothing is stored
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));

        // No only closes the dialog; the launch count staying at one shows no second flow started.
        click(activity, R.id.cv_pro);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, launched.size());
    }

    @Test
    public void updateCheckOnCreateStartsNothingAndItsResultShowsStartDownload() {
        SettingActivity activity = settings();
        // the update stand-in answers "no update": no update flow is started
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // Request code 1 with RESULT_OK shows no toast, while code 107 with RESULT_CANCELED shows
        // the download toast; both calls go straight to the activity's result handler.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        activity.onActivityResult(107, Activity.RESULT_CANCELED, null);
        assertEquals("Start Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsHidesTheSettingsAdArea() {
        // With the store-user flag on and a fill ready, the banner area is visible and holds one
        // ad view.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        AdManagerAdView.fillNext = true;
        ViewGroup banner = settings().findViewById(R.id.ad_layout_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        // Once REMOVE_ADS is also on, the area is gone and empty even though a fill is ready.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        AdManagerAdView.fillNext = true;
        banner = settings().findViewById(R.id.ad_layout_banner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void themeScreenSavesTheRadioPickAndOpensStart() {
        // Purple is stored first so that picking coral can be seen to clear it.
        new ThemePrefs(app).setPurple(true);
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        click(activity, R.id.rbCoral);
        click(activity, R.id.theme);

        ThemePrefs prefs = new ThemePrefs(app);
        assertTrue(prefs.isLightCoral());
        assertFalse(prefs.isPurple() || prefs.isDefault() || prefs.isNightMode() || prefs.isYellow()
                || prefs.isGreen() || prefs.isCrayola());
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateExitScreenShowsItsNativeAdRatesAndExits() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // The next native ad is preset, and its headline and advertiser texts must appear in the
        // inflated layout's headline and tertiary views.
        NativeAd.next = new NativeAd("Headline", "Body", "Install", "Advertiser", null, null);
        RateExitActivity activity = Robolectric.buildActivity(RateExitActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_layout).getVisibility());
        ViewGroup nativeLayout = activity.findViewById(R.id.native_ad_layout);
        assertEquals(1, nativeLayout.getChildCount());
        assertEquals("Headline", ((TextView) nativeLayout.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Advertiser", ((TextView) nativeLayout.findViewById(R.id.tertiary)).getText().toString());

        click(activity, R.id.btn_rate_now);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());

        click(activity, R.id.btn_exit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyScreenLoadsThePolicyPage() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The activity's webView field is read directly, and its last loaded URL is compared.
        assertEquals("https://policy.example/apps", shadowOf(activity.webView).getLastLoadedUrl());
    }

    /**
     * Returns the first scheduled alarm whose pending intent targets the given receiver class, or
     * null if none does.
     */
    private ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Checks the local hour and minute, and that the trigger is after now and no more than 24
     * hours ahead. For example, at 21:00 the 20:00 reminder must be set for 20:00 tomorrow, 23
     * hours away.
     */
    private static void assertAt(long millis, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        assertTrue(millis > now && millis <= now + TimeUnit.DAYS.toMillis(1));
    }

    private int firedReminders(Class<? extends Service> service, Class<?> receiver) {
        // Creating the service schedules the receiver's alarm that is looked up next.
        Robolectric.buildService(service).create();
        ScheduledAlarm alarm = alarmFor(receiver);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are counted before and after firing, so the result covers only what this
        // one alarm posted.
        int before = shadowOf(notifications).getAllNotifications().size();
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        // re-armed 24 h after the trigger it fired on, waking the device as the first alarm did
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // For example, a trigger at 09:30 today must be followed by one at 09:30 tomorrow, exactly
        // one day in milliseconds later.
        assertEquals(alarm.triggerAtTime + TimeUnit.DAYS.toMillis(1), alarmFor(receiver).triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, alarmFor(receiver).type);
        return shadowOf(notifications).getAllNotifications().size() - before;
    }

    @Test
    public void dailyRemindersAt0930And2000PostAndReArm() {
        Robolectric.buildService(MorningNotifyService.class).create();
        Robolectric.buildService(EveningNotifyService.class).create();
        assertAt(alarmFor(MorningReceiver.class).triggerAtTime, 9, 30);
        assertAt(alarmFor(EveningReceiver.class).triggerAtTime, 20, 0);

        // Each fired reminder posts exactly one notification, and every posted one is titled with
        // the app name and opens the start screen.
        assertEquals(1, firedReminders(MorningNotifyService.class, MorningReceiver.class));
        assertEquals(1, firedReminders(EveningNotifyService.class, EveningReceiver.class));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
            assertEquals(StartActivity.class.getName(),
                    shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void remindersAreNotPostedWithRemoveAdsButStillReArm() {
        // With REMOVE_ADS set nothing is posted, yet firedReminders still checks that each alarm
        // is rearmed a day later.
        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        assertEquals(0, firedReminders(MorningNotifyService.class, MorningReceiver.class));
        assertEquals(0, firedReminders(EveningNotifyService.class, EveningReceiver.class));
    }

    @Test
    public void rebootRestartsBothReminderServices() {
        // A boot broadcast must start both reminder services. Every started service is drained
        // from the queue, so their order does not matter.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(MorningNotifyService.class.getName()));
        assertTrue(started.contains(EveningNotifyService.class.getName()));
    }

    @Test
    public void pushMessageAndNewTokenAreTakenWithoutPostingAnything() {
        // The service is built and created through Robolectric, then handed a message and a token
        // directly.
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("message", "Hello");
        service.onMessageReceived(new RemoteMessage(bundle));
        service.onNewToken("token-1");

        // the app's push handler keeps notifications switched off
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Neither the message nor the token turns REMOVE_ADS on.
        assertFalse(FastSave.getInstance().getBoolean("REMOVE_ADS", false));
    }
}
