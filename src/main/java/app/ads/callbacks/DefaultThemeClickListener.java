/*
 * Handles a click on the default theme option in SettingActivity's theme dialog. It records
 * "default" as the activity's selected theme, shows one check box and hides six others, then
 * repaints the dialog's layout and card with the default drawable and colorPrimary. Each click
 * makes the same writes, so repeated clicks leave the same state.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.melbelia.bluetooth.device.manager.Activity.SettingActivity;
import com.melbelia.bluetooth.device.manager.R;

public class DefaultThemeClickListener implements View.OnClickListener {

    /**
     * All views are fixed at construction, and a click acts on whichever views were passed then.
     */
    public final SettingActivity activity;
    public final CheckBox selectedCheckBox;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final CheckBox checkBox5;
    public final CheckBox checkBox6;
    public final LinearLayout themeLayout;
    public final CardView themeCard;

    public DefaultThemeClickListener(SettingActivity activity, CheckBox selectedCheckBox, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, LinearLayout themeLayout, CardView themeCard) {
        this.activity = activity;
        this.selectedCheckBox = selectedCheckBox;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.themeLayout = themeLayout;
        this.themeCard = themeCard;
    }

    @Override
    public void onClick(View view) {
        // Only the string is stored; this method neither saves it nor applies it to the app's
        // theme.
        activity.selectedTheme = "default";
        // This box is shown before the six are hidden, so a box passed both as selectedCheckBox
        // and as one of checkBox1 to checkBox6 ends up GONE.
        selectedCheckBox.setVisibility(View.VISIBLE);
        checkBox1.setVisibility(View.GONE);
        checkBox2.setVisibility(View.GONE);
        checkBox3.setVisibility(View.GONE);
        checkBox4.setVisibility(View.GONE);
        checkBox5.setVisibility(View.GONE);
        checkBox6.setVisibility(View.GONE);
        themeLayout.setBackground(activity.getResources().getDrawable(R.drawable.theme_dialog_default));
        themeCard.setCardBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
