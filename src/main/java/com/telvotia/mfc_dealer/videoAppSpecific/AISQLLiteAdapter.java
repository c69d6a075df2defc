package com.telvotia.mfc_dealer.videoAppSpecific;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads the stocks' recorded videos in the app's database (table steps of SqlAdapterForDML). */
public class AISQLLiteAdapter {

    private static AISQLLiteAdapter instance;

    public static synchronized AISQLLiteAdapter getInstance() {
        if (instance == null) instance = new AISQLLiteAdapter();
        return instance;
    }

    /** "0" while the stock's video waits for its upload, "1" once uploaded, "" with no video. */
    public String isVideoUploaded(String stockId) {
        return value(stockId, "is_uploaded");
    }

    public String getVideoLocalPath(String stockId) {
        return value(stockId, "media_path");
    }

    /** The uploaded video's S3 link, or "". */
    public String getVideoLink(String stockId) {
        return value(stockId, "media_url");
    }

    /** The stocks whose video waits for its upload. */
    public List<String> getPendingVideoLeads() {
        List<String> leads = new ArrayList<>();
        try (SQLiteDatabase db = SqlAdapterForDML.getInstance().open();
             Cursor c = db.query("steps", new String[]{"lead_id"}, "is_uploaded = ?", new String[]{"0"}, null, null, null)) {
            while (c.moveToNext()) leads.add(c.getString(0));
        }
        return leads;
    }

    private String value(String stockId, String column) {
        try (SQLiteDatabase db = SqlAdapterForDML.getInstance().open();
             Cursor c = db.query("steps", new String[]{column}, "lead_id = ?", new String[]{String.valueOf(stockId)}, null, null, null)) {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        }
    }
}
