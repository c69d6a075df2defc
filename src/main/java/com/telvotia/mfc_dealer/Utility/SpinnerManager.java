/*
 * Shows one loading dialog per Context while requests are outstanding, counting the calls per
 * Context. showSpinner builds and stores a dialog on the first call for a Context and only raises
 * the count after that; hideSpinner lowers the count and, at one, dismisses the dialog and drops
 * both map entries. The two maps share their keys and change together, so each showSpinner needs a
 * later hideSpinner with the same Context.
 */
package com.telvotia.mfc_dealer.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.telvotia.mfc_dealer.Activity.SplashActivity;
import com.telvotia.mfc_dealer.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for managing loading spinner shows, counted per context
 */

public class SpinnerManager {

    /**
     * Outstanding show calls per Context; a key exists only while its count is at least one.
     */
    private static Map<Context, Integer> map = Collections.synchronizedMap(new HashMap<Context, Integer>());
    private static Map<Context, ProgressDialog> spinnerMap = Collections.synchronizedMap(new HashMap<Context, ProgressDialog>());

    /**
     * Shows spinner - loading-UI, with ProgressDialog Object
     */
    public static void showSpinner(final Context context) {
        try {
            // Example: the first call stores 1 and creates the dialog; a third overlapping call
            // moves the count from 2 to 3.
            if (!map.containsKey(context)) {
                map.put(context, 1);
                ProgressDialog progress = createProgressDialog(context);
                spinnerMap.put(context, progress);
            } else {
                int requestsCount = map.get(context);
                map.put(context, ++requestsCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Hides spinner once the last pending request for the context finishes
     */
    public static void hideSpinner(final Context context) {
        try {
            if (!map.containsKey(context))
                return;

            // While the flag is false the count is left unchanged, so the dialog and both entries
            // stay.
            if (SplashActivity.progress) {
                if (spinnerMap != null) {
                    int requestsCount = map.get(context);

                    // Counts of 3 and 2 are only decremented; at 1 the dialog is dismissed and the
                    // Context forgotten.
                    if (requestsCount == 1) {
                        ProgressDialog progress = spinnerMap.get(context);
                        progress.dismiss();
                        map.remove(context);
                        spinnerMap.remove(context);
                    } else if (requestsCount > 1)
                        map.put(context, --requestsCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates loading-UI  - ProgressDialog object.
     */
    public static ProgressDialog createProgressDialog(final Context context) {

        ProgressDialog progress = new ProgressDialog(context, R.style.AppTheme_loading);
        try {

            // show is skipped while the flag is false; a BadTokenException from showing is
            // swallowed and the dialog is still configured and returned.
            if (SplashActivity.progress) {

                progress.show();
            }
        }catch (WindowManager.BadTokenException e){}

        // These run after show, so the custom layout replaces the content of a dialog that may
        // already be visible.
        progress.setCancelable(false);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.progressdialog);
        return progress;
    }
}
