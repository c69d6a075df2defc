/*
 * Gives table-specific SQL for the ScanPlatesDB table on top of the VSQLite base, whose select,
 * delete, update and isTableExists calls carry out the work. The schema comes from createDB as
 * text, and the queries filter rows by Status, which holds CapturedStatus ordinals. Reads map a
 * row back into a ScanMultiInfo. Text parameters are quote-escaped before they are placed in
 * double-quoted SQL literals.
 */
package com.midavex.mcsidekicksdk.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.midavex.mcsidekicksdk.database.VDatabase;
import com.midavex.mcsidekicksdk.database.VSQLite;

public class ScanPlatesDB extends VSQLite {

    /**
     * Only returns the CREATE TABLE text; the caller must run it. The tabs are plain whitespace to
     * SQLite. An insert must supply every NOT NULL column, such as Orientation, NightMode,
     * EventID, GMTDateTime, TimeZone, OwnerName, UserName, SessionUpload and Province.
     */
    public static String createDB() {
        String query = "";
        query += "CREATE  TABLE ScanPlatesDB ";
        query += "(_id \t\t\t\tINTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , ";
        query += "Orientation\t \tINTEGER NOT NULL , ";
        query += "NightMode\t \t\tINTEGER NOT NULL , ";
        query += "EventID\t \t\tTEXT NOT NULL , ";
        query += "Plate \t\t\t\tTEXT , ";
        query += "GMTDateTime \t\tTEXT NOT NULL , ";
        query += "DateTime \t\t\tTEXT NOT NULL , ";
        query += "TimeZone \t\t\tTEXT NOT NULL , ";
        query += "PlateImage \t\tTEXT , ";
        query += "OwnerName \t\t\tTEXT NOT NULL , ";
        query += "Longitude \t\t\tTEXT NOT NULL , ";
        query += "Latitude \t\t\tTEXT NOT NULL , ";
        query += "UserName \t\t\tTEXT NOT NULL , ";
        query += "CharHeight \t\tINTEGER , ";
        // Holds CapturedStatus ordinals, so reordering that enum changes what existing rows mean.
        query += "Status \t\t\t\tINTEGER, ";
        query += "SessionUpload \t\t\tTEXT NOT NULL, ";
        query += "Province \t\t\t\tTEXT NOT NULL,";
        query += "OutputValue \t\t\t\tTEXT,";
        query += "RegistrationNumber_2 \t\t\tTEXT,";
        query += "CarColor \t\t\tTEXT,";
        query += "CameraName \t\t\tTEXT,";
        query += "CarImage \t\tTEXT , ";
        query += "CarSpeed \t\t\t\tTEXT,";
        query += "HitID \t\t\tTEXT,";
        query += "HotID \t\t\tTEXT,";
        query += "Accuracy \t\t\tINTEGER,";
        // Holds the InsertDBType ordinal copied from ScanMultiInfo.Type.
        query += "Type \t\t\tINTEGER,";
        query += "OriginalPlateImage \t\t\tTEXT,";
        query += "OriginalCarImage \t\t\tTEXT,";
        query += "EngineModel \t\t\t\tTEXT,";
        query += "EngineState \t\t\tTEXT,";
        query += "EngineMovingSt \t\t\tTEXT,";
        query += "Notes \t\t\tTEXT,";
        query += "Source \t\t\tTEXT)";
        return query;
    }

    public ScanPlatesDB(String name, String dirPath, String passWord, boolean isStrongPassWord) {
        super(name, dirPath, passWord, isStrongPassWord);
    }

    public ScanPlatesDB(String name, String dirPath) {
        super(name, dirPath);
    }

    public ScanPlatesDB(VDatabase vdb) throws SQLiteException {
        super(vdb);
    }

    // Doubles embedded double quotes so the value stays inside its "..." literal
    private static String escape(String value) {
        // A null value becomes the text null, so the query then matches the stored string "null"
        // and not SQL NULL; for example O"Brien becomes O""Brien.
        return value == null ? "null" : value.replace("\"", "\"\"");
    }

    public boolean isTableExist(String strTableName) {
        return isTableExists(strTableName);
    }

    @Override
    public void clear() {

    }

    public void deleteRecord(ScanMultiInfo info) {

    }

    public void insertRecord(ScanMultiInfo info) {
        ContentValues values = new ContentValues();
        values.put("EventID", info.EventID);
        values.put("DateTime", info.DateTime);
        values.put("PlateImage", info.PlateImage);
        values.put("CarImage", info.CarImage);
        values.put("Longitude", info.Longitude);
        values.put("Latitude", info.Latitude);
        values.put("OutputValue", info.OutputValue);
        values.put("Type", info.Type);
    }

