/*
 * Binds paired Bluetooth devices to list rows. Each row shows the device's address, a display name
 * and a favourite label, the last two looked up in DBHelper by that address. Each bind also
 * records the row's name, address and device in three parallel lists at its position, which
 * DeviceMenuClickListener reads back when the row's menu is used. All fields are public and shared
 * with that listener, which also reassigns device and selectedDevice.
 */
package app.bluetooth.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.callbacks.PairedEmptyListener;
import app.bluetooth.data.DeviceInfo;

import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

/**
 * Shows paired devices. Display names and favourite flags come from DBHelper, keyed by
 * device address.
 */
public class PairedDevicesAdapter extends RecyclerView.Adapter<PairedDevicesAdapter.DeviceViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<DeviceInfo> items;
    public BluetoothDevice selectedDevice;
    public Context context;
    public DBHelper database;
    public OnItemClickListener listener;
    public String favouriteState;
    /**
     * addresses, devices and names are parallel lists indexed by adapter position; a slot stays
     * null until its row has been bound.
     */
    public ArrayList<String> addresses = new ArrayList<>();
    public BluetoothDevice device;

    public ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    public ArrayList<String> names = new ArrayList<String>();


    public PairedDevicesAdapter(Context ctx, ArrayList<DeviceInfo> pairedDevices) {
        UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
        inflater = LayoutInflater.from(ctx);
        this.items = pairedDevices;
        this.context = ctx;
    }

    @Override
    public PairedDevicesAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_paired, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PairedDevicesAdapter.DeviceViewHolder holder, int position) {
        DeviceViewHolder deviceHolder = holder;
        // A new DBHelper is created on each bind and closed at the end of this method. The field
        // keeps the last one created, and DeviceMenuClickListener uses that field.
        database = new DBHelper(context);
        deviceHolder.addressView.setText(items.get(position).address);

        // Only the cursor's first row is read. This expects the database to already hold a row for
        // the address.
        Cursor nameC = database.get_device_name(items.get(position).address);
        nameC.moveToFirst();
        String name = nameC.getString(nameC.getColumnIndex("rename_name"));

        deviceHolder.nameView.setText(name);
        String label = items.get(position).label;
        device = items.get(position).device;
        // These lists are read back by position, both in this method and in
        // DeviceMenuClickListener. Rows can be bound in any order, so each bind fills its own
        // position.
        while (names.size() <= position) {
            names.add(null);
            addresses.add(null);
            devices.add(null);
        }
        names.set(position, name);
        addresses.set(position, items.get(position).address);
        devices.set(position, items.get(position).device);

        String favourite;
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        device = devices.get(position);

        Cursor fav = database.get_fav_value(addresses.get(position));
        fav.moveToFirst();
        favourite = fav.getString(fav.getColumnIndex("fav"));
        favouriteState = favourite;

        // A fav value other than "true" or "false" leaves the label text as it was.
        if (favourite.equals("true")) {
            deviceHolder.favouriteView.setText("Unfavourite");
        }
        if (favourite.equals("false")) {
            deviceHolder.favouriteView.setText("Favourite");
        }
        // The cursors and the helper are closed only after every read above has finished.
        nameC.close();
        fav.close();
        database.close();
        // The menu listener is attached whether or not setAlias throws; a failure is only logged.
        deviceHolder.moreButton.setOnClickListener(new DeviceMenuClickListener(this, deviceHolder, position));
        // The stored display name is pushed to the device as its alias by reflection on every
        // bind.
        try {
            Method setalias = device.getClass().getMethod("setAlias", String.class);
            setalias.invoke(device, name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows items, not the parallel lists, which grow only as rows are bound.
        return items.size();
    }

    /**
     * Listener api
     */
    public interface OnItemClickListener {
    }


    /**
     * Looks up the row's views once. moreButton gets a new DeviceMenuClickListener each time the
     * row is bound.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, addressView, favouriteView;
        public ImageView moreButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            favouriteView = (TextView) itemView.findViewById(R.id.atv_test);

            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                getAdapterPosition();
                Objects.requireNonNull((PairedEmptyListener) listener);
            }
        }
    }

}
