/*
 * Applies the theme chosen in the settings dialog and then restarts from the start screen. On
 * click it reads the activity's selectedTheme string. For each of seven known names it sets one
 * themePrefs flag to true and the other six to false, so exactly one theme flag ends up set. It
 * then dismisses the dialog, finishes the settings activity and launches StartActivity.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.melbelia.bluetooth.device.manager.Activity.StartActivity;

public class SettingThemeClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;

    public SettingThemeClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String string = activity.selectedTheme;
        // A switch on a String needs selectedTheme to be non-null. An unlisted name matches no
        // case and leaves every flag as it was, but the dialog is still closed and StartActivity
        // still launched.
        switch (string) {
            // The names do not match the setters they drive: grullo sets LightCoral, gunmetal sets
            // Green, violet sets Yellow, wine sets Purple, lapis sets NightMode, ocean sets
            // Crayola, and default sets Default.
            case "grullo":
                activity.themePrefs.setLightCoral(true);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setPurple(false);
                activity.themePrefs.setDefault(false);
                break;
            case "gunmetal":
                activity.themePrefs.setGreen(true);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setPurple(false);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setDefault(false);
                break;
            case "violet":
                activity.themePrefs.setYellow(true);
                activity.themePrefs.setPurple(false);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setDefault(false);
                break;
            case "wine":
                activity.themePrefs.setPurple(true);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setDefault(false);
                break;
            case "lapis":
                activity.themePrefs.setNightMode(true);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setPurple(false);
                activity.themePrefs.setDefault(false);
                break;
            case "ocean":
                activity.themePrefs.setCrayola(true);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setPurple(false);
                activity.themePrefs.setDefault(false);
                break;
            case "default":
                activity.themePrefs.setDefault(true);
                activity.themePrefs.setNightMode(false);
                activity.themePrefs.setLightCoral(false);
                activity.themePrefs.setYellow(false);
                activity.themePrefs.setGreen(false);
                activity.themePrefs.setCrayola(false);
                activity.themePrefs.setPurple(false);
                break;
        }

        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // closing window. The finishing activity is still a valid Context for starting
        // StartActivity.
        dialog.dismiss();
        activity.finish();
        activity.startActivity(new Intent(activity, StartActivity.class));
    }

}
