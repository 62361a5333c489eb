/*
 * Runnable that reads favourite device rows from FavouriteActivity's static pairingHelper. It
 * appends one DeviceInfo holding each row's address to deviceItems and the address to pairedNames,
 * then binds a new layout manager and FavouriteAdapter to deviceList. Every field it uses is
 * static on FavouriteActivity, so instance, the helper, lists and views must be set before it
 * runs, and because it changes views and shows a toast it must run on the main thread.
 */
package app.ads.callbacks;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bluetooth.devices.FavouriteAdapter;
import app.bluetooth.data.DeviceInfo;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteDevicesListLoader implements Runnable {

    @Override
    public void run() {
        // With no rows the refresh icon is shown, the loader hidden and a toast posted, and the
        // code below still binds an adapter over the current list.
        Cursor res = FavouriteActivity.pairingHelper.get_fav_device("true");
        int count = res.getCount();
        if (count == 0) {
            FavouriteActivity.refreshIcon.setVisibility(View.VISIBLE);
            FavouriteActivity.loader.setVisibility(View.GONE);
            Toast.makeText(FavouriteActivity.instance, "No Favourite Devices!", Toast.LENGTH_SHORT).show();
        }
        DeviceInfo pairedDevices;
        // The do-while runs exactly count times, counting down instead of testing moveToNext();
        // rows are appended, so a second run without clearing deviceItems and pairedNames
        // duplicates every entry.
        if (count > 0) {
            res.moveToFirst();
            do{
                pairedDevices = new DeviceInfo();
                String name = res.getString(res.getColumnIndex("name"));
                String mac = res.getString(res.getColumnIndex("address"));
                String fav = res.getString(res.getColumnIndex("fav"));
                pairedDevices.address = mac;
                FavouriteActivity.deviceItems.add(pairedDevices);
                FavouriteActivity.pairedNames.add(res.getString(res.getColumnIndex("address")));
                res.moveToNext();
                count--;
            }while (count > 0);
        }
        res.close();
        FavouriteActivity.layoutManager = new LinearLayoutManager(FavouriteActivity.instance);
        FavouriteActivity.deviceList.setLayoutManager(FavouriteActivity.layoutManager);
        FavouriteActivity.adapter = new FavouriteAdapter(FavouriteActivity.instance, FavouriteActivity.deviceItems);
        FavouriteActivity.refreshIcon.setVisibility(View.VISIBLE);
        FavouriteActivity.loader.setVisibility(View.GONE);
        FavouriteActivity.deviceList.setAdapter(FavouriteActivity.adapter);
    }
}
