/*
 * Keeps dealer name and code data in mutable static collections and a counter, all shared
 * process-wide. createFilePath only names a .png in the external storage root after the current
 * millisecond; it creates no file, and calls made within the same millisecond get the same path.
 */
package com.telvotia.mfc_dealer.Utility;

import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Helper extends AppCompatActivity {
    public static List<String> dealerName = new ArrayList<>();
    public static List<String> dealerCode = new ArrayList<>();
    public static Map<String, String> dealerNameList = new HashMap<>();
    public static int id = 0;


    public static File createFilePath() {
        return new File(Environment.getExternalStorageDirectory() + File.separator +
                System.currentTimeMillis() + ".png");
    }
}
