/*
 * Opens a popup menu for one paired-device row and carries out the chosen action: opening a detail
 * screen, renaming the device, toggling its favourite flag, or removing its pairing. It reads and
 * writes the adapter's public state (items, devices, addresses, names, database and the device and
 * selectedDevice fields). It therefore depends on onBindViewHolder having filled the position
 * lists for this row before the button is pressed. Renames and favourite changes go to the
 * adapter's DBHelper, keyed by the row's address. Rename and unpair then call
 * PairedActivity.reloadDevices to refresh the list.
 */
package app.bluetooth.devices;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.util.DialogHelper;

import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;
import com.melbelia.bluetooth.device.manager.Activity.PairedActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;

import java.lang.reflect.Method;

/**
 * Each instance serves one row. Its position is captured when the row is bound and is final, so
 * the listener keeps using that index until the row is bound again and gets a new listener.
 */
public class DeviceMenuClickListener implements View.OnClickListener {

    public final PairedDevicesAdapter adapter;
    public final PairedDevicesAdapter.DeviceViewHolder holder;
    public final int position;

    public DeviceMenuClickListener(PairedDevicesAdapter adapter, PairedDevicesAdapter.DeviceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the row's more button and its entries come from the option menu
        // resource; each entry's id selects a case below.
        PopupMenu popup = new PopupMenu(adapter.context, holder.moreButton);
        popup.inflate(R.menu.option);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.iv_info:
                        // The position is published through AppHelper first, because the
                        // next line reads the device back through it.
                        AppHelper.position = position;
                        // The bond state and bond type sent below are read from this device, not
                        // from the row's views.
                        adapter.selectedDevice = adapter.items.get(AppHelper.position).device;
                        Intent i_share = new Intent(adapter.context, BluetoothDetailActivity.class);
                        // The address comes from items, but the name comes from the row's visible
                        // text, which holds the rename_name stored in the database rather than the
                        // system name.
                        i_share.putExtra("Address", adapter.items.get(position).address);
                        i_share.putExtra("Name", holder.nameView.getText().toString());
                        i_share.putExtra("BondState", adapter.selectedDevice.getBondState());
                        i_share.putExtra("BondType",adapter.selectedDevice.getType());
                        adapter.context.startActivity(i_share);
                        i_share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        return true;
                    case R.id.iv_edit:

                        // The rename dialog is prefilled with the name currently shown. It is made
                        // non-cancelable, so it closes only through the close button or a
                        // successful save.
                        final Dialog editing = new Dialog(adapter.context);
                        editing.setContentView(R.layout.dialog_edit);
                        final EditText text = editing.findViewById(R.id.et_section_menulist_title);
                        text.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
                        text.setText(holder.nameView.getText().toString());
                        ImageButton btn_close = editing.findViewById(R.id.imgbtn_close_section_menulist);
                        Button btn_search = editing.findViewById(R.id.btn_add_to_menulist);
                        btn_search.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
                        editing.show();
                        editing.setCancelable(false);


                        btn_close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                editing.dismiss();
                            }
                        });
                        btn_search.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // devices is filled per position by onBindViewHolder, so this
                                // index holds a device only once this row has been bound.
                                adapter.device = adapter.devices.get(position);
                                boolean err = false;
                                // A name that is empty after trimming, such as three spaces, shows
                                // a toast and leaves the dialog open with nothing saved.
                                if (text.getText().toString().trim().length() == 0) {
                                    Toast.makeText(adapter.context, "Enter Device Name", Toast.LENGTH_LONG).show();
                                    err = true;
                                }
                                if (err == false) {
                                    try {
                                        // setAlias is reached by reflection. A failure is only
                                        // logged; the rename below goes on either way.
                                        Method setalias = adapter.device.getClass().getMethod("setAlias", String.class);
                                        setalias.invoke(adapter.device, text.getText().toString().trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The trimmed name is stored against the row's address, the
                                    // same key onBindViewHolder uses to read rename_name, so the
                                    // new name shows when the list is rebound.
                                    adapter.database.update(text.getText().toString().trim(), adapter.addresses.get(position));
                                    PairedActivity.reloadDevices();
                                    adapter.database.getAllData();
                                    editing.dismiss();
                                }
                            }
                        });
                        return true;
                    // The toggle is driven by the row's label text. "Favourite" means the device
                    // is not yet a favourite, so it is stored as "true" and the label flips.
                    // "Unfavourite" does the reverse. Any other text changes nothing and skips the
                    // refresh.
                    case R.id.iv_fav_unfave:
                        if (holder.favouriteView.getText().toString().trim().equals("Favourite")) {
                            // Flags are stored as the strings "true" and "false", the two values
                            // onBindViewHolder turns into label text.
                            adapter.database.update_fav("true", adapter.addresses.get(position));
                            Log.e("Address array", String.valueOf(adapter.database.getAllData()));

                            Toast.makeText(adapter.context, adapter.names.get(position) + " Added as Favourite", Toast.LENGTH_LONG).show();
                            holder.favouriteView.setText("Unfavourite");

                        } else if (holder.favouriteView.getText().toString().trim().equals("Unfavourite")) {
                            adapter.database.update_fav("false", adapter.addresses.get(position));
                            Log.e("Address array", String.valueOf(adapter.database.getAllData()));

                            Toast.makeText(adapter.context, adapter.names.get(position) + " Added as Un-Favourite", Toast.LENGTH_LONG).show();
                            holder.favouriteView.setText("Favourite");

                        } else {
                            return true;
                        }

                        // Rebinding reloads each row's label from the database, which now matches
                        // the text set just above.
                        adapter.notifyDataSetChanged();
                        return true;

                    // Unpair invokes removeBond by reflection on the row's device. Its Boolean
                    // result is only logged, any exception is printed, and the list is reloaded in
                    // every case.
                    case R.id.btn_unpair:
                        adapter.device = adapter.devices.get(position);
                        Toast.makeText(adapter.context, "Bluetooth Device:" + adapter.device, Toast.LENGTH_SHORT).show();
                        BluetoothDevice device = adapter.device;
                        try {
                            Method m = Class.forName("android.bluetooth.BluetoothDevice").getMethod("removeBond", (Class[]) null);
                            Boolean removed = (Boolean) m.invoke(device, (Object[]) null);
                            Log.i("Log", "Removed" + removed);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PairedActivity.reloadDevices();
                        return true;
                    default:
                        // Returning false tells the popup that the item was not handled here.
                        return false;
                }

            }
        });
        popup.show();
    }
}
