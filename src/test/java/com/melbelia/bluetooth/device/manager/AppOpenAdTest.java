/*
 * Robolectric test of the app-open ad manager that FireBaseInitializeApp creates. It launches
 * StartActivity, then moves ProcessLifecycleOwner's registry between CREATED and STARTED to send
 * the app to the background and back. After each step it reads isAdAvailable. Idling the main
 * looper lets queued main-thread work run before a check that depends on it.
 */
package com.melbelia.bluetooth.device.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.AppState;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app-open ad: its own class, so that only this test's application observes the process lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void appOpenAdLoadsWhenTheProcessComesToTheForeground() {
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // An ad is placed in AppOpenAd.next before any foreground event. Building the activity
        // alone leaves none available, as the next assertion checks.
        AppOpenAd.next = new AppOpenAd();
        Robolectric.buildActivity(StartActivity.class).setup();
        AppOpenManager manager = ((FireBaseInitializeApp) RuntimeEnvironment.getApplication()).appOpenManager;
        assertFalse(manager.isAdAvailable());

        // Under Robolectric the process lifecycle is a LifecycleRegistry, so the test can set its
        // state directly instead of through activities.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.setCurrentState(Lifecycle.State.STARTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.isAdAvailable());

        // The next time the app comes to the foreground the ad is shown, once; the one after loads anew.
        AppState.adsEnabled = true;
        AppOpenAd.next = new AppOpenAd();
        // CREATED then STARTED is one trip to the background and back; this foreground uses the ad
        // loaded above.
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        // Availability drops during the state change itself, with no looper idle needed.
        assertFalse(manager.isAdAvailable());
        process.setCurrentState(Lifecycle.State.CREATED);
        process.setCurrentState(Lifecycle.State.STARTED);
        // The idle lets the new load run, which takes the second AppOpenAd placed in next above.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());
    }
}