    public void deleteRecord(int status) {
        // The status is compared as quoted text, for example Status=='5', and SQLite applies the
        // column's INTEGER affinity so rows holding 5 match.
        String where = "Status=='" + status + "'";
        delete("ScanPlatesDB", where);
    }

    public void deleteAllRecord() {
        delete("ScanPlatesDB", null);
    }

    public void deleteLimitRecord(int LimitRecord) {
        // Keeps the newest LimitRecord rows by _id and deletes the rest: LIMIT 100, 100000000
        // skips the 100 highest ids and deletes up to 100000000 older rows; LimitRecord 0 deletes
        // every row.
        String where = "_id in (SELECT _id FROM ScanPlatesDB ORDER BY _id DESC LIMIT " + LimitRecord + ", 100000000)";
        delete("ScanPlatesDB", where);
    }

    public void deleteLimitMB() {
        // Deletes the 10 rows with the highest _id, that is, the most recently inserted.
        String where = "_id in (SELECT _id FROM ScanPlatesDB ORDER BY _id DESC LIMIT 0, 10)";
        delete("ScanPlatesDB", where);
    }

    public void updateRecord(ScanMultiInfo info) {
        ContentValues values = new ContentValues();
        values.put("OutputValue", info.OutputValue);
        values.put("PlateImage", info.PlateImage);
    }

    public Cursor getAllCaptureds(String UserName) {
        String query = "SELECT *  FROM ScanPlatesDB WHERE UserName = \"" + escape(UserName) + "\"";
        // Rows marked StatusDeleted (ordinal 5) are hidden, and newest rows come first.
        query += " AND Status <>" + VEnum.CapturedStatus.StatusDeleted.ordinal();
        query += " ORDER BY _id DESC";
        return select(query);
    }

    public Cursor getRecordSessionUpload(String UserName, String sessionUpload) {
        String query = "SELECT *  FROM ScanPlatesDB WHERE UserName = \"" + escape(UserName) + "\"";
        query += " AND Status <>" + VEnum.CapturedStatus.StatusDeleted.ordinal();
        query += " AND SessionUpload = \"" + escape(sessionUpload) + "\"";
        query += " ORDER BY _id DESC";
        return select(query);
    }

    public int getCountSessionUpload(String UserName, String sessionUpload) {
        String query = "SELECT *  FROM ScanPlatesDB WHERE UserName = \"" + escape(UserName) + "\"";
        query += " AND Status <>" + VEnum.CapturedStatus.StatusDeleted.ordinal();
        query += " AND SessionUpload = \"" + escape(sessionUpload) + "\"";
        // Only rows in StatusUploadCaptured (ordinal 6) for that user and session are counted.
        // Returns 0 when select yields null, and closes the cursor in every case.
        query += " AND Status =" + VEnum.CapturedStatus.StatusUploadCaptured.ordinal();
        query += " ORDER BY _id DESC";
        Cursor cursor = select(query);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public ScanMultiInfo getRecord(long id) {
        // An id of -1 picks the oldest row still in StatusJustCaptured (ordinal 0) instead of a
        // fixed _id.
        String query = (id == -1)
                ? "SELECT *  FROM ScanPlatesDB WHERE status = " + VEnum.CapturedStatus.StatusJustCaptured.ordinal() + " ORDER BY _id ASC LIMIT 1"
                : "SELECT *  FROM ScanPlatesDB WHERE _id = " + id;
        Cursor cursor = select(query);
        ScanMultiInfo info = null;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                info = new ScanMultiInfo();

                // Only eight columns are copied, so SelectedData keeps its empty default, and the
                // generated EventID is replaced by the stored one.
                info.EventID = cursor.getString(cursor.getColumnIndex("EventID"));
                info.DateTime = cursor.getString(cursor.getColumnIndex("DateTime"));
                info.PlateImage = cursor.getString(cursor.getColumnIndex("PlateImage"));
                info.CarImage = cursor.getString(cursor.getColumnIndex("CarImage"));
                info.OutputValue = cursor.getString(cursor.getColumnIndex("OutputValue"));
                info.Longitude = cursor.getString(cursor.getColumnIndex("Longitude"));
                info.Latitude = cursor.getString(cursor.getColumnIndex("Latitude"));
                info.Type = cursor.getInt(cursor.getColumnIndex("Type"));
            }
            cursor.close();
        }

        // Null when no row matched or select returned null.
        return info;
    }

    public void updateJustCaptured() {
        String where = "status =" + VEnum.CapturedStatus.StatusJustCaptured.ordinal();
        ContentValues values = new ContentValues();
        // Every StatusJustCaptured row (0) becomes StatusLastCaptured (1), so getRecord(-1) no
        // longer finds them afterwards.
        values.put("status", VEnum.CapturedStatus.StatusLastCaptured.ordinal());
        update("ScanPlatesDB", where, values);
    }
}
