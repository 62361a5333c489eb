/*
 * Provides dialog helpers: one loads a bold font from the app's assets, and one shows a rate
 * prompt whose confirm button opens a given link. Both take the caller's context, which is needed
 * to reach assets and start activities.
 */
package app.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.melbelia.bluetooth.device.manager.R;

/**
 * Manage dialogs
 */
public class DialogHelper {

    /**
     * Context of class
     */
    public static Context appContext;

    /**
     * Returns font for dialog.
     * @param context  Context of dialog
     * @return Typeface  Font of dialog
     */
    public static Typeface getCalibriTypeface(final Context context) {
        // A new Typeface is built from the asset on every call; the asset must exist, or the call
        // throws.
        return Typeface.createFromAsset(context.getAssets(), "calibrib.ttf");
    }

    /**
     * Show rate section of dialog
     * @param context   Context of dialog
     * @param url       Link opened to rate
     * @param title     Title of dialog
     * @param message   Message of dialog
     */
    public static void showRateDialog(final Context context, final String url, String title, String message) {
        // The transparent style and the no-title window leave only the dialog_rate layout visible.
        final Dialog dialog = new Dialog(context, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        Button confirm = (Button) dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView text = (TextView) dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView done = (TextView) dialog.findViewById(R.id.dialog_conform_txt_message);

        // All four text views share the regular font, loaded once per dialog.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        confirm.setTypeface(face);
        cancel.setTypeface(face);
        text.setTypeface(face);
        done.setTypeface(face);

        text.setText(title);
        done.setText(message);
        confirm.setText("Rate now");
        cancel.setText("Cancel");

        // "Rate now" parses url and starts an ACTION_VIEW intent. If no app handles it, the
        // exception is printed and the dialog still closes.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; nothing is recorded.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
