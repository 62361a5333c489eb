/*
 * Toggles a scanned device's fav value by reading the row's label text. "Favourite" stores "true",
 * "Unfavourite" stores "false", and each shows a toast and swaps the icon; any other label does
 * nothing. The address and the toast name come from the adapter's lists at the bind-time position.
 */
package app.bluetooth.devices;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melbelia.bluetooth.device.manager.R;

public class FavouriteClickListener implements View.OnClickListener{
    public final DeviceAdapter adapter;
    public final DeviceAdapter.DeviceViewHolder holder;
    public final int position;

    public FavouriteClickListener( DeviceAdapter adapter, DeviceAdapter.DeviceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The label is not changed here; the rebind from notifyDataSetChanged rereads fav from the
        // database and sets the label and icon from it.
        if(holder.favouriteView.getText().toString().trim().equals("Favourite")){
            adapter.database.update_fav("true",adapter.addresses.get(position));
            Log.e("Address array", String.valueOf(adapter.database.getAllData()));
            Toast.makeText(adapter.context, adapter.names.get(position) +" Added as Favourite",Toast.LENGTH_LONG).show();
            holder.favIcon.setImageResource(R.drawable.ic_fav_unclick);
        }
        else if(holder.favouriteView.getText().toString().trim().equals("Unfavourite")){
            adapter.database.update_fav("false",adapter.addresses.get(position));
            Log.e("Address array", String.valueOf(adapter.database.getAllData()));
            Toast.makeText(adapter.context, adapter.names.get(position)+" Added as Un-Favourite",Toast.LENGTH_LONG).show();
            holder.favIcon.setImageResource(R.drawable.ic_fav_click);
        }
        else {
            return;
        }
        adapter.notifyDataSetChanged();

    }
}
