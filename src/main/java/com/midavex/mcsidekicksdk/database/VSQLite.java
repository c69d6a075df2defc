/*
 * Wraps the SQLiteDatabase that VDatabase opens. Both name-based constructors build a VDatabase
 * first, so a non-empty password makes construction throw SQLiteException.
 */
package com.midavex.mcsidekicksdk.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/** Base of the SDK's table classes: runs their queries and changes on one database. */
public abstract class VSQLite {
    protected final SQLiteDatabase m_pDatabase;

    public VSQLite(String name, String dirPath, String passWord, boolean isStrongPassWord) {
        this(new VDatabase(name, dirPath, passWord));
    }

    public VSQLite(String name, String dirPath) {
        this(new VDatabase(name, dirPath, null));
    }

    public VSQLite(VDatabase vdb) throws SQLiteException {
        m_pDatabase = vdb.database;
    }

    public boolean isTableExists(String tableName) {
        // Counts the sqlite_master entries of type table with exactly that name. The name is bound
        // as an argument rather than pasted into the SQL.
        return DatabaseUtils.longForQuery(m_pDatabase,
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName}) > 0;
    }

    public abstract void clear();

    public int delete(String table, String where) {
        // The where text is passed unbound, so it must be complete SQL; a null where deletes every
        // row. Returns the number of rows removed.
        return m_pDatabase.delete(table, where, null);
    }

    public Cursor select(String sql) {
        // The caller owns the returned Cursor and must close it.
        return m_pDatabase.rawQuery(sql, null);
    }

    public int update(String table, String where, ContentValues values) {
        return m_pDatabase.update(table, values, where, null);
    }
}
