package com.telvotia.mfc_dealer.videoAppSpecific;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.telvotia.mfc_dealer.Controller.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import albevan.LPRResponse;
import albevan.StockItem;

/**
 * The app's local database "mfc.db2". Its LPR part: table lpr_stock holds the number plates
 * scanned and not yet submitted.
 */
public class SqlAdapterForDML {

    private static final String DATABASE = "mfc.db2", LPR_TABLE = "lpr_stock";
    private static SqlAdapterForDML instance;

    public static synchronized SqlAdapterForDML getInstance() {
        if (instance == null) instance = new SqlAdapterForDML();
        return instance;
    }

    private SQLiteDatabase open() {
        File file = Application.getAppContext().getDatabasePath(DATABASE);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LPR_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT,"
                + " registration_number TEXT, plate_image TEXT, car_image TEXT, date_time TEXT, latitude TEXT, longitude TEXT)");
        return db;
    }

    public void insertLPRItem(LPRResponse item) {
        ContentValues values = new ContentValues();
        values.put("event_id", item.getEventID());
        values.put("registration_number", item.getOutputValue());
        values.put("plate_image", item.getPlateImage());
        values.put("car_image", item.getCarImage());
        values.put("date_time", item.getDateTime());
        values.put("latitude", item.getLatitude());
        values.put("longitude", item.getLongitude());
        try (SQLiteDatabase db = open()) {
            db.insert(LPR_TABLE, null, values);
        }
    }

    public int getLPRListCount() {
        try (SQLiteDatabase db = open()) {
            return (int) DatabaseUtils.queryNumEntries(db, LPR_TABLE);
        }
    }

    /** The stored plates, oldest first. */
    public List<StockItem> getLPRList() {
        List<StockItem> list = new ArrayList<>();
        try (SQLiteDatabase db = open(); Cursor c = db.query(LPR_TABLE, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new StockItem(c.getLong(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("registration_number")),
                        c.getString(c.getColumnIndex("plate_image")), c.getString(c.getColumnIndex("car_image")),
                        c.getString(c.getColumnIndex("date_time")), c.getString(c.getColumnIndex("latitude")),
                        c.getString(c.getColumnIndex("longitude"))));
            }
        }
        return list;
    }

    public void deleteLPRItem(long id) {
        try (SQLiteDatabase db = open()) {
            db.delete(LPR_TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Forgets every stored plate, once they are submitted. */
    public void clearLPRList() {
        try (SQLiteDatabase db = open()) {
            db.delete(LPR_TABLE, null, null);
        }
    }
}
