/*
 * Asks the system location manager whether the GPS provider is on, and shows a dialog whose
 * Settings button opens the device's location settings. The context given to the constructor is
 * used for both the service lookup and the dialog, so it has to be one that AlertDialog.Builder
 * can show a window from.
 */
package com.telvotia.mfc_dealer.LocationService;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/** Whether the device's GPS is on, and the prompt that opens its settings when it is off. */
public class GPSTracker {

    private final Context context;

    public GPSTracker(Context context) {
        this.context = context;
    }

    public boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A null manager counts as off, so the call returns false instead of throwing when the
        // service is not available.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void showSettingsAlert() {
        // The dialog only opens the settings screen; nothing here waits for the user's choice, so
        // a caller learns the new state only by calling isGPSEnabled again.
        new AlertDialog.Builder(context)
                .setTitle("GPS is off")
                .setMessage("Turn on the location to record where the visit takes place.")
                .setPositiveButton("Settings", (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
