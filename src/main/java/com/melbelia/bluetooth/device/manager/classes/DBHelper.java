/*
 * Stores Bluetooth devices in SQLite table Available_BT with id, name, rename_name, address and
 * fav columns. Most methods match rows by address. Methods that return a Cursor leave it open, so
 * the caller must close it. The write methods close the database afterwards, and the next
 * getReadableDatabase or getWritableDatabase call reopens it.
 */
package com.melbelia.bluetooth.device.manager.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "DB_Bluetooth.db";

    public DBHelper(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade on existing installs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so SQLite assigns it when insert omits it. address is not
        // unique, so one device can be stored in several rows.
        db.execSQL("create table Available_BT (id integer primary key, name text, rename_name text, address text, fav text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table on any version change loses all saved renames and favourites.
        db.execSQL("DROP TABLE IF EXISTS Available_BT");
        onCreate(db);
    }

    public Cursor getAll() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Available_BT", null);
        return cursor;
    }

    public long insert(String name, String rename_name, String address, String fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("rename_name", rename_name);
        contentValues.put("address", address);
        contentValues.put("fav", fav);
        // insert returns the new row id, or -1 when the insert fails.
        long i = db.insert("Available_BT", null, contentValues);
        db.close();
        return i;
    }

    public ArrayList<String> getAllData() {
        ArrayList<String> array_list = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from Available_BT", null);
        // On an empty table, moveToFirst leaves the cursor after its last row, so the loop never
        // runs and an empty list is returned.
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            // Each row adds five entries in the order id, name, rename_name, address, fav, so row
            // k fills indexes 5k to 5k+4; with two rows the second address sits at index 8.
            array_list.add(res.getString(res.getColumnIndex("id")));
            array_list.add(res.getString(res.getColumnIndex("name")));
            array_list.add(res.getString(res.getColumnIndex("rename_name")));
            array_list.add(res.getString(res.getColumnIndex("address")));
            array_list.add(res.getString(res.getColumnIndex("fav")));
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

    public Integer delete(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The id is parsed and turned back into a string, so "07" matches row 7 and a non-numeric
        // id throws NumberFormatException; returns the number of rows deleted.
        return db.delete("Available_BT", "id = ? ", new String[]{Integer.toString(Integer.parseInt(id))});
    }

    public int update(String rename_name, String address) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rename_name", rename_name);
        values.put("address", address);
        // Every row with that address gets the new rename_name, and address is rewritten with its
        // own value; returns the count of rows changed, 0 when none match.
        int i = db.update("Available_BT", values, "address=?", new String[]{String.valueOf(address)});
        db.close();
        return i;

    }

    public int update_fav(String fav, String address) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fav", fav);
        values.put("address", address);
        // Sets fav on every row with that address and returns how many rows changed.
        int i = db.update("Available_BT", values, "address=?", new String[]{String.valueOf(address)});
        db.close();
        return i;

    }

    public void deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();
        // A null where-clause deletes every row while keeping the table.
        db.delete("Available_BT", null, null);
        db.close();

    }

    public Integer delete_row(String address) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with that address and returns the count.
        return db.delete("Available_BT", "address = ? ", new String[]{address});
    }

    public int get_data_value(String address) {

        SQLiteDatabase db = this.getReadableDatabase();
        // 0 means the address is not stored yet, and more than 1 means duplicate rows exist for
        // it.
        Cursor cursor = db.rawQuery("select * from Available_BT where address=?", new String[]{String.valueOf(address)});
        int n = cursor.getCount();
        cursor.close();
        db.close();
        return n;
    }

    public Cursor get_scan_address() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Available_BT", null);
        return cursor;
    }

    public Cursor get_device_name(String address) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns whole rows for the address, and the caller reads whichever column it needs.
        Cursor cursor = db.rawQuery("select * from Available_BT where address=?", new String[]{String.valueOf(address)});
        return cursor;
    }

    public Cursor get_fav_value(String address) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Available_BT where address=?", new String[]{String.valueOf(address)});
        return cursor;
    }

    public Cursor get_fav_device(String fav) {
        SQLiteDatabase db = this.getReadableDatabase();
        // fav is compared as text, so the value must match the stored string exactly.
        Cursor cursor = db.rawQuery("select * from Available_BT where fav=?", new String[]{String.valueOf(fav)});
        return cursor;
    }

    public Integer delete_null(String address) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes the same rows as delete_row for a given address.
        return db.delete("Available_BT", "address = ? ", new String[]{address});

    }
}
