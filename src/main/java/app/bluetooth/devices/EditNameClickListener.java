/*
 * Opens a rename dialog for one scanned row, prefilled with the name the row shows. Saving a
 * non-blank name writes it to the database for the row's address and clears ScanActivity.array.
 * After 2000 ms it empties ScanActivity.arrayList, registers DeviceAdapter.discoveryReceiver and
 * starts discovery, so the list is rebuilt with the stored name. It also tries to set the device
 * alias through reflection.
 */
package app.bluetooth.devices;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.util.DialogHelper;

import com.melbelia.bluetooth.device.manager.Activity.ScanActivity;
import com.melbelia.bluetooth.device.manager.R;

import java.lang.reflect.Method;

public class EditNameClickListener implements View.OnClickListener{
    public final DeviceAdapter adapter;
    public final DeviceAdapter.DeviceViewHolder holder;
    public final int position;

    /**
     * position is the bind-time index into the adapter's addresses and devices lists.
     */
    public EditNameClickListener( DeviceAdapter adapter, DeviceAdapter.DeviceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_edit);
        final EditText text = (EditText) dialog.findViewById(R.id.et_section_menulist_title);
        text.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
        text.setText(holder.nameView.getText().toString());
        ImageButton button1 = (ImageButton) dialog.findViewById(R.id.imgbtn_close_section_menulist);
        final Button button2 = (Button) dialog.findViewById(R.id.btn_add_to_menulist);
        button2.setTypeface(DialogHelper.getCalibriTypeface(adapter.context));
        dialog.show();
        // Back presses and outside touches do not close the dialog; only the close button or a
        // successful save does.
        dialog.setCancelable(false);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean error_flag = false;
                // The text is trimmed before the check, so a name of only spaces counts as empty,
                // shows a toast and keeps the dialog open; the saved name is trimmed the same way.
                if (text.getText().toString().trim().length() == 0) {
                    Toast.makeText(adapter.context, "Enter Device Name", Toast.LENGTH_LONG).show();
                    error_flag = true;
                }
                if (!error_flag) {
                    // The address comes from adapter.addresses at the captured position, so the
                    // rename goes to the device bound at that index.
                    adapter.database.update(text.getText().toString().trim(), adapter.addresses.get(position));
                    Log.e("FinalArrayList", String.valueOf(adapter.database.getAllData()));
                    // Emptying array lets every device found in the coming discovery pass the
                    // receiver's duplicate check again.
                    ScanActivity.array.clear();
                    // Handler() with no argument binds to the calling thread's looper, the UI
                    // thread for a click, so the block below runs there after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // arrayList is emptied only when the delay ends, just before discovery
                            // starts, and the receiver refills it as devices are found.
                            ScanActivity.arrayList.clear();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(BluetoothDevice.ACTION_FOUND);
                            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

                            // the receiver is registered on every save, right before
                            // discovery starts, and unregisters itself when discovery finishes
                            adapter.context.registerReceiver(adapter.discoveryReceiver, filter);
                            adapter.bluetoothAdapter.startDiscovery();

                        }
                    }, 2000);
                    try {
                        // setAlias is looked up through reflection on the device's runtime class;
                        // if the lookup or call fails, only a debug log is written and the
                        // database rename still stands.
                        Method method = adapter.devices.get(position).getClass().getMethod("setAlias", new Class[]{String.class});
                        method.invoke(adapter.devices.get(position), text.getText().toString().trim());
                        Log.i("log", adapter.bluetoothAdapter.getName());
                    } catch (Exception e) {
                        Log.d("data", "error renaming device:" + e.getMessage());
                        Log.i("log", adapter.bluetoothAdapter.getName());
                    }
                    // The dialog closes now, and the delayed rescan still runs after it is gone.
                    dialog.dismiss();

                }
            }
        });

    }
}
