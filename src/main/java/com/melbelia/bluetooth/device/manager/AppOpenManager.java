/*
 * Keeps one app-open ad cached for the process and shows it when the app comes back to the
 * foreground. It watches every activity's lifecycle to track the current activity and to create
 * the prefs that hold unit ids. It also watches the process lifecycle, whose ON_START shows the
 * cached ad or loads a new one. A cached ad counts only while under four hours old and is shown
 * once.
 */
package com.melbelia.bluetooth.device.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.AppState;
import app.util.ScreenMirroringPrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public ScreenMirroringPrefs prefs;
    public static boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load; 0 until one succeeds.
     */
    public long loadTime = 0;
    public FireBaseInitializeApp app;

    public AppOpenManager(FireBaseInitializeApp myApplication) {
        this.app = myApplication;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {

        // A fresh cached ad is kept rather than replaced by a new request.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    // A failed load leaves appOpenAd as it was, so the next process start tries
                    // again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request;
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            request = builder.build();
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            request = builder.build();
        }
        // A missing unit id gives an empty string.
        String adUnitId = prefs.preferences.getString("adx_appopen", "");
        // prefs is set in onActivityCreated, so a load needs an activity to have been created
        // first. The ad is requested in portrait with the application as context.
        AppOpenAd.load(app, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Example: an ad loaded at time t is available up to t + 14,399,999 ms. From t + 14,400,000 ms
     * (4 × 60 × 60 × 1000) it counts as absent, and loadAd fetches a new one.
     */
    public boolean isAdAvailable() {
        // A loaded ad stays usable for four hours
        return appOpenAd != null && new Date().getTime() - loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        prefs = new ScreenMirroringPrefs(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Do nothing.
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Do nothing.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart");
        // The cached ad is shown only when ads are not removed, the user is flagged
        // GOOGLE_PLAY_STORE_USER_ONLY, no ad is showing and a fresh ad is cached. Every other case
        // falls through to loadAd.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)
                && FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)
                && !isShowingAd && isAdAvailable()) {
            if (AppState.adsEnabled) {
                appOpenAd.show(currentActivity);
                // An app-open ad shows once; the next start loads a new one.
                appOpenAd = null;
                return;
            }
            // With AppState.adsEnabled false, the cached ad is dropped, so the loadAd call below
            // starts a new request rather than returning early.
            appOpenAd = null;
            isShowingAd = false;
        }
        loadAd();
    }

}
