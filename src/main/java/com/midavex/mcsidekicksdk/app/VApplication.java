/*
 * Holds app-wide state in one shared instance: typed values kept as strings in a key map, a
 * separate object map, and a list of keys persisted to the private SharedPreferences file
 * "MobileSideKick". startup() is meant to run first from an activity. It installs a crash handler
 * that writes a report file, derives the working directories from the app's external files
 * directory, registers the persisted keys and then loads them. Settings flow from addSavedParam
 * (register a key and its default) to loadSettings (read, falling back to the default) to
 * saveSettings (write the current values back). getLocation asks the GPS and network providers for
 * updates, and the shared listeners write the first fix into the map and then stop listening.
 */
package com.midavex.mcsidekicksdk.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.security.auth.x500.X500Principal;

public class VApplication {
    /**
     * Subject of the certificate that the Android build tools use for debug signing; isDebuggable
     * compares each signing certificate's subject against it.
     */
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");
    /**
     * Created lazily by getInstance on its first call; later calls return the same object.
     */
    private static VApplication INSTANCE = null;

    public static final int MODE_SEARCH_ON_SERVER = 1;
    public static final int MODE_SEARCH_ON_DEVICE = 2;

    public static VApplication getInstance() {
        if (INSTANCE == null)
            INSTANCE = new VApplication();
        return INSTANCE;
    }

    /**
     * Allocates the maps and lists up front so the put and get methods find their collections
     * ready.
     */
    public VApplication() {
        Log.d("testtt",SettingsVersion + " :SettingsVersion");
        m_pListSavedSettings = new ArrayList<>();
        m_HashGlobalDefault = new HashMap<>();
        m_arrDefaulSavedParamsString = new ArrayList<>();
        m_arrDefaulSavedParamsBoolean = new ArrayList<>();
        m_arrCurrentSavedParamsString = new ArrayList<>();
        m_arrCurrentSavedParamsBoolean = new ArrayList<>();
        m_HashGlobalVariables = new HashMap<>();
        m_HashGlobalObjects = new HashMap<>();
    }

    /**
     * Registers a key for persistence and records its default. The contains check keeps the key
     * list free of duplicates, while a second call for the same key replaces its default. With
     * bIsCurrent true the default also becomes the live value at once, overwriting whatever was
     * held before.
     */
    public void addSavedParam(String strKey, String strDefaultValue,boolean bIsCurrent) {
        if (!m_pListSavedSettings.contains(strKey))
            m_pListSavedSettings.add(strKey);
        m_HashGlobalDefault.put(strKey, strDefaultValue);
        if (bIsCurrent) {
            this.putString(strKey, strDefaultValue);
        }
    }

    /**
     * Reads the registered keys from preferences in registration order, so the addSavedParam calls
     * must come first; startup does this through customStartup.
     */
    public void loadSettings(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MobileSideKick", Context.MODE_PRIVATE);

        String strDefault;
        String strValue;
        for (String strKey : m_pListSavedSettings) {
            strDefault = getDefault(strKey);
            strValue = sharedPref.getString(strKey, strDefault);
            System.out.println(strKey + " : " + strValue);
            // A stored empty string counts as unset, so a key saved as "" gets its default back on
            // the next load.
            if (strValue.length() == 0)
                strValue = strDefault;
            this.putString(strKey, strValue);
        }
        // On a first run the SettingsVersion key loads as its registered default "", which differs
        // from the SettingsVersion field. The defaults marked current are then reapplied, this
        // build's version is stored and everything is written back. On later runs the stored
        // version matches and this block is skipped; changing the field forces the same reset
        // once.
        if (!getString(VKey.SettingsVersion).equalsIgnoreCase(SettingsVersion)) {
            addDefault(true);
            this.putString(VKey.SettingsVersion, SettingsVersion);
            saveSettings(context);
        }
    }

