/*
 * Static helpers that share no state except the engine asset folder name. All file writes go
 * through one private write that either appends or replaces. Text reads and asset copies share one
 * copy loop with an 8 KB buffer. The number and date helpers fall back to 0 or to the input text
 * instead of throwing.
 */
package com.midavex.mcsidekicksdk.utilities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/** The SDK's file, text, number, date and image helpers. Failures are logged and give empty results. */
public class DfcGlobalFunctions {

    /** Where the SDK's engine resources lie in the app's assets. */
    static final String ENGINE_ASSETS = "engine";

    public static boolean checkDirectory(String path) {
        File dir = new File(path);
        // True when the folder already exists or was just created. False when the path names a
        // file or the folder can't be made.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Adds text at the end of the file, creating it when missing. */
    public static void writeTextFile(String path, String text) {
        write(path, text.getBytes(StandardCharsets.UTF_8), true);
    }

    /** Replaces the file's content with text. */
    public static void writeTextFileModeCreate(String path, String text) {
        write(path, text.getBytes(StandardCharsets.UTF_8), false);
    }

    public static void writeDataFile(byte[] data, String path) {
        write(path, data, false);
    }

    private static void write(String path, byte[] data, boolean append) {
        // try-with-resources closes the stream even when the write fails. The error is only
        // printed, so callers can't tell that the write failed.
        try (OutputStream os = new FileOutputStream(path, append)) {
            os.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readTextFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file reads the same as an empty one.
            return "";
        }
    }

    public static boolean deleteFile(String path) {
        // A null path gives false instead of a NullPointerException.
        return path != null && new File(path).delete();
    }

    /** Copies the engine's resources from the app's assets into destDir. */
    public static void copyResources(Activity activity, String destDir) {
        checkDirectory(destDir);
        try {
            // list gives the names directly under the engine folder, and each file is written to
            // destDir under the same name, replacing any file already there. The IOException is
            // caught outside the loop, so one failed file ends the copy, and the files already
            // copied stay.
            for (String name : activity.getAssets().list(ENGINE_ASSETS)) {
                try (InputStream in = activity.getAssets().open(ENGINE_ASSETS + "/" + name);
                     OutputStream out = new FileOutputStream(new File(destDir, name))) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // The loop stops when read returns 0 or -1. For example, a 20000-byte stream is written as
        // 8192, 8192 and 3616 bytes.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    public static String createGUID() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    public static int atoi(String value) {
        try {
            // Null, blank or non-numeric text gives 0, because null fails at trim with a
            // NullPointerException, which the RuntimeException catch also takes. " 42 " gives 42,
            // while "4.2" gives 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static float atof(String value) {
        try {
            // Follows the same rule as atoi: "1.5" gives 1.5f and "abc" gives 0.
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double atod(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "2024-03-05" as "05 Mar 2024". */
    public static String ChangeDate(String date) {
        return convert(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** "14:30:00" as "02:30 PM". */
    public static String ChangeTime(String time) {
        return convert(time, "HH:mm:ss", "hh:mm a");
    }

    private static String convert(String value, String from, String to) {
        try {
            // SimpleDateFormat is not thread-safe, so a new one per call keeps calls independent.
            // Locale.US keeps month names and AM/PM in English. Text that doesn't parse comes back
            // unchanged, e.g. "5 March" stays "5 March".
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }

    public static String getLocalTime(long millis) {
        // Formats in the device's default time zone, using a 24-hour clock.
        return getLocalTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getLocalTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static Bitmap decodeBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Bad Base64 makes decode throw IllegalArgumentException. Bytes that are not an image give
        // a null bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap rotateImage(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds the rotated bitmap with filtering. For example, 400×300 turned by 90 degrees
        // gives 300×400, and angles that are not multiples of 90 give a larger bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
