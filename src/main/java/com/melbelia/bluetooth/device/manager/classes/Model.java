/*
 * Mutable holder with three independent groups of fields: a paired device, an available
 * (discovered) device and a favourite entry. Each group has its own getters and setters, and every
 * field starts as null until its setter is called. The groups share no state, so filling one group
 * leaves the others unset.
 */
package com.melbelia.bluetooth.device.manager.classes;

import android.bluetooth.BluetoothDevice;

public class Model {

    /**
     * Paired-device group: name, address, pairing status text and the BluetoothDevice itself.
     */
    private String mName;
    private String mAddress;
    private String mStatus_paired;
    private BluetoothDevice mDevice;

    /**
     * Available-device group, kept apart from the paired fields so one object can hold either
     * kind.
     */
    private String mName_available;
    private String mAddress_available;
    private String mDevice_status;
    private BluetoothDevice mDevice_available;

    /**
     * Favourite group: name, address, fav flag text and status text.
     */
    private String mName_fav;
    private String mAddress_fav;
    private String mFav_fav;
    private String mStatus_fav;
    private String mDevice_paired_status;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    public void setmDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
    }

    public String getmStatus_paired() {
        return mStatus_paired;
    }

    public void setmStatus_paired(String mStatus_paired) {
        this.mStatus_paired = mStatus_paired;
    }

    public String getmName_available() {
        return mName_available;
    }

    public String getmAddress_available() {
        return mAddress_available;
    }

    public BluetoothDevice getmDevice_available() {
        return mDevice_available;
    }

    public String getmDevice_status() {
        return mDevice_status;
    }

    public void setmName_available(String mName_available) {
        this.mName_available = mName_available;
    }

    public void setmAddress_available(String mAddress_available) {
        this.mAddress_available = mAddress_available;
    }


    public void setmDevice_available(BluetoothDevice mDevice_available) {
        this.mDevice_available = mDevice_available;
    }

    public void setmDevice_status(String mDevice_status) {
        this.mDevice_status = mDevice_status;
    }


    public String getmName_fav() {
        return mName_fav;
    }

    public String getmAddress_fav() {
        return mAddress_fav;
    }

    public String getmFav_fav() {
        return mFav_fav;
    }

    public String getmStatus_fav() {
        return mStatus_fav;
    }

    public void setmName_fav(String mName_fav) {
        this.mName_fav = mName_fav;
    }

    public void setmAddress_fav(String mAddress_fav) {
        this.mAddress_fav = mAddress_fav;
    }

    public void setmFav_fav(String mFav_fav) {
        this.mFav_fav = mFav_fav;
    }

    public void setmStatus_fav(String mStatus_fav) {
        this.mStatus_fav = mStatus_fav;
    }
}
