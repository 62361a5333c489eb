/*
 * Static helpers that store and read boolean flags in the default SharedPreferences. get_bluetooth
 * returns true when a key was never set. set_bluetooth uses commit, which writes synchronously and
 * blocks the calling thread.
 */
package com.melbelia.bluetooth.device.manager.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefManager {
    public static final String BLUETOOTH = "BLUETOOTH";

    public static void set_bluetooth(String key, boolean value, Context mContext) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean get_bluetooth(String key, Context mContext) {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, true);
    }
}
