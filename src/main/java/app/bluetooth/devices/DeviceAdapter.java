/*
 * Lists Bluetooth devices found during a scan in a RecyclerView. Each row shows the device
 * address, the name stored for that address in the DBHelper database, a status line and a
 * favourite toggle. discoveryReceiver handles discovery broadcasts. For each found device that is
 * not already in ScanActivity.array or ScanActivity.address_store, it adds a database row if
 * needed, appends a DeviceInfo to ScanActivity.arrayList and installs a new adapter on
 * ScanActivity.recyclerView. Binding fills the names, addresses and devices lists by position, and
 * the edit and favourite listeners read those lists and the database field. Tapping a row records
 * its position in AppHelper.position and tries to bond with that device.
 */
package app.bluetooth.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.data.DeviceInfo;

import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Set to the default adapter on every bind; EditNameClickListener uses it to start discovery
     * and to read the local adapter name.
     */
    public BluetoothAdapter bluetoothAdapter = null;
    /**
     * Replaced by a new DBHelper on every bind and closed before that bind returns; the click
     * listeners call update and update_fav on whatever instance this field holds when they run.
     */
    public DBHelper database;
    /**
     * Holds the fav value read for the most recently bound row; only the exact strings "true" and
     * "false" change the row's label and icon.
     */
    public String favState;

    /**
     * Kept by reference, and the receiver passes ScanActivity.arrayList here, so appending to that
     * list and installing a new adapter is how a newly found device shows up.
     */
    public ArrayList<DeviceInfo> items;
    /**
     * names, addresses and devices hold each bound row at its position, and the click listeners
     * read them by the position captured at bind time
     */
    public ArrayList<String> addresses = new ArrayList<>();
    public ArrayList<BluetoothDevice> devices = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    /**
     * Written by every bind and every row tap, and read by DeviceBondThread on its own thread, so
     * the thread bonds whichever device the field holds when its run method executes.
     */
    public BluetoothDevice selectedDevice;

    public interface ScanCallback{
    }

    public ScanCallback callback;

    /**
     * Handles discovery start and finish, bond state changes and found devices, and writes
     * directly to ScanActivity's static views and lists, so it expects those statics to be set
     * while it is registered.
     */
    public BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();
            Log.e("Connected Action", action);
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_STARTED");
                // Shows the loader and hides the refresh icon while discovery runs; the finished
                // branch reverses both.
                ScanActivity.mkLoader.setVisibility(View.VISIBLE);
                ScanActivity.img_refresh.setVisibility(View.GONE);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_FINISHED");
                ScanActivity.mkLoader.setVisibility(View.GONE);
                ScanActivity.img_refresh.setVisibility(View.VISIBLE);
                // registered for one discovery by a rename; released when it ends
                context.unregisterReceiver(this);
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Log.e("TAG", "ACTION_BOND_STATE_CHANGED");
                // -1 is the fallback when the extra is missing and falls to the default branch;
                // each branch only logs.
                switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1)) {
                    case BluetoothDevice.BOND_NONE:
                        Log.d("TAG", "Bluetooth device not paired!");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("TAG", "Bluetooth device pairing!");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("TAG", "Bluetooth device paired!");
                        break;
                    default:
                        break;
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_CONNECTED");
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("TAG", "ACTION_FOUND");
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The array check runs only when ScanActivity.array has entries; both branches
                // drop addresses that are in ScanActivity.address_store.
                if (ScanActivity.array.size() >= 1) {
                    // skip devices that were already reported in this scan
                    boolean isNew = true;
                    for (int index = 0; index < ScanActivity.array.size(); index++) {
                        if (device.getAddress().equals(ScanActivity.array.get(index).getAddress())) {
                            isNew = false;
                        }
                    }
                    // For example, a second ACTION_FOUND for an address already in array sets
                    // isNew to false and returns here, before any insert or new row.
                    if (!isNew || ScanActivity.address_store.contains(device.getAddress())) {
                        return;
                    }
                    // A row is inserted only when get_data_value returns 0 for the address, so a
                    // device seen in an earlier scan keeps its stored name and fav value; a new
                    // row gets the device name twice, the address and "false".
                    if (database.get_data_value(device.getAddress()) == 0) {
                        database.insert(device.getName(), device.getName(), device.getAddress(), "false");
                    }
                    Log.e("ArrayList 1", String.valueOf(database.getAllData()));
                } else {
                    if (ScanActivity.address_store.contains(device.getAddress())) {
                        return;
                    }
                    if (database.get_data_value(device.getAddress()) == 0) {
                        database.insert(device.getName(), device.getName(), device.getAddress(), "false");
                    }
                }
                DeviceInfo info = new DeviceInfo();
                device.getName();
                info.address = device.getAddress();
                info.device = device;
                ScanActivity.arrayList.add(info);
                // A new layout manager and adapter are installed for every found device, so the
                // whole list binds again each time, and the new adapter's names, addresses and
                // devices lists start empty and fill as rows bind.
                ScanActivity.layoutManager = new LinearLayoutManager(context, 1, false);
                ScanActivity.recyclerView.setLayoutManager(ScanActivity.layoutManager);
                ScanActivity.deviceAdapter = new DeviceAdapter(context, ScanActivity.arrayList);
                ScanActivity.recyclerView.setAdapter(ScanActivity.deviceAdapter);
                // Added to array after the row is built, so the duplicate check above catches this
                // address on the next ACTION_FOUND in the same scan.
                ScanActivity.array.add(device);
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                Log.e("TAG", "ACTION_PAIRING_REQUEST");
            }
        }
    };

    /**
     * Stores the caller's list itself, not a copy, so rows added to it appear once the list is
     * rebound.
     */
    public DeviceAdapter(Context context, ArrayList<DeviceInfo> items){
        LayoutInflater.from(context);
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads rename_name for the row's address as the shown name and fav as the toggle state,
     * records the row in names, addresses and devices, then attaches new edit and favourite
     * listeners that capture this position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DeviceViewHolder myHolder = (DeviceViewHolder) holder;

        database = new DBHelper(context);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        selectedDevice = items.get(position).device;



        myHolder.addressView.setText(items.get(position).address);
        // The cursor is moved to its first row and read, so every listed address needs a database
        // row; the receiver inserts one before it adds the item.
        Cursor cursor=database.get_device_name(items.get(position).address);
        cursor.moveToFirst();
        String name=cursor.getString(cursor.getColumnIndex("rename_name"));
        myHolder.nameView.setText(name);
        // The status line shows only on the row last tapped (AppHelper.position) and only once
        // that row's status is set; every other row hides it, which also resets holders that are
        // reused.
        if(position == AppHelper.position && items.get(position).status != null){
            myHolder.statusView.setVisibility(View.VISIBLE);
            myHolder.statusView.setText(items.get(position).status);
        }
        else{
            myHolder.statusView.setVisibility(View.GONE);
        }
        // rows can be bound in any order, so each bind fills its own position
        while (names.size() <= position) {
            names.add(null);
            addresses.add(null);
            devices.add(null);
        }
        // Example: binding position 3 first into empty lists adds four nulls (indexes 0 to 3),
        // then sets index 3; the other indexes stay null until their rows bind.
        names.set(position, name);

        addresses.set(position, items.get(position).address);
        devices.set(position, items.get(position).device);
        selectedDevice=devices.get(position);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Cursor cursor1=database.get_fav_value(addresses.get(position));
        cursor1.moveToFirst();
        favState=cursor.getString(cursor.getColumnIndex("fav"));
        // A value other than "true" or "false" leaves the label and icon that the reused holder
        // showed for its previous row.
        if(favState.equals("true")){
            myHolder.favouriteView.setText("Unfavourite");
            myHolder.favIcon.setImageResource(R.drawable.ic_fav_unclick);
        }
        if(favState.equals("false")){
            myHolder.favouriteView.setText("Favourite");
            myHolder.favIcon.setImageResource(R.drawable.ic_fav_click);
        }
        cursor.close();
        cursor1.close();
        database.close();
        // Both listeners capture the bind-time position and index names, addresses and devices
        // with it, so they act on whatever row was bound there.
        myHolder.editButton.setOnClickListener(new EditNameClickListener( this, myHolder, position));
        myHolder.favIcon.setOnClickListener(new FavouriteClickListener(this, myHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_available, parent, false);
        return new DeviceViewHolder(view);
    }
    /**
     * Calls BluetoothDevice.createBond through reflection and returns its boolean. A lookup
     * failure, or an exception thrown inside createBond and wrapped as InvocationTargetException,
     * is passed on to the caller.
     */
    public boolean bondDevice(BluetoothDevice btDevice) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> class1 = Class.forName("android.bluetooth.BluetoothDevice");
        return (Boolean)class1.getMethod("createBond").invoke(btDevice);
    }
    /**
     * Looks up the row's views once per holder; as an inner class it reads the enclosing adapter's
     * items and selectedDevice.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, addressView,statusView,favouriteView;
        public ImageView editButton,favIcon;
        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            addressView = (TextView)itemView.findViewById(R.id.tv_address);
            statusView = (TextView)itemView.findViewById(R.id.tv_status);
            favouriteView=(TextView)itemView.findViewById(R.id.atv_test);
            editButton=(ImageView)itemView.findViewById(R.id.iv_edit);
            favIcon=(ImageView)itemView.findViewById(R.id.iv_fav_unfave);
            // A row tap stores its adapter position in AppHelper.position, so the next bind shows
            // that row's status line, then sets selectedDevice and starts DeviceBondThread, which
            // reads that field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppHelper.position = getAdapterPosition();
                    selectedDevice = items.get(getAdapterPosition()).device;

                    new DeviceBondThread(DeviceAdapter.this).start();

                    BluetoothDevice selectedDevice2 = selectedDevice;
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
            // the callback declares no methods
            if (callback != null) {
                getAdapterPosition();
            }
        }
    }

}
