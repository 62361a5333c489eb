/*
 * Each bind opens a DBHelper, reads the row's name and attaches an UnfavouriteClickListener for
 * that position. A row tap records AppHelper.position and builds the device from its stored
 * address through BluetoothManager. It then starts FavouriteBondThread, sets "Paired." as the
 * pairingStatus of FavouriteActivity.deviceItems at that position and rebinds the list. Finally it
 * also invokes createBond directly.
 */
package app.bluetooth.devices;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.data.DeviceInfo;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * adapter for the favourites list; each row shows the stored name for its address, an
 * optional pairing status and a delete button
 */
public class FavouriteAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Created once from the constructor's context and reused by onCreateViewHolder.
     */
    public LayoutInflater inflater;
    public ArrayList<DeviceInfo> items;
    /**
     * Opened on every bind and closed before the bind returns; UnfavouriteClickListener calls
     * update_fav on this field later.
     */
    public DBHelper database;
    /**
     * Written by a row tap and read by FavouriteBondThread on its own thread.
     */
    public BluetoothDevice selectedDevice;

    public FavouriteAdapter(Context context, ArrayList<DeviceInfo> items){
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FavouriteViewHolder myHolder = (FavouriteViewHolder) holder;

        database = new DBHelper(context);

        myHolder.addressView.setText(items.get(position).address);
        // rename_name is read from the cursor's first row, so every listed address needs a
        // database row.
        Cursor cursor=database.get_device_name(items.get(position).address);
        cursor.moveToFirst();
        String name=cursor.getString(cursor.getColumnIndex("rename_name"));
        cursor.close();
        database.close();
        myHolder.nameView.setText(name);
        // Uses pairingStatus rather than status; the line shows only on the tapped row once its
        // pairingStatus is set, and reused holders hide it otherwise.
        if(position == AppHelper.position && items.get(position).pairingStatus != null){
            myHolder.statusView.setVisibility(View.VISIBLE);
            myHolder.statusView.setText(items.get(position).pairingStatus);
        }
        else{
            myHolder.statusView.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so it always carries the row's current
        // bind-time position.
        myHolder.deleteButton.setOnClickListener(new UnfavouriteClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_fav, parent, false);
        return new FavouriteViewHolder(view);
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, addressView,statusView;
        public ImageView deleteButton;
        public FavouriteViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.tv_fav_name);
            addressView = (TextView)itemView.findViewById(R.id.tv_fav_address);
            statusView = (TextView)itemView.findViewById(R.id.tv_fav_status);
            deleteButton=(ImageView)itemView.findViewById(R.id.img_fav_delete);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppHelper.position = getAdapterPosition();
                    String address=items.get(getAdapterPosition()).address;

                    // getRemoteDevice builds the device object from the stored address alone,
                    // without a scan, and throws IllegalArgumentException if that address is not a
                    // valid Bluetooth address.
                    BluetoothManager manager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
                    selectedDevice = manager.getAdapter().getRemoteDevice(address);
                    new FavouriteBondThread(FavouriteAdapter.this).start();

                    BluetoothDevice selectedDevice2 = selectedDevice;
                    // "Paired." is set before any bond result is known, and notifyDataSetChanged
                    // rebinds every row so the tapped one shows it.
                    FavouriteActivity.deviceItems.get(AppHelper.position).pairingStatus="Paired.";
                    notifyDataSetChanged();

                    Boolean createBondAttempted = false;
                    try {
                        Log.i("Log", "service method is called ");
                        // createBond is also invoked here directly and again through bondDevice
                        // below; a failure in either is only printed to the log.
                        createBondAttempted = ((Boolean)Class.forName("android.bluetooth.BluetoothDevice").getMethod("createBond").invoke(selectedDevice2));
                    } catch (Exception ex) {
                        Log.i("Log", "Inside catch of serviceFromDevice Method");
                        ex.printStackTrace();
                    }

                    try {
                        bondDevice(selectedDevice);
                    }catch (Exception e)
                    {e.printStackTrace();}
                }
            });
        }

        @Override
        public void onClick(View v) {

        }

    }
    /**
     * Calls BluetoothDevice.createBond through reflection and returns its boolean. Lookup failures
     * and exceptions thrown by createBond are passed on to the caller.
     */
    public boolean bondDevice(BluetoothDevice btDevice) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> class1 = Class.forName("android.bluetooth.BluetoothDevice");
        return (Boolean)class1.getMethod("createBond").invoke(btDevice);
    }
}
