/*
 * Runnable that reads favourite device rows from FavouriteActivity's static pairingHelper, appends
 * a DeviceInfo with each row's address to deviceItems and the address to pairedNames, and binds a
 * FavouriteAdapter to deviceList. The toast and adapter use the held activity, while the helper,
 * lists and views are static fields of FavouriteActivity, so they must be set before run() and it
 * must run on the main thread.
 */
package app.ads.callbacks;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.bluetooth.devices.FavouriteAdapter;
import app.bluetooth.data.DeviceInfo;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;

public class FavouriteDevicesLoader implements Runnable {

    public final FavouriteActivity activity;

    public FavouriteDevicesLoader(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Cursor res = FavouriteActivity.pairingHelper.get_fav_device("true");
        int count = res.getCount();
        Log.e("Cnt", String.valueOf(count));
        // With zero rows only the refresh icon, loader and toast change; no layout manager or
        // adapter is set in this case.
        if (count == 0) {
            FavouriteActivity.refreshIcon.setVisibility(View.VISIBLE);
            FavouriteActivity.loader.setVisibility(View.GONE);
            Toast.makeText(activity, "No Favourite Devices!", Toast.LENGTH_SHORT).show();
        }
        DeviceInfo pairedDevices;
        if (count > 0) {
            res.moveToFirst();
            // The layout manager and adapter are rebuilt and rebound on each row. Example: 3 rows
            // create 3 adapters, and the third, over all three appended items, stays bound.
            do {
                pairedDevices = new DeviceInfo();
                String name = res.getString(res.getColumnIndex("name"));
                String mac = res.getString(res.getColumnIndex("address"));
                String fav = res.getString(res.getColumnIndex("fav"));
                pairedDevices.address = mac;
                FavouriteActivity.deviceItems.add(pairedDevices);
                FavouriteActivity.layoutManager = new LinearLayoutManager(activity);
                FavouriteActivity.deviceList.setLayoutManager(FavouriteActivity.layoutManager);
                FavouriteActivity.adapter = new FavouriteAdapter(activity, FavouriteActivity.deviceItems);
                FavouriteActivity.refreshIcon.setVisibility(View.VISIBLE);
                FavouriteActivity.loader.setVisibility(View.GONE);
                FavouriteActivity.deviceList.setAdapter(FavouriteActivity.adapter);
                FavouriteActivity.pairedNames.add(res.getString(res.getColumnIndex("address")));
                res.moveToNext();
                count--;
            } while (count > 0);
        }
        res.close();
    }
}
