/*
 * Stores theme choices as separate boolean flags in the private myThemeMode preferences, one key
 * per theme plus NightMode. Each getter returns false when its key was never written, so a fresh
 * install reports no theme selected. Each setter commits one key. Setting one flag never clears
 * another, so a caller that wants a single active theme must reset the others itself.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {

    public SharedPreferences preferences;

    public ThemePrefs(Context context) {
        preferences = context.getSharedPreferences("myThemeMode", Context.MODE_PRIVATE);
    }

    public boolean isCrayola() {
        return preferences.getBoolean("Crayola", false);
    }

    public boolean isDefault() {
        return preferences.getBoolean("Default", false);
    }

    public boolean isGreen() {
        return preferences.getBoolean("Green", false);
    }

    public boolean isLightCoral() {
        return preferences.getBoolean("LightCoral", false);
    }

    public boolean isPurple() {
        return preferences.getBoolean("Purple", false);
    }

    public boolean isNightMode() {
        return preferences.getBoolean("NightMode", false);
    }

    public boolean isYellow() {
        return preferences.getBoolean("Yellow", false);
    }

    /**
     * putBoolean takes a primitive, so valueSet is unboxed and passing null throws
     * NullPointerException.
     */
    public void setCrayola(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("Crayola", valueSet);
        // commit writes synchronously before returning, and its boolean success result is
        // discarded; the other setters below follow the same steps.
        preferencesEditor.commit();
    }

    public void setDefault(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("Default", valueSet);
        preferencesEditor.commit();
    }

    public void setGreen(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("Green", valueSet);
        preferencesEditor.commit();
    }

    public void setLightCoral(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("LightCoral", valueSet);
        preferencesEditor.commit();
    }

    public void setPurple(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("Purple", valueSet);
        preferencesEditor.commit();
    }

    public void setNightMode(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("NightMode", valueSet);
        preferencesEditor.commit();
    }

    public void setYellow(Boolean valueSet) {
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("Yellow", valueSet);
        preferencesEditor.commit();
    }

}
