/*
 * Shows the favourite Bluetooth devices as a RecyclerView list and starts pairing with a device
 * when its row is tapped. Each bind reads the row's display name from DBHelper by address. The
 * status text shows only on the row whose index equals the static AppHelper.position. The delete
 * icon opens a confirm dialog that stores fav as "false" and calls FavouriteActivity.refresh_fav.
 * A row tap stores its index in AppHelper.position and resolves the device into the shared
 * bdDevice field. It then requests a bond through the hidden createBond method three ways: on a
 * background thread, inside connect, and once directly, before passing the click on to the
 * ItemClickListener.
 */
package com.melbelia.bluetooth.device.manager.Adapters;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.bluetooth.device.manager.Activity.FavouriteActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.ConstantMethod;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.melbelia.bluetooth.device.manager.classes.Model;
import com.thekhaeng.pushdownanim.PushDownAnim;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Favourite_Device_Adapter extends RecyclerView.Adapter<Favourite_Device_Adapter.ViewHolder> {

    private LayoutInflater m_Inflater;
    public ItemClickListener m_ClickListener;
    /**
     * Kept as the list passed in, and only read here; getItemCount and every bind index into it.
     */
    ArrayList<Model> favouriteModels;
    Context context;
    /**
     * Reassigned with a new DBHelper on each bind, so the delete dialog uses whichever helper the
     * latest bind created.
     */
    DBHelper db;
    /**
     * Written by the row click handler and read by callThread's background thread, so it must be
     * set before callThread runs.
     */
    BluetoothDevice bdDevice;

    public Favourite_Device_Adapter( Context context, ArrayList<Model> favouriteModels_ ){

        this.m_Inflater = LayoutInflater.from(context);
        this.favouriteModels = favouriteModels_;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = m_Inflater.inflate(R.layout.adapter_fav, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A fresh helper per bind; the delete listener below reads the db field when clicked, not
        // this local moment's value.
        db = new DBHelper(context);

        PushDownAnim.setPushDownAnimTo(holder.img_fav_delete).setScale(1, 2f).setDurationPush(50).setDurationRelease(125).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        holder.tv_fav_address.setText(favouriteModels.get(position).getmAddress_fav());

        // The address must already have a row here: on an empty cursor moveToFirst returns false
        // and the getString on the next lines fails.
        Cursor c1 = db.get_device_name(favouriteModels.get(position).getmAddress_fav());
        c1.moveToFirst();
        String rename = c1.getString(c1.getColumnIndex("rename_name"));
        c1.close();
        holder.tv_fav_name.setText(rename);

        // Only the row last tapped shows status. For example, tapping row 2 sets
        // AppHelper.position to 2, connect writes "Paired." into data_fav entry 2 and rebinds, and
        // only row 2 becomes visible; every other row is set to GONE, which also clears recycled
        // views.
        if (position == AppHelper.position){

            if (favouriteModels.get(position).getmStatus_fav() != null) {
                holder.tv_fav_status.setVisibility(View.VISIBLE);
                holder.tv_fav_status.setText(favouriteModels.get(position).getmStatus_fav());
            }else {
                holder.tv_fav_status.setVisibility(View.GONE);
            }
        }else {
            holder.tv_fav_status.setVisibility(View.GONE);
        }

        // The handler uses the position captured at bind time, not the holder's current adapter
        // position.
        holder.img_fav_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_fav_unfave);

                ImageButton ibtn_cancle = (ImageButton) dialog.findViewById(R.id.imgbtn_close_section_menulist);

                Button btn_save = (Button) dialog.findViewById(R.id.btn_dialog_yes);
                btn_save.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));

                Button btn_cancel = (Button) dialog.findViewById(R.id.btn_dialog_no);
                btn_cancel.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));

                dialog.show();
                // With cancelable off, back presses and outside touches do not close the dialog;
                // it closes through the button listeners.
                dialog.setCancelable(false);

                btn_save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the stored flag changes here; favouriteModels itself is not edited
                        // by this adapter.
                        db.update_fav("false",favouriteModels.get(position).getmAddress_fav());
                        FavouriteActivity.refresh_fav();
                        ConstantMethod.ShowSuccessToast(context,"Success!");
                        dialog.dismiss();
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return favouriteModels.size();
    }

    // parent view holder class
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_fav_name, tv_fav_address, tv_fav_status;
        ImageView img_fav_delete;


        ViewHolder(View itemView) {
            super(itemView);
            tv_fav_name = (TextView) itemView.findViewById(R.id.tv_fav_name);
            tv_fav_address = (TextView) itemView.findViewById(R.id.tv_fav_address);
            tv_fav_status = (TextView) itemView.findViewById(R.id.tv_fav_status);
            img_fav_delete = (ImageView) itemView.findViewById(R.id.img_fav_delete);

            // onclick from favourite page..
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Must come before connect, which indexes FavouriteActivity.data_fav by
                    // AppHelper.position.
                    AppHelper.position = getAdapterPosition();
                    String address = favouriteModels.get(getAdapterPosition()).getmAddress_fav();


                    BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothAdapter myBluetoothAdapter = bluetoothManager.getAdapter();
                    // getRemoteDevice throws IllegalArgumentException if the stored address is not
                    // a valid Bluetooth address.
                    bdDevice = myBluetoothAdapter.getRemoteDevice(address);
                    callThread();
                    connect(bdDevice);
                    Boolean bool = false;
                    try {
                        // Reflection failures are caught and printed, so the click is still
                        // forwarded below.
                        bool = (createBond(bdDevice));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sends the tap on to the holder's own onClick so a registered
                    // ItemClickListener also receives it.
                    ViewHolder.this.onClick(v);
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (m_ClickListener != null) {
                m_ClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.m_ClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Runs createBond on a new thread using the bdDevice value present when the thread starts, and
     * logs the returned flag, or false if the call threw.
     */
    public void callThread(){
        new Thread() {
            public void run() {
                Boolean isPaired = false;
                try {
                    isPaired = createBond(bdDevice);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("Log", "The bond is created: "+isPaired);
            }
        }.start();
    }

    /**
     * Looks up BluetoothDevice.createBond by reflection and unboxes its Boolean result; any
     * reflection or invocation exception goes to the caller.
     */
    public boolean createBond(BluetoothDevice btDevice) throws Exception
    {
        Class class1 = Class.forName("android.bluetooth.BluetoothDevice");
        Method createBondMethod = class1.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * Marks the tapped row "Paired." and rebinds before the bond request is made. It returns false
     * if the reflective call throws.
     */
    public Boolean connect( BluetoothDevice device) {

        FavouriteActivity.data_fav.get(AppHelper.position).setmStatus_fav("Paired.");
        notifyDataSetChanged();
        Boolean bool = false;
        try {
            Log.i("Log", "service method is called ");
            Class cl = Class.forName("android.bluetooth.BluetoothDevice");
            Class[] par = {};
            Method method = cl.getMethod("createBond", par);
            bool = (Boolean) method.invoke(device);
        } catch (Exception e) {
            Log.i("Log", "Inside catch of serviceFromDevice Method");
            e.printStackTrace();
        }
        return bool.booleanValue();
    }
}
