/*
 * Asks for camera, fine location, external storage write and audio recording permissions as one
 * group on behalf of an activity, and decides what to do with the answer. The constructor takes a
 * snapshot of the four grant states, and checkPermissions and requestPermissions read only that
 * snapshot, so a new instance is needed to see later changes. The activity's
 * onRequestPermissionsResult passes the outcome to checkOnRequestPermissionsResult. That method
 * returns true only when all four were granted; otherwise it either shows a settings dialog or
 * finishes the activity.
 */
package com.talmeria.stencilcamera.AIViewCamera.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class PermissionsDelegate {

    /**
     * Request code the activity compares in onRequestPermissionsResult to route the result back to
     * this delegate.
     */
    public static final int REQUEST_CODE = 1;
    private static final String TAG = PermissionsDelegate.class.getSimpleName();

    /**
     * Held weakly so the delegate does not keep a finished activity alive; every use calls get()
     * again.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Grant states captured once at construction, each PERMISSION_GRANTED or PERMISSION_DENIED;
     * with a null activity they keep the default 0, which equals PERMISSION_GRANTED.
     */
    private int cameraPermission, storagePermission, locationPermission, audioPermission;

    public PermissionsDelegate(Activity activity) {

        if (activity != null) {
            activityWeakReference = new WeakReference<>(activity);
            cameraPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA);
            storagePermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            locationPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            audioPermission = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    public void requestPermissions() {
        try {
            // One missing grant is enough to request all four again; the array order (camera,
            // location, storage, audio) fixes the indexes the result handler reads later.
            if (cameraPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED
                    || locationPermission != PackageManager.PERMISSION_GRANTED || audioPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activityWeakReference.get(),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                        REQUEST_CODE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in requestPermissions : " + e.getMessage());
        }
    }

    public boolean checkOnRequestPermissionsResult(String[] permissions, int[] grantResults) {
        try {
            boolean audioGranted = false;
            boolean cameraGranted = false;
            boolean storageGranted = false;
            boolean locationGranted = false;

            // Matches entries by name rather than position, so the flags come out right whatever
            // order the results arrive in.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int result = grantResults[i];
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result == PackageManager.PERMISSION_GRANTED) {
                    locationGranted = true;
                }
                if (permission.equals(Manifest.permission.CAMERA) && result == PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = true;
                }
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && result == PackageManager.PERMISSION_GRANTED) {
                    storageGranted = true;
                }
                if (permission.equals(Manifest.permission.RECORD_AUDIO) && result == PackageManager.PERMISSION_GRANTED) {
                    audioGranted = true;
                }

            }
            // When a grant is missing, indexes 0 to 3 are checked in request order. An entry that
            // was denied and for which the activity no longer shows a rationale means the user
            // chose not to be asked again, so the settings dialog is offered. Example: camera
            // denied with that choice gives grantResults[0] denied and no rationale, which opens
            // the dialog. If there are fewer than four entries, the index lookup throws and the
            // catch logs it.
            if (cameraGranted && locationGranted && storageGranted && audioGranted) {
                // Permission Granted
                return true;
            } else {
                // Permission Denied
                if (((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && grantResults[0] != PackageManager.PERMISSION_GRANTED && !activityWeakReference.get().shouldShowRequestPermissionRationale(permissions[0]))
                        || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && grantResults[1] != PackageManager.PERMISSION_GRANTED && !activityWeakReference.get().shouldShowRequestPermissionRationale(permissions[1]))
                        || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && grantResults[2] != PackageManager.PERMISSION_GRANTED && !activityWeakReference.get().shouldShowRequestPermissionRationale(permissions[2]))
                        || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && grantResults[3] != PackageManager.PERMISSION_GRANTED && !activityWeakReference.get().shouldShowRequestPermissionRationale(permissions[3]))) {
                    // user denied flagging NEVER ASK AGAIN
                    // you can either enable some fall back,
                    // disable features of your app
                    // or open another dialog explaining
                    // again the permission and directing to
                    // the app setting
                    showOpenAppSettingsDialog();
                } else // User has neither granted nor denied permission with NEVER ASK AGAIN
                // Close APP
                {
                    // A plain denial without that choice closes the activity, and the method then
                    // falls through to return false.
                    activityWeakReference.get().finish();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception in checkOnRequestPermissionsResult : " + e.getMessage());
        }
        // Reached on every path that does not return true, including a caught exception.
        return false;
    }

    public boolean checkPermissions() {
        try {
            // Compares the snapshot taken in the constructor, not the live permission state.
            return cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED
                    && locationPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Log.e(TAG, "Exception in checkPermissions : " + e.getMessage());
        }
        return true;
    }

    private void showOpenAppSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityWeakReference.get());
        builder.setTitle("Change Permissions in Settings");
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog,
        // leaving OPEN SETTINGS as its only button.
        builder
                .setMessage(
                        "Click OPEN SETTINGS to manually set permissions to use Device Location, Camera, Device Storage, Phone & Microphone")
                .setCancelable(false)
                .setPositiveButton("OPEN SETTINGS", (dialog, id) -> {
                    // Opens this app's system details page, identified by a "package" URI, and
                    // then finishes the activity, so the camera screen has to be launched again
                    // after permissions change.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", activityWeakReference.get().getPackageName(), null);
                    intent.setData(uri);
                    activityWeakReference.get().startActivityForResult(intent, 1000);
                    activityWeakReference.get().finish();
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
