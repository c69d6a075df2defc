package com.midavex.mcsidekicksdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

/**
 * An SQLite database file of the SDK, opened or created in a folder. Android's SQLite has no
 * encryption, so a database with a password is refused rather than written in clear.
 */
public class VDatabase {
    final SQLiteDatabase database;

    public VDatabase(String name, String dirPath, String passWord) {
        if (passWord != null && !passWord.isEmpty()) {
            throw new SQLiteException("encrypted databases are not available");
        }
        new File(dirPath).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(dirPath, name), null);
    }
}
