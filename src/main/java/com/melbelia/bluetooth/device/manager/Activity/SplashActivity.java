/*
 * Runs the launch screen. onCreate sets a default theme flag when none is set and connects a
 * BillingClient. It records an already-owned ad-removal purchase in FastSave, posts
 * SplashConsentRunner after 5 s, and reads a remote text resource on a worker thread, storing the
 * first line's five "::" fields in prefs as ad unit ids. loadAds either loads an interstitial with
 * the stored id or calls scheduleStart, and openStartActivity ends the screen by opening
 * StartActivity. The shared fields adRequest, adShowing and prefs carry state between these static
 * and instance entry points, and prefs must exist before loadAds reads it.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.callbacks.AdRemovalPurchaseListener;
import app.ads.callbacks.SplashStartRunnable;
import app.ads.callbacks.SplashInterstitialLoadCallback;
import app.ads.callbacks.SplashBillingListener;
import app.ads.callbacks.SplashConsentRunner;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;
import app.util.ThemePrefs;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.Constant;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * Compared with BillingResult response codes in onPurchasesUpdated; 0 is the billing library's
     * OK code.
     */
    public static final int responseOk = 0;
    public BillingClient billingClient;
    public String logTag = "SplashActivity :";
    /**
     * scheduleStart multiplies this by 1000, so the default 3 gives a 3000 ms wait before
     * StartActivity opens.
     */
    public int splashDelaySeconds = 3;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Set true in loadAds just before the interstitial request and reset to false in
     * openStartActivity.
     */
    public boolean adShowing = false;
    public boolean splashDone = false;
    public ScreenMirroringPrefs prefs;
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before the fullscreen flag and super.onCreate, so themePrefs already exists when
        // the base class's onCreate runs.
        themePrefs = new ThemePrefs(SplashActivity.this);
        AppState.adsEnabled = false;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        prefs = new ScreenMirroringPrefs(SplashActivity.this);

        // On a fresh install none of the seven theme flags is true, so the default theme is
        // switched on and at least one theme flag is set from then on.
        if (!themePrefs.isPurple() && !themePrefs.isCrayola()
                && !themePrefs.isGreen() && !themePrefs.isYellow() && !themePrefs.isLightCoral() && !themePrefs.isNightMode()
                && !themePrefs.isDefault()) {
            themePrefs.setDefault(true);
        }

        setContentView(R.layout.activity_splash_screen);

        //version text
        versionText = findViewById(R.id.tvVersion);
        versionText.setText("Version 1.9.2.9.1.2");

        // Registering this activity as the listener routes every purchase result to
        // onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(SplashActivity.this).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new SplashBillingListener(this));

        // Runs straight after startConnection without waiting for its listener; a null result or
        // an empty list leaves REMOVE_ADS untouched.
        final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");

        if (purchasesResult != null) {
            List<Purchase> list = purchasesResult.getPurchasesList();
            if (list != null && !list.isEmpty()) {
                for (Purchase purchase : list) {
                    // This loop only ever sets REMOVE_ADS to true and never clears it, so a stored
                    // true survives even when the query returns nothing.
                    if (purchase.getSku().equals(Constant.remove_ads_sku)) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    }
                }
            }
        }

        // The consent step is posted to the main looper and runs 5000 ms after onCreate,
        // independent of the network read below.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashConsentRunner(this), 5000L);
        // The network read runs on its own thread, and the results are written to prefs only after
        // hopping back to the UI thread.
        new Thread(new Runnable() {
            public void run() {
                // Each line of the remote file holds the ad unit ids separated by "::"
                List<String> lines = new ArrayList<>();
                // Try-with-resources closes the stream; any failure, including a bad URL, sets
                // lines to null so the UI step stores nothing.
                try (InputStream inputStream = new URL(AppState.selectedName).openConnection().getInputStream()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        lines.add(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    lines = null;
                }
                final List<String> finalLines = lines;
                SplashActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only the first line is used and it needs at least five fields. For
                        // example "a::b::c::d::e::f" stores a as banner, b as interstitial, c as
                        // native, d as rewarded and e as app-open, and f is ignored; a line with
                        // fewer fields keeps the ids stored earlier.
                        if (finalLines != null && finalLines.size() > 0) {
                            Log.d("debugis", "" + finalLines.get(0));
                            final String[] names = finalLines.get(0).split("::");
                            if (names.length >= 5) {
                                prefs.editor.putString("adx_banner", names[0]);
                                // commit writes synchronously on each put, so every id is
                                // persisted before the next one is added.
                                prefs.editor.commit();
                                prefs.editor.putString("adx_interstitial", names[1]);
                                prefs.editor.commit();
                                prefs.editor.putString("adx_native", names[2]);
                                prefs.editor.commit();
                                prefs.editor.putString("adx_rewarded", names[3]);
                                prefs.editor.commit();
                                prefs.editor.putString("adx_appopen", names[4]);
                                prefs.editor.commit();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the task is moved back, the activity finished and the
        // process killed, so no posted splash callbacks run afterwards.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Static so callbacks holding only the activity can start the ad step; prefs must already be
     * set by onCreate.
     */
    public static void loadAds(final SplashActivity activity) {

        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // Posted before the load starts, so this runnable fires 15 s later whatever the load
            // callback does.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashStartRunnable(activity), 15000L);
            Bundle extras = new Bundle();
            // The "npa" extra is attached to the request only when SHOW_NON_PERSONALIZE_ADS is
            // true; otherwise a plain request is built.
            extras.putString("npa", "1");

            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                activity.adRequest = builder.build();
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                activity.adRequest = builder.build();
            }

            activity.adShowing = true;
            // The unit id comes from the value the background fetch stored; before any fetch has
            // succeeded, an empty string is passed.
            InterstitialAd.load(activity, activity.prefs.preferences.getString("adx_interstitial", ""), activity.adRequest, new SplashInterstitialLoadCallback(activity));
        } else {
            // Users without the Play Store flag skip ads and go to StartActivity after
            // splashDelaySeconds.
            activity.scheduleStart();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {

        int responseCode = billingResult.getResponseCode();

        if ( responseCode == responseOk && list != null) {
            // Handle purchases.
            for (Purchase purchase : list) {
                // State 1 is the billing library's PURCHASED state, so pending purchases are
                // skipped here.
                if (purchase.getPurchaseState() == 1) {

                    AdRemovalPurchaseListener adRemovalPurchaseListener = new AdRemovalPurchaseListener(this);
                    if (!purchase.isAcknowledged()) {

                        String purchaseToken = purchase.getPurchaseToken();

                        // A null token throws from this callback instead of sending an
                        // acknowledgement.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build();

                        billingClient.acknowledgePurchase(params, adRemovalPurchaseListener);
                    } else {
                        // Only an already acknowledged ad-removal purchase sets the flag and moves
                        // on; unacknowledged ones are handed to AdRemovalPurchaseListener.
                        if (purchase.getSku().equals(Constant.remove_ads_sku) ) {
                            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                            scheduleStart();
                        }
                    }
                }
            }
        } else if (billingResult.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.d(logTag, "User Canceled" + billingResult.getResponseCode());
        } else if (responseCode == 7) {
            // 7 refers to error key : ANDROID PRODUCT ALREADY PURCHASED ( no need to buy again)
            FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
        }
    }

    /**
     * Uses the main looper so openStartActivity runs on the UI thread; a second call schedules a
     * second start.
     */
    public final void scheduleStart() {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            public void run() {
                SplashActivity.openStartActivity(SplashActivity.this);
            }
        }, splashDelaySeconds * 1000);
    }

    /**
     * Clears adShowing before leaving, then finishes the splash so back navigation from
     * StartActivity does not return here.
     */
    public static void openStartActivity(SplashActivity activity) {
        activity.adShowing = false;
        activity.startActivity(new Intent(activity, StartActivity.class));
        activity.finish();
    }
}
