/*
 * Stand-in for the number-plate recognition engine (README "Stand-ins"): in the original a native
 * engine reached through these three static calls; no served package reads number plates. This
 * stand-in reads no pictures. It takes the registration a camera frame carries as ASCII
 * luminance values at the start of its first row (what the test host's camera shows it), and
 * reports it as the engine does: a PlateUpload file in the working directory, handed to
 * ScreenOnboardCamera.showEvent, with the frame as the car picture and its middle as the plate.
 * Readiness goes to ScreenOnboardCamera.getStatusEngine: "1" once the engine file named in
 * initAPI lies in the working directory (MCCopyResource puts it there) and a device id is given,
 * "0" otherwise, and a refused engine reads nothing. No licence key exists or is checked here.
 */
package com.midavex.mcsidekicksdk.Interface;

import android.graphics.Bitmap;
import android.util.Base64;

import com.midavex.mcsidekicksdk.Screens.ScreenOnboardCamera;
import com.midavex.mcsidekicksdk.utilities.DfcGlobalFunctions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.TimeZone;

public class MCSideKickSDKInterface {

    private static final int PLATE_WIDTH = 234, PLATE_HEIGHT = 146;
    private static String workingDirectory;

    public static int initAPI(String workingDir, String ipConfig, String engineFile, int country, String deviceId) {
        boolean ready = new File(workingDir, engineFile).isFile() && deviceId != null && !deviceId.isEmpty();
        workingDirectory = ready ? workingDir : null;
        ScreenOnboardCamera.getStatusEngine(ready ? "1" : "0");
        return ready ? 0 : 101;
    }

    public static void ProcessFrame(byte[] data, int width, int height, int length, int orientation) {
        if (workingDirectory == null || length < width * height) return;
        StringBuilder plate = new StringBuilder();
        for (int i = 0; i < width && data[i] >= ' ' && data[i] <= 'z'; i++) plate.append((char) data[i]);
        if (plate.toString().trim().isEmpty()) return;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int y = data[i] & 0xff;
            pixels[i] = 0xff000000 | y << 16 | y << 8 | y;
        }
        Bitmap car = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        Bitmap plateArea = Bitmap.createBitmap(car, (width - PLATE_WIDTH) / 2, (height - PLATE_HEIGHT) / 2, PLATE_WIDTH, PLATE_HEIGHT);
        String eventId = DfcGlobalFunctions.createGUID();
        String xml = "<PlateUpload><InfoCar><Record>"
                + "<EventID>{" + eventId + "}</EventID>"
                + "<CarNumber>" + plate.toString().trim() + "</CarNumber>"
                + "<Datetime>" + DfcGlobalFunctions.getLocalTime(new Date().getTime()) + "</Datetime>"
                + "<PlateImage>" + base64(plateArea, Bitmap.CompressFormat.PNG) + "</PlateImage>"
                + "<CarImage>" + base64(car, Bitmap.CompressFormat.JPEG) + "</CarImage>"
                + "</Record></InfoCar></PlateUpload>";
        String path = workingDirectory + "/" + eventId + ".xml";
        DfcGlobalFunctions.writeTextFileModeCreate(path, xml);
        ScreenOnboardCamera.showEvent(path);
    }

    /** The device's offset from GMT, as "GMT+05:30". */
    public static String getTimezone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    private static String base64(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
