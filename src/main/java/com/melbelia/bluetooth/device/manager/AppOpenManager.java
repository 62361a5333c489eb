package com.melbelia.bluetooth.device.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.d.b.b.a.f;
import c.d.b.b.a.m;
import c.d.b.b.a.o;
import c.d.b.b.a.v.a_2;
import c.d.b.b.f.a.ah;
import c.d.b.b.f.a.an;
import c.d.b.b.f.a.bq;
import c.d.b.b.f.a.in;
import c.d.b.b.f.a.lo;
import c.d.b.b.f.a.on;
import c.d.b.b.f.a.qn;
import c.d.b.b.f.a.rm;
import c.d.b.b.f.a.sm;
import c.d.b.b.f.a.x10;
import app.util.AppState;
import app.util.ScreenMirroringPrefs;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Date;
import java.util.Objects;

/**
 * Keeps the current activity for app-open ads and registers itself for activity callbacks.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public Activity currentActivity;
    public ScreenMirroringPrefs prefs;
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    public FireBaseInitializeApp app;

    public AppOpenManager(FireBaseInitializeApp myApplication) {
        this.app = myApplication;
        // prefs is only set in onActivityCreated, so loadAd needs at least one activity to have
        // been created first.
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {

        // No new request is made while a loaded ad is under four hours old.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd as it was, and the next onStart tries again.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void a(m loadAdError) {
                    }

                    @Override
                    public void b(a_2 ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        // The age checked by isAdAvailable is measured from this timestamp.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                };
        f request;
        Bundle extras = new Bundle();
        // The "npa"="1" extras are attached only when SHOW_NON_PERSONALIZE_ADS is true. Otherwise
        // a plain request is built.
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            f.a_2 builder = new f.a_2();
            builder.a(AdMobAdapter.class, extras);
            request = builder.b();
        } else {
            f.a_2 builder = new f.a_2();
            request = new f(builder);
        }
        // A missing unit id gives an empty string, not null, so it passes the check below.
        String adUnitId = prefs.preferences.getString("adx_appopen", "");
        o.h(app, "Context cannot be null.");
        o.h(adUnitId, "adUnitId cannot be null.");
        o.h(request, "AdRequest cannot be null.");
        bq requestParcel = request.a();
        x10 adapterCreator = new x10();
        rm requestMapper = rm.a;
        try {
            sm adSizeParcel = sm.q();
            on adClient = qn.a.c;
            Objects.requireNonNull(adClient);
            lo adManager = (lo) new in(adClient, app, adSizeParcel, adUnitId, adapterCreator).d(app, false);
            an loadOptions = new an(1);
            // A null adManager means no request is sent and neither callback fires.
            if (adManager != null) {
                adManager.r2(loadOptions);
                adManager.x0(new ah(loadCallback, adUnitId));
                adManager.V(requestMapper.a(app, requestParcel));
            }
        } catch (RemoteException e) {
            c.d.b.b.a.y.a_2.k2("#007 Could not call remote method.", e);
        }
    }

    /**
     * 14400000 ms = 4 × 3,600,000 ms.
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
        // This is cleared for whichever activity is destroyed, so it can be null until the next
        // start or resume.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart");
        // Shows only when ads are not removed, the Play Store flag is set, no ad is showing, and
        // the held ad is fresh.
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)
                && FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)
                && !isShowingAd && isAdAvailable()) {
            if (AppState.adsEnabled) {
                appOpenAd.a(currentActivity);
                // An app-open ad shows once; the next start loads a new one.
                appOpenAd = null;
                return;
            }
            // With ads disabled, the held ad is dropped so the loadAd below fetches a new one.
            appOpenAd = null;
            isShowingAd = false;
        }
        loadAd();
    }

}
