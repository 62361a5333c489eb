/*
 * Walks the app from its launcher intent through at most five screens under Robolectric, printing
 * each screen's class name and its visible texts. launch gets the launcher intent from the package
 * manager and builds that activity. It then advances the main looper one second at a time until
 * the screen starts another activity, which becomes the next screen. launcherClass turns an
 * intent's component into an activity class, and print walks the window's view tree through
 * printTexts.
 */
package com.melbelia.bluetooth.device.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric, lets the
 * splash delays run out and prints each screen it reaches with the texts it shows.
 * Run it with: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // The initializer provider is set up before any activity is built, so
        // ProcessLifecycleOwner is initialized when the first screen starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent launcher = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melbelia.bluetooth.device.manager");
        Activity screen = Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get();
        // The loop stops early when a screen starts nothing within its 20 idle seconds.
        for (int step = 0; screen != null && step < 5; step++) {
            print(screen);
            Intent next = null;
            // Each pass moves the main looper on by one second, so delayed posts of up to 20
            // seconds get to run.
            for (int second = 0; next == null && second < 20; second++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                next = Shadows.shadowOf(screen).getNextStartedActivity();
            }
            screen = next == null ? null : Robolectric.buildActivity(launcherClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            // The intent must name an explicit component, otherwise getComponent is null here; a
            // missing class is rethrown unchecked.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Only shown TextViews with non-empty text are printed, but the children of every
        // ViewGroup are still walked depth-first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
