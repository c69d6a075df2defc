/*
 * Runs a batch upload of pending media: uploadAllPendingMedia checks connectivity, asks the
 * subclass for the pending lead IDs and hands each one, in list order, to the subclass's per-lead
 * upload. Exceptions are logged rather than thrown. The constructor fetches both database adapter
 * singletons and the application context for subclasses to use.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.content.Context;
import android.util.Log;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.videoAppSpecific.AISQLLiteAdapter;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;

import java.util.List;

/**
 * Base for uploading pending media. Subclasses supply the lead IDs and the per-lead upload, and
 * this class walks those IDs in list order. videoAppSpecific.VideoUploadManager is the one for the
 * stocks' videos.
 */
public abstract class Abstracttest {
    private static final String TAG = Abstracttest.class.getSimpleName();

    static final String NO_INTERNET_MESSAGE = "No Internet Connection Detected... giving up.";
    protected final AISQLLiteAdapter dbAdapter;
    protected final SqlAdapterForDML dbForDML;
    protected final Context context;

    protected Abstracttest() {
        dbAdapter = AISQLLiteAdapter.getInstance();
        dbForDML = SqlAdapterForDML.getInstance();
        // Guards the next line, which dereferences getInstance(), against the case where no
        // Application instance exists yet.
        if (Application.getInstance() == null) new Application();
        context = Application.getInstance().getApplicationContext();
    }

    protected abstract void uploadMediaForSpecificLead(String uniqueIdentifierLeadID);
    protected abstract List<String> getAllLeadsForPendingMediaUpload();

    public void uploadAllPendingMedia() {
        try {
            if (CommonMethods.isConnectingToInternet(null)) {
                List<String> allLeadIDs = getAllLeadsForPendingMediaUpload();
                // If the subclass returns null, size() throws a NullPointerException, which the
                // catch below only logs.
                Log.d(TAG, "Number of pending media to upload =" + allLeadIDs.size());
                // The catch wraps the whole loop, so an exception from one lead's upload ends the
                // loop and the remaining IDs are skipped.
                for (String id : allLeadIDs) {
                    uploadMediaForSpecificLead(id);
                }
            } else {
                Log.d(TAG, NO_INTERNET_MESSAGE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in uploadAllPendingMedia " + e.getMessage());
        }
    }
}
