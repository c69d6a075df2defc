package com.telvotia.mfc_dealer.LocationService;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The last location a provider (GPS or network) knows, or null when it is off, has none or may not be read. */
public class LocationService {

    private final LocationManager manager;

    public LocationService(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLocation(String provider, Context context) {
        try {
            return manager != null && manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
