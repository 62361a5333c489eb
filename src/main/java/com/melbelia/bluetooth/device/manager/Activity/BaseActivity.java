package com.melbelia.bluetooth.device.manager.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import b.b.c.j;
import b.i.c.a_2;

import app.util.ThemePrefs;

import com.melbelia.bluetooth.device.manager.R;

/**
 * Picks a style and bar colours from ThemePrefs before the superclass sets up the activity.
 */
public class BaseActivity extends j {

    public ThemePrefs themeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeHelper = new ThemePrefs(this);

        // The first matching check wins, so the order of these branches decides the style when
        // several checks are true.
        if (themeHelper.isNightMode()) {
            setTheme(R.style.PinkTheme);

            // setStatusBarColor and setNavigationBarColor exist from API 21 only. Older devices
            // keep the style's own bar colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryPink));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkPink));
            }
        } else if (themeHelper.isLightCoral()) {
            setTheme(R.style.CottaTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryCotta));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkCotta));
            }
        } else if (themeHelper.isYellow()) {
            // Styles are mapped as written: isYellow uses BlueTheme, isGreen CeruleanTheme,
            // isCrayola DustTheme and isPurple CrayolaTheme.
            setTheme(R.style.BlueTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryBlue));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkBlue));
            }
        } else if (themeHelper.isGreen()) {
            setTheme(R.style.CeruleanTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryCerulean));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkCerulean));
            }
        } else if (themeHelper.isCrayola()) {
            setTheme(R.style.DustTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryDust));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkDust));
            }
        } else if (themeHelper.isPurple()) {
            setTheme(R.style.CrayolaTheme);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.setStatusBarColor(a_2.b(this, R.color.colorPrimaryCrayola));
                window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDarkCrayola));
            }
        } else {
            // Every remaining case gets AppTheme and the same primary colours, whatever isDefault
            // returns.
            boolean isDefault = themeHelper.isDefault();
            setTheme(R.style.AppTheme);

            if (isDefault) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(a_2.b(this, R.color.colorPrimary));
                    window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = this.getWindow();
                    window.setStatusBarColor(a_2.b(this, R.color.colorPrimary));
                    window.setNavigationBarColor(a_2.b(this, R.color.colorPrimaryDark));
                }
            }
        }
        // This comes after setTheme so the chosen style is in place when the superclass and later
        // setContentView read theme attributes.
        super.onCreate(savedInstanceState);
    }
}
