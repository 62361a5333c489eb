/*
 * Opens the private SCREEN_MIRRORING preferences and keeps one editor for them; edits persist only
 * once applied or committed.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ScreenMirroringPrefs {

    public Context context;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ScreenMirroringPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("SCREEN_MIRRORING", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

}
