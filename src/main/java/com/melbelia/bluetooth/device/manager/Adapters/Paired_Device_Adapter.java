/*
 * Shows the paired Bluetooth devices as a RecyclerView list with per-row rename, favourite, info
 * and unpair actions. Each bind looks up the stored name and fav flag by address in DBHelper and
 * pushes the name to the device as its alias through the hidden setAlias method. The bind also
 * appends the row's name, address and device to three parallel lists that the click listeners
 * later read by row index. The rename and unpair actions finish by calling
 * PairedActivity.Refresh_Paired_Device. The bond helpers index PairedActivity.data by the static
 * AppHelper.position, which the info action sets.
 */
package com.melbelia.bluetooth.device.manager.Adapters;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbelia.bluetooth.device.manager.Activity.BluetoothDetailActivity;
import com.melbelia.bluetooth.device.manager.Activity.PairedActivity;
import com.melbelia.bluetooth.device.manager.R;
import com.melbelia.bluetooth.device.manager.Utils.ConstantMethod;
import com.melbelia.bluetooth.device.manager.Views.AppTextView;
import com.melbelia.bluetooth.device.manager.classes.AppHelper;
import com.melbelia.bluetooth.device.manager.classes.DBHelper;
import com.melbelia.bluetooth.device.manager.classes.Model;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public class Paired_Device_Adapter extends RecyclerView.Adapter<Paired_Device_Adapter.ViewHolder>{
	private LayoutInflater m_Inflater;
	public ItemClickListener m_ClickListener;
	ArrayList<Model> pairedModels;
	Context context;
	BluetoothSocket mmSocket;
	/**
	 * Used only by ConnectThread when it creates its RFCOMM socket.
	 */
	UUID MY_UUID = UUID.fromString("0000110B-0000-1000-8000-00805F9B34FB");
	/**
	 * Assigned on each bind, so it stays null until the first row is bound.
	 */
	BluetoothAdapter bluetoothAdapter = null;
	BluetoothDevice bluetoothdevice;

	public Paired_Device_Adapter( Context context, ArrayList<Model> pairedDevice ){
	    
	    this.m_Inflater = LayoutInflater.from(context);
	    this.pairedModels = pairedDevice;
		this.context = context;
		
	}
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
	View view = m_Inflater.inflate(R.layout.adapter_paired, parent, false);
    ViewHolder viewHolder = new ViewHolder(view);
    
	return viewHolder;
	}

	int pair_position;

	DBHelper db;
    BluetoothDevice bdDevice;

    /**
     * Holds the fav value read by the most recent bind; every bind overwrites it.
     */
    String fav;

    /**
     * These three lists stay in step: each bind appends one entry to each and nothing removes
     * them. Lookups by index i assume position i was the (i+1)th bind. For example, a first pass
     * binding rows 0, 1, 2 in order makes array_device.get(1) row 1's device.
     */
    ArrayList<String> array_address = new ArrayList<>();
    ArrayList<BluetoothDevice> array_device = new ArrayList<>();
    ArrayList<String> array_name = new ArrayList<>();


	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

	    db = new DBHelper(context);

        viewHolder.tv_address.setText(pairedModels.get(i).getmAddress());

        // The address must already have a row; an empty cursor makes the following getString fail.
        Cursor  c1 = db.get_device_name(pairedModels.get(i).getmAddress());
        c1.moveToFirst();
        String rename = c1.getString(c1.getColumnIndex("rename_name"));
        c1.close();
        viewHolder.tv_name.setText(rename);

        pairedModels.get(i).getmStatus_paired();

        // Status text appears only on the row whose index equals AppHelper.position and only when
        // a status string is set. All other rows get GONE, which resets recycled views.
        if (i == AppHelper.position){
            if (pairedModels.get(i).getmStatus_paired() != null) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
                viewHolder.tv_status.setText(pairedModels.get(i).getmStatus_paired());
            }else {
                viewHolder.tv_status.setVisibility(View.GONE);
            }
        }else {
            viewHolder.tv_status.setVisibility(View.GONE);
        }

        bluetoothdevice = pairedModels.get(i).getmDevice();

        array_name.add(rename);
        array_address.add(pairedModels.get(i).getmAddress());
        array_device.add(pairedModels.get(i).getmDevice());

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Replaces the value taken from pairedModels two lines above with the entry at index i of
		// the appended list.
		bluetoothdevice = array_device.get(i);

        Cursor c2 = db.get_fav_value(array_address.get(i));
        c2.moveToFirst();
        // The fav column is expected to hold "true" or "false". Any other value leaves the label
        // and icon from the recycled view unchanged. The label text set here is what the favourite
        // toggle later reads to choose its action.
        fav = c2.getString(c2.getColumnIndex("fav"));
        c2.close();
        if (fav.equals("true")){
            viewHolder.atv_test.setText("Unfavourite");
            viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_unclick);
        }
        if (fav.equals("false")){
            viewHolder.atv_test.setText("Favourite");
            viewHolder.iv_fav_unfave.setImageResource(R.drawable.ic_fav_click);
        }

		// A setAlias failure is only logged; the listeners below are attached either way.
		try {
            // Looks the method up on the device's runtime class and applies the stored name as the
            // alias on every bind.
            Method method = bluetoothdevice.getClass().getMethod("setAlias", new Class[] {String.class});
            method.invoke(bluetoothdevice, new Object[] { rename });
        } catch (Exception e) {
            e.printStackTrace();
        }

            //edit icon...
			viewHolder.iv_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					dialog.setContentView(R.layout.dialog_edit);

					final EditText et_section_menulist_title = (EditText) dialog.findViewById(R.id.et_section_menulist_title);
					et_section_menulist_title.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));
					et_section_menulist_title.setText(viewHolder.tv_name.getText().toString());

					ImageButton ibtn_cancle = (ImageButton) dialog.findViewById(R.id.imgbtn_close_section_menulist);
					final Button btn_save = (Button) dialog.findViewById(R.id.btn_add_to_menulist);
					btn_save.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));
					dialog.show();
					dialog.setCancelable(false);

					ibtn_cancle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					btn_save.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// The device is re-read from the list when Save is tapped, using the
							// bind-time index i.
							bluetoothdevice = array_device.get(i);

							boolean cancel = false;

							// A blank or whitespace-only name shows a toast and leaves the dialog
							// open, with nothing stored.
							if (et_section_menulist_title.getText().toString().trim().length() == 0) {
								MDToast.makeText(context,"Enter Device Name",1,0).show();
								cancel = true;
							}

							if (cancel) {
							} else {
								// The alias is set before the database update. A failure of the
								// reflective call is only logged, and the rename goes on.
								try {
									Method method = bluetoothdevice.getClass().getMethod("setAlias", new Class[] {String.class});
									method.invoke(bluetoothdevice, new Object[] { et_section_menulist_title.getText().toString().trim() });
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The trimmed new name is stored against the row's address.
								db.update(et_section_menulist_title.getText().toString().trim(), array_address.get(i));
								// Refresh_Paired_Device is called after the database write, so a
								// rebind reads the new name through get_device_name.
								PairedActivity.Refresh_Paired_Device();
								db.getAllData();
								dialog.dismiss();
							}
						}
					});
				}
			});

			// add and remove from favourite list
			viewHolder.iv_fav_unfave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The action is chosen by the label's current text, not by the database.
					// "Favourite" stores "true" and "Unfavourite" stores "false". Any other text
					// does nothing.
					if (viewHolder.atv_test.getText().toString().trim().equals("Favourite")){
						db.update_fav("true",array_address.get(i));
						Log.e("Address array", String.valueOf(db.getAllData()));
						String rename = array_name.get(i);
						MDToast.makeText(context,rename+" Added as Favourite",1,0).show();
						viewHolder.atv_test.setText("Unfavourite");
						// The rebind reads fav from the database again, so the label and icon
						// follow the stored value.
						notifyDataSetChanged();

					}else if (viewHolder.atv_test.getText().toString().trim().equals("Unfavourite")){
						db.update_fav("false",array_address.get(i));
						Log.e("Address array", String.valueOf(db.getAllData()));
						String rename = array_name.get(i);
						MDToast.makeText(context,rename+" Added as Un-Favourite",1,0).show();
						viewHolder.atv_test.setText("Favourite");
						notifyDataSetChanged();
					}
				}
			});

			// info icon..
			viewHolder.iv_info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sets the shared row index that the status display and the bond helpers use.
					AppHelper.position = i;
					bdDevice = pairedModels.get(i).getmDevice();

					Intent intent = new Intent(context, BluetoothDetailActivity.class);
					intent.putExtra("Address",pairedModels.get(i).getmAddress());
					intent.putExtra("Name",viewHolder.tv_name.getText().toString());
					// The extras carry the ints from getBondState and getType for the detail
					// screen.
					intent.putExtra("BondState",bdDevice.getBondState());
					intent.putExtra("BondType",bdDevice.getType());
					context.startActivity(intent);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
			});


			// button unpair..
			viewHolder.btn_unpair.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					bluetoothdevice = array_device.get(i);
					// The device's string form is shown in the toast.
					String sbdDevice = String.valueOf(bluetoothdevice);
					ConstantMethod.ShowSuccessToast(context,"Bluetooth Device:"+ sbdDevice);

					// removeBonding catches and logs any failure, so the refresh below runs
					// whether or not the bond was removed.
					removeBonding(bluetoothdevice);
					PairedActivity.Refresh_Paired_Device();
				}
			});
    }

    /**
     * Wraps removeBond, logging its result or printing the exception instead of throwing.
     */
    public void removeBonding(BluetoothDevice btDevice){
        try{
            Boolean isRemoved = removeBond(btDevice);
            Log.i("Log", "Removed"+isRemoved);
        }
        catch(Exception e){e.printStackTrace();}
    }

    /**
     * Calls the hidden BluetoothDevice.removeBond by reflection and unboxes its Boolean;
     * exceptions reach the caller.
     */
    public boolean removeBond(BluetoothDevice btDevice) throws Exception
    {
        Class btClass = Class.forName("android.bluetooth.BluetoothDevice");
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

	@Override
	public int getItemCount() {
		return pairedModels.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView tv_name;
		TextView tv_address;
		TextView tv_status;
		ImageView iv_edit, iv_fav_unfave, iv_info;
		AppTextView atv_test;
		Button btn_unpair;

    	ViewHolder(View itemView) {
    		super(itemView);
    		tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    		tv_address = (TextView) itemView.findViewById(R.id.tv_address);
			tv_status = (TextView) itemView.findViewById(R.id.tv_status);
			iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
			iv_fav_unfave = (ImageView) itemView.findViewById(R.id.iv_fav_unfave);
			atv_test = (AppTextView) itemView.findViewById(R.id.atv_test);
			iv_info = (ImageView) itemView.findViewById(R.id.iv_info);

    		btn_unpair = (Button) itemView.findViewById(R.id.btn_unpair);
    		// The typeface is applied once when the holder is created, not on every bind.
    		btn_unpair.setTypeface(ConstantMethod.ChangeTypeFaceGOTHICB(context));

    		// Any tap on the row body goes to onClick below and from there to the registered
    		// ItemClickListener, if one is set.
    		itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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

	// allows clicks events to be caught
	public void setClickListener(ItemClickListener itemClickListener) {
		this.m_ClickListener = itemClickListener;
	}

	// parent activity will implement this method to respond to click events
	public interface ItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Builds an RFCOMM client socket to the MY_UUID service record for one device when
	 * constructed. Its run step only cancels discovery.
	 */
	private class ConnectThread extends Thread {
		private final BluetoothDevice mmDevice;
		private final BluetoothSocket mmSocket;

		public ConnectThread(BluetoothDevice device) {
			// Use a temporary object that is later assigned to mmSocket
			// because mmSocket is final.
			BluetoothSocket tmp = null;
			mmDevice = device;

			try {
				// Get a BluetoothSocket to connect with the given BluetoothDevice.
				tmp = device.createRfcommSocketToServiceRecord(MY_UUID);
			} catch (IOException e) {
				// On failure the exception is logged and mmSocket is left null.
				Log.e("TAG", "Socket's create() method failed", e);
			}
			mmSocket = tmp;
		}

		public void run() {
			// Cancel discovery before connecting.
			bluetoothAdapter.cancelDiscovery();


		}

		// Closes the client socket and causes the thread to finish.
		public void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
				Log.e("TAG", "Could not close the client socket", e);
			}
		}
	}



	/**
	 * Starts a background thread that calls createBond on the bdDevice value set by the info
	 * action and logs the returned flag.
	 */
	private void callThread() {
		new Thread() {
			public void run() {
				Boolean isPaired = false;
				try {
					isPaired = createBond(bdDevice);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("Log", "The bond is created: " + isPaired);
			}
		}.start();
	}

	/**
	 * After the reflective createBond returns, it marks PairedActivity.data entry
	 * AppHelper.position as "Pairing." and rebinds. If the invocation throws, the status is left
	 * unchanged and the exception reaches the caller.
	 */
	public Boolean createBond(BluetoothDevice btDevice) throws Exception {
		Class class1 = Class.forName("android.bluetooth.BluetoothDevice");
		Method createBondMethod = class1.getMethod("createBond");
		Boolean returnValue =(Boolean) createBondMethod.invoke(btDevice);
		PairedActivity.data.get(AppHelper.position).setmStatus_paired("Pairing.");
		notifyDataSetChanged();
		return returnValue.booleanValue();
	}

	/**
	 * Marks entry AppHelper.position as "Paired." and rebinds before requesting the bond. It
	 * returns the reflective call's result, or false if that call throws.
	 */
	private Boolean connect(BluetoothDevice device) {

		Boolean bool = false;
		PairedActivity.data.get(AppHelper.position).setmStatus_paired("Paired.");
		notifyDataSetChanged();

		try {
			Class btClass = Class.forName("android.bluetooth.BluetoothDevice");
			Method createBondMethod = btClass.getMethod("createBond");
			bool = (Boolean) createBondMethod.invoke(device);

			// The logging has its own catch, so a failure while logging leaves bool as already
			// returned by createBond.
			try {
				Log.i("bool1", String.valueOf(bool));
				Log.i("Log", "This is: " + bool.booleanValue());
			}catch (Exception e){

			}

		}catch (Exception e){
			Log.i("Log", "Inside catch of serviceFromDevice Method");
			e.printStackTrace();
		}
		return bool.booleanValue();
	}

}
