/*
 * Lists discovered Bluetooth devices in a RecyclerView, each row showing the address, a name read
 * from the local database, an optional status line, and controls to rename the device or mark it
 * as a favourite. Binding a row reads that row's name and favourite flag from DBHelper, and the
 * row's clicks write changes back. Saving a rename stores the new name, tries to set the device
 * alias by reflection, clears ScanActivity's lists and, two seconds later, registers
 * myReceiver_adapter and restarts discovery. Tapping a row records its position in
 * AppHelper.position, requests pairing three times through the reflected createBond method (once
 * on a background thread), and passes the tap on to an optional ItemClickListener. The receiver
 * adds each newly found, unpaired address to the database and to ScanActivity.data_available, then
 * installs a new adapter on ScanActivity.rv_available.
 */
package com.melbelia.bluetooth.device.manager.Adapters;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.ConstantMethod;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.melbelia.bluetooth.device.manager.classes.Model;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Available_Device_Adapter extends RecyclerView.Adapter<Available_Device_Adapter.ViewHolder> {
    /**
     * Rows shown by this adapter; getItemCount follows its size. Adapters built by the receiver
     * are given ScanActivity.data_available itself, so adding to that list changes what they show.
     */
    ArrayList<Model> models;
    /**
     * One device reference shared by all rows. Every bind, row tap and saved rename overwrites it,
     * and callThread's background thread reads whatever it holds when that thread runs.
     */
    BluetoothDevice bluetoothdevice;
    BluetoothAdapter bluetoothAdapter = null;
    DBHelper dbHelper;
    Context context;
    /**
     * These three lists are appended to on every onBindViewHolder call and never cleared here. The
     * click listeners read entry i, the position captured when the row was bound.
     */
    ArrayList<String> array_address = new ArrayList<>();
    ArrayList<BluetoothDevice> array_device = new ArrayList<>();
    ArrayList<String> array_name = new ArrayList<>();
    private LayoutInflater m_Inflater;
    /**
     * May stay null; row taps still request pairing but report the tap to no one.
     */
    public ItemClickListener m_ClickListener;
    /**
     * Only the exact strings "true" and "false" set the favourite label and icon. Any other value
     * leaves whatever a recycled row last showed.
     */
    String fav;


    /**
     * Touches neither Bluetooth nor the database; onBindViewHolder creates both on the first bind.
     */
    public Available_Device_Adapter(Context context, ArrayList<Model> models) {
        this.m_Inflater = LayoutInflater.from(context);
        this.models = models;

        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_available, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // A new helper is made on every bind and replaces the field. The receiver's ACTION_FOUND
        // branch uses this field, which is already set because the receiver is registered only
        // from a bound row's rename dialog.
        dbHelper = new DBHelper(context);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothdevice = models.get(i).getmDevice_available();

        viewHolder.tv_address.setText(models.get(i).getmAddress_available());
        // The result of moveToFirst is not checked, so a stored row must exist for every shown
        // address. The receiver inserts that row before it adds the model.
        Cursor cur = dbHelper.get_device_name(models.get(i).getmAddress_available());
        cur.moveToFirst();
        String name = cur.getString(cur.getColumnIndex("rename_name"));
        viewHolder.tv_name.setText(name);
        models.get(i).getmDevice_status();


        // Only the row whose position equals AppHelper.position, which a row tap sets, can show a
        // status. For example, after a tap on row 2, only row 2 shows its model's status, and only
        // if that status is non-null.
        if (i != AppHelper.position) {
            viewHolder.tv_status.setVisibility(View.GONE);
        } else {

            if (models.get(i).getmDevice_status() != null) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText(models.get(i).getmDevice_status());
            } else {
                viewHolder.tv_status.setVisibility(View.GONE);
            }
        }

        array_name.add(name);
        array_address.add(models.get(i).getmAddress_available());
        array_device.add(models.get(i).getmDevice_available());
        bluetoothdevice = array_device.get(i);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Cursor favCursor = dbHelper.get_fav_value(array_address.get(i));
        favCursor.moveToFirst();
        fav = cur.getString(cur.getColumnIndex("fav"));
        cur.close();
        favCursor.close();
        // The label text in atv_test also records the state; the favourite click handler reads it
        // back to decide which way to toggle.
        if (fav.equals("true")) {
            viewHolder.atv_test.setText("Unfavourite");
            viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_unclick);
        }
        if (fav.equals("false")) {
            viewHolder.atv_test.setText("Favourite");
            viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_click);
        }
        viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the rename dialog each time the edit icon is tapped.
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_edit);
                final EditText et_section_menulist_title = (EditText) dialog.findViewById(R.id.et_section_menulist_title);
                et_section_menulist_title.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));
                // Prefills the field with the name currently displayed, which came from the
                // database at bind time.
                et_section_menulist_title.setText(viewHolder.tv_name.getText().toString());
                ImageButton imgbtn_close_section_menulist = (ImageButton) dialog.findViewById(R.id.imgbtn_close_section_menulist);
                final Button btn_add_to_menulist = (Button) dialog.findViewById(R.id.btn_add_to_menulist);
                btn_add_to_menulist.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));
                dialog.show();
                // Pressing back or tapping outside does not close the dialog; only the close
                // button or a valid save does.
                dialog.setCancelable(false);
                imgbtn_close_section_menulist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_add_to_menulist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean cancel = false;
                        // Input is checked after trimming, so "   " is rejected with a toast and
                        // the dialog stays open.
                        if (et_section_menulist_title.getText().toString().trim().length() == 0) {
                            MDToast.makeText(context, "Enter Device Name", Toast.LENGTH_LONG, 0).show();
                            cancel = true;
                        }
                        if (!cancel) {
                            // The alias goes to this row's device, not to the last one bound.
                            bluetoothdevice = array_device.get(i);

                            // Stores the trimmed name under this row's address; later binds show
                            // it through get_device_name.
                            dbHelper.update(et_section_menulist_title.getText().toString().trim(), array_address.get(i));

                            Log.e("FinalArrayList", String.valueOf(dbHelper.getAllData()));
                            // With this list empty, the receiver's first ACTION_FOUND takes the
                            // branch that skips the duplicate scan, and later duplicates are
                            // checked against only the devices found again.
                            ScanActivity.arrayListBluetoothDevices.clear();
                            // Handler() binds to the looper of the click's thread, so after 2000
                            // ms the list is cleared, the receiver registered and discovery
                            // started on that thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ScanActivity.data_available.clear();
                                    IntentFilter filter = new IntentFilter();
                                    filter.addAction(BluetoothDevice.ACTION_FOUND);
                                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                                    filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                                    filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                                    filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                                    filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                                    // Registered again on each saved rename; the
                                    // DISCOVERY_FINISHED branch unregisters it.
                                    context.registerReceiver(myReceiver_adapter, filter);
                                    bluetoothAdapter.startDiscovery();
                                }
                            }, 2000);

                            try {
                                // setAlias is invoked via reflection since it is not available as a public API
                                Method m = bluetoothdevice.getClass().getMethod("setAlias", String.class);
                                m.invoke(bluetoothdevice, et_section_menulist_title.getText().toString().trim());
                                Log.i("log", bluetoothAdapter.getName());
                            } catch (Exception e) {
                                Log.d("data", "error renaming device:" + e.getMessage());
                                Log.i("log", bluetoothAdapter.getName());
                            }


                            // Reached only after a non-empty name has been saved.
                            dialog.dismiss();


                        }
                    }
                });
            }
        });
        // Writes the opposite of the state shown in the label to the database.
        // notifyDataSetChanged then rebinds every row, and each bind reads its flag from the
        // database again.
        viewHolder.iv_fav_unfave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.atv_test.getText().toString().trim().equals("Favourite")) {
                    dbHelper.update_fav("true", array_address.get(i));
                    Log.e("Address array", String.valueOf(dbHelper.getAllData()));
                    MDToast.makeText(context, array_name.get(i) + " Added as Favourite", Toast.LENGTH_LONG, 0).show();
                    viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_unclick);
                    notifyDataSetChanged();
                } else if (viewHolder.atv_test.getText().toString().trim().equals("Unfavourite")) {
                    dbHelper.update_fav("false", array_address.get(i));
                    Log.e("Address array", String.valueOf(dbHelper.getAllData()));
                    MDToast.makeText(context, array_name.get(i) + " Added as Un-Favourite", Toast.LENGTH_LONG, 0).show();
                    viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_click);
                    notifyDataSetChanged();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Inner (non-static) class, so its click handler can reach the adapter's models, shared device
     * field and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_name, tv_address, tv_status;
        ImageView iv_edit, iv_fav_unfave;
        TextView atv_test;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_status = itemView.findViewById(R.id.tv_status);
            atv_test = itemView.findViewById(R.id.atv_test);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            iv_fav_unfave = itemView.findViewById(R.id.iv_fav_unfave);
            // A tap stores the row's position, requests pairing, and then forwards the tap to the
            // listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is notified here, so the status line moves only on the next rebind,
                    // for example after a favourite toggle or when the receiver installs a new
                    // adapter.
                    AppHelper.position = getAdapterPosition();
                    bluetoothdevice = models.get(getAdapterPosition()).getmDevice_available();
                    // The thread reads the shared field when it runs, after the assignment on the
                    // line above.
                    callThread();
                    connect(bluetoothdevice);

                    try {
                        createBond(bluetoothdevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Calls the holder's own onClick, which reports the adapter position to
                    // m_ClickListener when one is set.
                    ViewHolder.this.onClick(v);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (m_ClickListener != null) m_ClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.m_ClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Calls createBond off the calling thread. An exception is printed, and the logged result then
     * stays false.
     */
    public void callThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Boolean result = false;
                try {
                    result = createBond(bluetoothdevice);
                    result.booleanValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Log", "The bond is created: " + result);

            }
        };
        thread.start();
    }

    // Starts pairing through the hidden createBond method, looked up via reflection
    public boolean createBond(BluetoothDevice btDevice) throws Exception {

        // Looks up the public no-argument createBond by name and unboxes its Boolean result.
        // Reflection errors are thrown to the caller, so row taps wrap the call in try/catch.
        Class class1 = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = class1.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Makes the same reflected createBond call, but catches every exception and returns false
     * instead of throwing.
     */
    public Boolean connect(BluetoothDevice bluetoothdevice) {
        Boolean result = false;
        try {
            Log.i("Log", "service method is called ");
            Class cl = Class.forName("android.bluetooth.BluetoothDevice");
            Method m = cl.getMethod("createBond");
            result = (Boolean) m.invoke(bluetoothdevice);
        } catch (Exception e) {
            Log.i("Log", "Inside catch of serviceFromDevice Method");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles discovery and bond broadcasts after a rename registers it; it drives ScanActivity's
     * loader and refresh views and its device list.
     */
    public BroadcastReceiver myReceiver_adapter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message.obtain();
            String action = intent.getAction();
            Log.e("Connected Action", action);
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_STARTED");
                // Shows the loader in place of the refresh button while discovery runs; the
                // finished branch swaps them back.
                ScanActivity.mkLoader.setVisibility(View.VISIBLE);
                ScanActivity.img_refresh.setVisibility(View.GONE);

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                Log.e("TAG", "ACTION_DISCOVERY_FINISHED");
                ScanActivity.mkLoader.setVisibility(View.GONE);
                ScanActivity.img_refresh.setVisibility(View.VISIBLE);
                // Registered for one discovery by a rename; released when it ends.
                context.unregisterReceiver(this);

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Log.e("TAG", "ACTION_BOND_STATE_CHANGED");
                // Defaults to -1 when the extra is missing; -1 matches no case, so nothing is
                // logged.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                switch (state) {
                    case BluetoothDevice.BOND_BONDING:
                        Log.d("TAG", "Bluetooth device pairing!");
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        Log.d("TAG", "Bluetooth device paired!");
                        break;
                    case BluetoothDevice.BOND_NONE:
                        Log.d("TAG", "Bluetooth device not paired!");
                        break;
                }


            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                Log.e("TAG", "ACTION_ACL_CONNECTED");


            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Log.e("TAG", "ACTION_FOUND");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Stays true unless the found address is already in arrayListBluetoothDevices, so
                // each address is added at most once per discovery.
                Boolean b = true;

                // When the list is empty, the else branch skips the scan; both branches then run
                // the same add steps.
                if (ScanActivity.arrayListBluetoothDevices.size() >= 1) {
                    for (int i = 0; i < ScanActivity.arrayListBluetoothDevices.size(); i++) {

                        if (device.getAddress().equals(ScanActivity.arrayListBluetoothDevices.get(i).getAddress())) {
                            b = false;
                        }
                    }

                    if (b) {
                        // Devices whose address is in arrayPairedList are not listed here.
                        if (!ScanActivity.arrayPairedList.contains(device.getAddress())) {
                            // The insert runs only when get_data_value returns 0 for the address.
                            // It passes the device name twice and fav "false"; an address that
                            // returns nonzero keeps its stored row and chosen name.
                            if (dbHelper.get_data_value(device.getAddress()) == 0) {
                                dbHelper.insert(device.getName(), device.getName(), device.getAddress(), "false");
                            }
                            Log.e("ArrayList 1", String.valueOf(dbHelper.getAllData()));
                            Model model = new Model();
                            model.setmName_available(device.getName());
                            model.setmAddress_available(device.getAddress());
                            model.setmDevice_available(device);

                            // A new layout manager and adapter are built for each added device.
                            // The new adapter shares data_available, so it shows every device
                            // found so far.
                            ScanActivity.data_available.add(model);
                            ScanActivity.recyclerViewLayoutManager = new LinearLayoutManager(context);
                            ScanActivity.rv_available.setLayoutManager(ScanActivity.recyclerViewLayoutManager);
                            ScanActivity.adapter_rv_available = new Available_Device_Adapter(context, ScanActivity.data_available);
                            ScanActivity.rv_available.setAdapter(ScanActivity.adapter_rv_available);
                            // Added last, so the duplicate check finds this address on later
                            // broadcasts.
                            ScanActivity.arrayListBluetoothDevices.add(device);

                        }
                    }

                } else {


                    // Runs for the first device after the list was cleared; the steps match those
                    // of the non-empty branch.
                    if (!ScanActivity.arrayPairedList.contains(device.getAddress())) {
                        if (dbHelper.get_data_value(device.getAddress()) == 0) {
                            dbHelper.insert(device.getName(), device.getName(), device.getAddress(), "false");
                        }

                        Model model = new Model();
                        model.setmName_available(device.getName());
                        model.setmAddress_available(device.getAddress());
                        model.setmDevice_available(device);

                        ScanActivity.data_available.add(model);
                        ScanActivity.recyclerViewLayoutManager = new LinearLayoutManager(context);
                        ScanActivity.rv_available.setLayoutManager(ScanActivity.recyclerViewLayoutManager);
                        ScanActivity.adapter_rv_available = new Available_Device_Adapter(context, ScanActivity.data_available);
                        ScanActivity.rv_available.setAdapter(ScanActivity.adapter_rv_available);


                        ScanActivity.arrayListBluetoothDevices.add(device);
                    }


                }
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                // Pairing requests are only logged; no response is sent from here.
                Log.e("TAG", "ACTION_PAIRING_REQUEST");
            }


        }
    };
}
