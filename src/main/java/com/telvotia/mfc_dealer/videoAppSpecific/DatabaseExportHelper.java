/*
 * Copies one app database file into the app's own external Download directory and reports the
 * outcome in a toast.
 */
package com.telvotia.mfc_dealer.videoAppSpecific;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies one of the app's databases into the app's Download folder, where support can take it. */
public class DatabaseExportHelper {

    public void exportDatabase(Context context, String dbName) {
        File copy = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), dbName);
        try {
            // REPLACE_EXISTING overwrites an earlier export of the same name. A missing source
            // file or a failed write ends in the catch and its short toast.
            Files.copy(context.getDatabasePath(dbName).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(context, "Database exported to " + copy.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(context, "The database could not be exported", Toast.LENGTH_SHORT).show();
        }
    }
}
