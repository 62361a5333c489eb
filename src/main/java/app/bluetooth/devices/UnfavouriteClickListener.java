/*
 * Shows a yes/no dialog for one favourites row. Yes clears that row's favourite flag and reloads
 * the list; No only closes the dialog.
 */
package app.bluetooth.devices;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import app.ads.callbacks.FavouriteDevicesListLoader;
import app.util.DialogHelper;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;
import com.melbelia.bluetooth.device.manager.R;

public class UnfavouriteClickListener implements View.OnClickListener {
    public final FavouriteAdapter adapter;
    public final int position;

    /**
     * position is captured at bind time and indexes adapter.items when Yes is pressed.
     */
    public UnfavouriteClickListener(FavouriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_fav_unfave);
        ImageButton button1 = (ImageButton) dialog.findViewById(R.id.imgbtn_close_section_menulist);
        final Button button2 = (Button) dialog.findViewById(R.id.btn_dialog_yes);
        button2.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
        Button button3 = (Button) dialog.findViewById(R.id.btn_dialog_no);
        button3.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
        dialog.show();
        // Back presses and outside touches do not close the dialog; only the close, Yes and No
        // handlers dismiss it, and the close button gets no handler here.
        dialog.setCancelable(false);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the flag is saved by address, the list is emptied at once, and
                // FavouriteDevicesListLoader runs 1000 ms later
                adapter.database.update_fav("false",adapter.items.get(position).address);
                FavouriteActivity.deviceItems.clear();
                // Handler() binds to the clicking thread's looper, so FavouriteDevicesListLoader
                // runs on the UI thread.
                new Handler().postDelayed(new FavouriteDevicesListLoader(), 1000);
                Toast.makeText(adapter.context, "Success!",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