    /**
     * Writes the current string of each registered key; a key with no value is written as ""
     * because getString returns that for missing keys. commit() writes synchronously before
     * returning.
     */
    public void saveSettings(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("MobileSideKick", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        for (String strKey : m_pListSavedSettings)
            editor.putString(strKey, getString(strKey));
        editor.commit();
    }

    /**
     * call this method in the android activity onCreate()
     *
     * @param context android activity context
     */
    public void startup(Activity context) {
        // The Startup flag is set only at the very end, so later calls, for example from each
        // activity's onCreate, return here without reinstalling the crash handler or reloading
        // settings.
        if (getBoolean(VKey.Startup))
            return;

        // The previous handler is captured so the new one can pass the crash on after writing the
        // report, keeping the platform's usual crash handling.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.d("test","log crash");
                handleUncaughtException(thread, ex);
                if (previousHandler != null)
                    previousHandler.uncaughtException(thread, ex);
            }
        });

        // Debug and BuildType are reset to false on the first startup; they are not registered as
        // saved keys, so saveSettings does not persist them.
        putBoolean(VKey.Debug, false);
        putBoolean(VKey.BuildType, false);

        // getExternalFilesDir can return null when external storage is unavailable. The resulting
        // exception is caught and the directory keys stay unset, so getString yields "" for them.
        // Example: a working directory of /base gives an event directory of /base/Event/.
        try {
            putString(VKey.WorkingDirectory, context.getExternalFilesDir(null).getAbsolutePath());
            putString(VKey.EventDirectory, getString(VKey.WorkingDirectory) + "/Event/");
            putString(VKey.DataDirectory, getString(VKey.WorkingDirectory) + "/Data/");
            putString(VKey.ImageDirectory, getString(VKey.WorkingDirectory) + "/ImageBase/");
            putString(VKey.TemporaryDirectory, getString(VKey.WorkingDirectory) + "/Temp/");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DfcGlobalFunctions.checkDirectory(getString(VKey.DataDirectory));
        DfcGlobalFunctions.checkDirectory(getString(VKey.ImageDirectory));
        DfcGlobalFunctions.checkDirectory(getString(VKey.TemporaryDirectory));
        DfcGlobalFunctions.checkDirectory(getString(VKey.EventDirectory));

        // Keys are registered before loadSettings so that it knows which preference entries to
        // read.
        customStartup();
        loadSettings(context);
        putBoolean(VKey.Startup, true);
    }

    /**
     * Registers SettingsVersion without making its default current, so the value loadSettings
     * compares is the stored version, then registers the remaining defaults.
     */
    private void customStartup() {
        addSavedParam(VKey.SettingsVersion,"",false);
        addDefault(false);
    }

    /**
     * Registers CopyResource with an empty default and makes that the live value. loadSettings
     * also calls this when the stored settings version differs, which resets CopyResource to ""
     * before saving.
     */
    private void addDefault(boolean bMarkUpdate) {
        addSavedParam(VKey.CopyResource,"",true);
    }

    /**
     * Builds a plain-text report with the exception's string form, each stack frame on its own
     * line indented by four spaces, then the direct cause and its frames if there is one; deeper
     * causes are not followed. The report goes to LogCrash.txt in the temporary directory.
     */
    public void handleUncaughtException(Thread thread, Throwable e) {
        StackTraceElement[] arr = e.getStackTrace();
        StringBuilder report = new StringBuilder(e.toString() + "\n\n");
        report.append("--------- Stack trace ---------\n\n");
        for (StackTraceElement element : arr) {
            report.append("    ").append(element.toString()).append("\n");
        }
        report.append("--------- Cause ---------\n\n");
        Throwable cause = e.getCause();
        if (cause != null) {
            report.append(cause.toString()).append("\n\n");
            arr = cause.getStackTrace();
            for (StackTraceElement element : arr) {
                report.append("    ").append(element.toString()).append("\n");
            }
        }
        report.append("-------------------------------\n\n");

        e.printStackTrace();
        DfcGlobalFunctions.writeTextFile(getString(VKey.TemporaryDirectory) + "/LogCrash.txt", report.toString());
    }


    // Disables the view for 300 ms to prevent repeated presses
    public void getButtonPress(final View v) {
        v.setEnabled(false);
        // postDelayed queues the re-enable on the view's message queue, so it runs on the UI
        // thread 300 ms later.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Keys persisted by saveSettings and read by loadSettings, in registration order and without
     * duplicates.
     */
    List<String> m_pListSavedSettings;
    /**
     * Default value for each registered key, used when preferences hold no value or an empty one.
     */
    HashMap<String, String> m_HashGlobalDefault;

    List<String> m_arrDefaulSavedParamsString;
    List<Boolean> m_arrDefaulSavedParamsBoolean;
    List<String> m_arrCurrentSavedParamsString;
    List<Boolean> m_arrCurrentSavedParamsBoolean;


    /**
     * Settings version of this build, compared in loadSettings with the version stored in
     * preferences.
     */
    String SettingsVersion = "1.0.201223.0838";


    /**
     * Live values. Each typed put stores a string form and each typed get parses it back, so a
     * value can be written as one type and read as another.
     */
    HashMap<String, String> m_HashGlobalVariables;
    /**
     * Arbitrary objects kept apart from the string values; saveSettings does not persist them.
     */
    HashMap<String, Object> m_HashGlobalObjects;

    public String getDefault(String strKey) {
        return m_HashGlobalDefault.get(strKey);
    }

    public Object getObject(String strKey) {
        return m_HashGlobalObjects.get(strKey);
    }

    /**
     * Returns "" rather than null for a missing key, so callers can use the result directly as a
     * string.
     */
    public String getString(String strKey) {
        try {
            Object value = m_HashGlobalVariables.get(strKey);
            if (value != null)
                return value.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean getBoolean(String strKey) {
        boolean bValue = false;
        try {
            // Boolean.parseBoolean returns true only for "true" in any letter case; a missing key
            // (null) or any other text gives false.
            bValue = Boolean.parseBoolean(m_HashGlobalVariables.get(strKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bValue;
    }

    /**
     * Parsing is left to DfcGlobalFunctions.atoi; any exception it throws is printed and 0 is
     * returned, the same pattern the float and double getters follow.
     */
    public int getInt(String strKey) {
        int nValue = 0;
        try {
            nValue = DfcGlobalFunctions.atoi(m_HashGlobalVariables.get(strKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nValue;
    }

    public long getLong(String strKey) {
        long lValue = 0;
        try {
            // Long.parseLong throws NumberFormatException for a missing key or non-numeric text,
            // which is caught so 0 comes back. Example: after putLong(k, 1500) this returns 1500,
            // while a key holding "abc" gives 0.
            lValue = Long.parseLong(m_HashGlobalVariables.get(strKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lValue;
    }

    public float getFloat(String strKey) {
        float fValue = 0;
        try {
            fValue = DfcGlobalFunctions.atof(m_HashGlobalVariables.get(strKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fValue;
    }

    public double getDouble(String strKey) {
        double dValue = 0;
        try {
            dValue = DfcGlobalFunctions.atod(m_HashGlobalVariables.get(strKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dValue;
    }

    /**
     * Thumbnail, full and plate images for one base name sit side by side in the image directory
     * and differ only by the _thumb, _full and _plate suffixes; base name "a1" gives
     * .../a1_thumb.jpg.
     */
    public String getThumbImagePath(String strFileName) {
        return getString(VKey.ImageDirectory) + "/" + strFileName + "_thumb.jpg";
    }

    public String getFullImagePath(String strFileName) {
        return getString(VKey.ImageDirectory) + "/" + strFileName + "_full.jpg";
    }

    public String getPlateImagePath(String strFileName) {
        return getString(VKey.ImageDirectory) + "/" + strFileName + "_plate.jpg";
    }

    /**
     * Unlike the other image paths, this one sits directly in the working directory and has no
     * suffix.
     */
    public String getImagePath(String strFileName) {
        return getString(VKey.WorkingDirectory) + "/" + strFileName + ".jpg";
    }

    public String getEventPath(String strFileName) {
        return getString(VKey.EventDirectory) + "/" + strFileName + ".json";
    }

    public String getAddressPath(double dLat, double dLng) {
        // Each coordinate gets six decimal places, joined by an underscore: latitude 10.5 and
        // longitude -20.25 give the file name 10.500000_-20.250000.gps.
        String strFileName = String.format("%.06f_%.06f", dLat, dLng);
        return getString(VKey.AddressDirectory) + "/" + strFileName + ".gps";
    }

    public void putObject(String strKey, Object obj) {
        m_HashGlobalObjects.put(strKey, obj);
    }

    public void putString(String strKey, String strValue) {
        m_HashGlobalVariables.put(strKey, strValue);
    }

    /**
     * Stores "true" or "false", the forms getBoolean reads back as the same value.
     */
    public void putBoolean(String strKey, boolean bValue) {
        m_HashGlobalVariables.put(strKey, Boolean.toString(bValue));
    }

    public void putInt(String strKey, int nValue) {
        m_HashGlobalVariables.put(strKey, Integer.toString(nValue));
    }

    public void putLong(String strKey, long nValue) {
        m_HashGlobalVariables.put(strKey, Long.toString(nValue));
    }

    public void putDouble(String strKey, double dValue) {
        m_HashGlobalVariables.put(strKey, Double.toString(dValue));
    }

    public void putFloat(String strKey, float fValue) {
        m_HashGlobalVariables.put(strKey, Float.toString(fValue));
    }

    /**
     * Reports whether any signing certificate of this package has the Android debug subject. Each
     * signature is parsed as an X.509 certificate and the loop stops at the first match; a failed
     * package lookup or certificate parse leaves the result false.
     */
    protected boolean isDebuggable(Context ctx) {
        boolean debuggable = false;

        try {
            PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signatures[] = pinfo.signatures;

            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (int i = 0; i < signatures.length; i++) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
                if (debuggable)
                    break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //debuggable variable will remain false
        } catch (CertificateException e) {
            //debuggable variable will remain false
        }
        return debuggable;
    }


    // Location
    LocationManager m_pLocationManager;
    long m_nLastButtonPress;



    /**
     * Removes both listeners, then calls enableLocation.
     */
    public void reEnableLocation() {
        disableLocation();
        enableLocation();
    }

    public void enableLocation() {
    }

    /**
     * Removes the GPS and network listeners from the manager cached by getLocation; before
     * getLocation has run there is no manager and nothing is removed.
     */
    public void disableLocation() {
        if (m_pLocationManager != null) {
            m_pLocationManager.removeUpdates(gps);
            m_pLocationManager.removeUpdates(network);
        }
    }

    /**
     * The GPS and network listeners forward to the same handlers, so a fix from either provider is
     * treated alike.
     */
    LocationListener gps = new LocationListener() {
        public void onLocationChanged(Location location) {
            locationChanged(location);
        }

        public void onProviderDisabled(String provider) {
            providerDisabled(provider);
        }

        public void onProviderEnabled(String provider) {
            providerEnabled(provider);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            statusChanged(provider, status, extras);
        }
    };

    LocationListener network = new LocationListener() {
        public void onLocationChanged(Location location) {
            locationChanged(location);
        }

        public void onProviderDisabled(String provider) {
            providerDisabled(provider);
        }

        public void onProviderEnabled(String provider) {
            providerEnabled(provider);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            statusChanged(provider, status, extras);
        }
    };

    /**
     * Stores the fix as a GPS-signal flag plus latitude and longitude, then removes both
     * listeners, so only the first fix after a request is kept; getLocation must be called again
     * for a newer one.
     */
    public void locationChanged(Location location) {
        putBoolean(VKey.DeviceGPSSignal, true);
        putDouble(VKey.DeviceLatitude, location.getLatitude());
        putDouble(VKey.DeviceLongitude, location.getLongitude());

        disableLocation();
    }

    /**
     * A provider being switched off or on restarts listening through reEnableLocation.
     */
    public void providerDisabled(String provider) {
        System.out.println("RRApplication.providerDisabled() " + provider);
        reEnableLocation();
    }

    public void providerEnabled(String provider) {
        System.out.println("RRApplication.providerEnabled() " + provider);
        reEnableLocation();
    }

    public void statusChanged(String provider, int status, Bundle extras) {
        System.out.println("RRApplication.statusChanged() " + provider + " : " + status);
    }

    /**
     * Returns the last known fix and, as a side effect, registers listeners that deliver fresh
     * fixes to locationChanged. It returns null when neither provider is enabled, when neither
     * fine nor coarse location permission is granted, when no last fix exists, or when an
     * exception occurs.
     */
    public Location getLocation(Context context) {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Cached so disableLocation can remove the listeners later.
            m_pLocationManager = locationManager;
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGPSEnabled || isNetworkEnabled) {
                // Either permission is enough to continue; null is returned only when both are
                // missing.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
                // A minimum time and distance of zero mean the listener receives every update
                // until locationChanged removes it.
                if (isGPSEnabled) {
                    //try to get device location
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gps);
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                // The network provider is asked only when GPS is off or has no last known fix, so
                // GPS is preferred.
                if (isNetworkEnabled && location == null) {
                    //try to get device network location
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, network);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    public Location getLastKnownLocation() {
        return null;
    }
}
