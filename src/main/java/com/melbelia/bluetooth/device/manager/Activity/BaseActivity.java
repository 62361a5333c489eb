/*
 * Applies a colour theme chosen from ThemePrefs before the activity's own setup, and on Android
 * 5.0 and later tints the status and navigation bars to match. Subclasses inherit the themePrefs
 * field and get the theme by calling super.onCreate before inflating views.
 */
package com.melbelia.bluetooth.device.manager.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.ThemePrefs;

import com.melbelia.bluetooth.device.manager.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Assigned at the start of each onCreate, so subclasses may read it once super.onCreate has
     * returned.
     */
    public ThemePrefs themePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themePrefs = new ThemePrefs(this);

        // The checks run in a fixed order and the first true one picks the style. If several
        // preferences report true, the earlier branch wins; for example, isNightMode beats
        // isPurple.
        if (themePrefs.isNightMode()) {
            setTheme(R.style.PinkTheme);

            // setStatusBarColor and setNavigationBarColor exist only from API 21 (LOLLIPOP), hence
            // the guard in each branch. On older devices only the style is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryPink));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkPink));
            }
        } else if (themePrefs.isLightCoral()) {
            setTheme(R.style.CottaTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryCotta));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkCotta));
            }
        } else if (themePrefs.isYellow()) {
            setTheme(R.style.BlueTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryBlue));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkBlue));
            }
        } else if (themePrefs.isGreen()) {
            setTheme(R.style.CeruleanTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryCerulean));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkCerulean));
            }
        } else if (themePrefs.isCrayola()) {
            setTheme(R.style.DustTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDust));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkDust));
            }
        } else if (themePrefs.isPurple()) {
            setTheme(R.style.CrayolaTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryCrayola));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDarkCrayola));
            }
        } else {
            // When no named preference is true, AppTheme is used, and the bars get colorPrimary
            // and colorPrimaryDark whatever isDefault returns.
            boolean isDefault = themePrefs.isDefault();
            setTheme(R.style.AppTheme);

            if (isDefault) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
                }
            }
        }
        // super.onCreate runs after setTheme, so AppCompat and any views inflated later take their
        // attributes from the chosen style. This includes views from setContentView in subclasses.
        super.onCreate(savedInstanceState);
    }
}
