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
 * scanned and not yet submitted. Its video part: table steps holds each stock's recorded video
 * (lead_id is the stock id), its upload flag ("0" pending, "1" uploaded) and its S3 link;
 * AISQLLiteAdapter reads it.
 */
public class SqlAdapterForDML {

    private static final String DATABASE = "mfc.db2", LPR_TABLE = "lpr_stock", STEPS = "steps";
    private static SqlAdapterForDML instance;

    public static synchronized SqlAdapterForDML getInstance() {
        if (instance == null) instance = new SqlAdapterForDML();
        return instance;
    }

    SQLiteDatabase open() {
        File file = Application.getAppContext().getDatabasePath(DATABASE);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + LPR_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT,"
                + " registration_number TEXT, plate_image TEXT, car_image TEXT, date_time TEXT, latitude TEXT, longitude TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + STEPS + " (lead_id TEXT PRIMARY KEY, media_path TEXT, is_uploaded TEXT, media_url TEXT)");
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

    /** A stock's new recording, to be uploaded; it takes the place of the one before. */
    public void insertVideoStep(String leadId, String path) {
        ContentValues values = new ContentValues();
        values.put("lead_id", leadId);
        values.put("media_path", path);
        values.put("is_uploaded", "0");
        values.put("media_url", "");
        try (SQLiteDatabase db = open()) {
            db.insertWithOnConflict(STEPS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The stock's recording is on S3 at url. */
    public void setVideoUploaded(String leadId, String url) {
        ContentValues values = new ContentValues();
        values.put("is_uploaded", "1");
        values.put("media_url", url);
        try (SQLiteDatabase db = open()) {
            db.update(STEPS, values, "lead_id = ?", new String[]{leadId});
        }
    }

    /** Forgets the stock's recording. */
    public void deleteSteps(String leadId) {
        try (SQLiteDatabase db = open()) {
            db.delete(STEPS, "lead_id = ?", new String[]{leadId});
        }
    }
}
