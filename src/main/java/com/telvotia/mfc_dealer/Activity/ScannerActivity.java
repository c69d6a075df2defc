/*
 * Runs a licence plate scan through the ScreenOnboardCamera screen from the SDK and stores what it
 * returns. startLPRScan picks a result folder, remembered as "lpr_dir", and a unique file name per
 * request code, saved in preferences so that readLPRFile can find the JSON when onActivityResult
 * sees code 1002. parseLPRData turns that JSON into LPRResponse items and inserts each through
 * SqlAdapterForDML. It then opens StockActivity when the stored count is above zero. The
 * preferences are the only link between starting a scan and reading its result.
 */
package com.telvotia.mfc_dealer.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;
import com.midavex.mcsidekicksdk.Screens.ScreenOnboardCamera;
import com.midavex.mcsidekicksdk.app.VKey;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import albevan.LPRResponse;
import albevan.PreferenceManager;
import albevan.StockActivity;

public class ScannerActivity extends AppCompatActivity {
    private Button mStartScan;
    private PreferenceManager preferenceManager;

    /**
     * Permission results that carry any other code go to the superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private final int REQUEST_CODE_SCREEN_ON_BOARD_CAMERA = 0;

    private SqlAdapterForDML mSqlAdapterForDML = SqlAdapterForDML.getInstance();
    String TAG = getClass().getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demoscanner_view);
        Log.i(TAG, "onCreate: ");

        mStartScan = findViewById(R.id.beginscan);

        preferenceManager = new PreferenceManager(ScannerActivity.this);


        checkPermissionApp();

        // The button uses code 1002, so the single-scan limit for 1001 does not apply and the SDK
        // list screen stays on.
        mStartScan.setOnClickListener(v -> startLPRScan(ScannerActivity.this, 1002));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read for code 1002 whatever resultCode is, so a cancelled scan is still
        // read and parsed.
        if (requestCode == 1002) {
            Log.e("Onactivity called", "onActivity called");
            String result = readLPRFile(ScannerActivity.this, 1002);
            Log.e("LPR Data",""+result);
            parseLPRData(result);
        }
    }
        /*ask Runtime permission*/
    private void checkPermissionApp() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only CAMERA is checked; if it is granted, nothing is requested, even when the other
            // listed permissions are missing.
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE},
                        REQUEST_CODE_ASK_PERMISSIONS);
                return;
            }
        }

    }

    /*ask Runtime permission*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_ASK_PERMISSIONS)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else {
            // Only the first result, for CAMERA, decides; a denial closes the screen, and an empty
            // result array keeps it open.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    public void startLPRScan(Activity context, int requestCode) {
        //to save result use shared preferences.
        String larResultDir = preferenceManager.readString("lpr_dir", "");
        // The folder is created once and its path remembered; later scans reuse the stored path
        // without checking that it still exists.
        if (larResultDir.isEmpty()) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    context.getResources().getString(R.string.app_name) + "/LPR");
            if (!dir.exists())
                dir.mkdirs();
            larResultDir = dir.getPath();
            preferenceManager.writeString("lpr_dir", larResultDir);
        }
        // A random UUID plus the current milliseconds; it is stored per request code, so a new
        // scan with the same code replaces the earlier name.
        String filename = UUID.randomUUID().toString() + "_" + System.currentTimeMillis();
        preferenceManager.writeString("lpr_filename" + requestCode, filename);

        Intent intenttocallonboard;
        intenttocallonboard = new Intent(context, ScreenOnboardCamera.class);

        Log.e("LPR Path", larResultDir + "/" + filename);
        // The SDK writes its output into a folder named after this file name inside the result
        // folder.
        intenttocallonboard.putExtra(VKey.PathFolder, larResultDir + "/" + filename);
        //this limit scan is only for single item, remove this to get multiple items in result
        if (requestCode == 1001) {
            // Code 1001 limits the scan to one item and hides the SDK list screen.
            intenttocallonboard.putExtra(VKey.LimitScans, 1);
            //removing auto listing screen in order to handle scan one by one.
            intenttocallonboard.putExtra(VKey.ShowListScans, false);
        }

        context.startActivityForResult(intenttocallonboard, requestCode);
    }


    public String readLPRFile(Context context, int requestCode) {
        String result = "";
        String larResultDir = preferenceManager.readString("lpr_dir", "");
        String LPRfilename = preferenceManager.readString("lpr_filename" + requestCode, "");
        try {
            //this filename filter is to avoid other file folders placed in json folder.
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Accepts only JSON files whose names start with the stored file name.
                    return name.startsWith(LPRfilename) && name.endsWith(".json");
                }
            };


            // listFiles returns null when the folder is missing or unreadable, and the method then
            // returns an empty string.
            File[] files = (new File(larResultDir + "/" + LPRfilename)).listFiles(filenameFilter);
            if (files == null) {
                return result;
            }
            Log.e("LPR", "file lenght: " + files.length);
            int count = 0;
            // Exactly one match is read, with lines joined without separators, and is deleted only
            // for code 1001. Any other number of matches, including zero, deletes every match and
            // returns an empty string.
            if (files.length == 1) {
                File file = files[0];
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    DataInputStream in = new DataInputStream(fis);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    while ((strLine = br.readLine()) != null) {
                        result = result + strLine;
                    }
                    // Closing the DataInputStream also closes the FileInputStream it wraps.
                    in.close();
                    if (requestCode == 1001) {
                        if (file.delete()) {
                            Log.e("LPR", "file Deleted");
                            count++;
                        } else {
                            Log.e("LPR", "file not Deleted");
                        }
                    } else {
                        Log.e("LPR", "file not Deleted");
                    }
                }
            } else {
                for (File file : files) {
                    if (file.delete()) {
                        count++;
                        Log.e("LPR", "file Deleted");
                    } else {
                        Log.e("LPR", "file not Deleted");
                    }

                }
            }
            Log.e("LPR", "deleted file count: " + count);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;

    }



    /*Parsing result*/
    private void parseLPRData(String jSonString) {
        try {
            Type listType = new TypeToken<ArrayList<LPRResponse>>() {
            }.getType();
            // Gson returns null for an empty string, which the null check below handles.
            List<LPRResponse> mListLPR = new Gson().fromJson(jSonString, listType);
            if (mListLPR != null && mListLPR.size() > 0) {
                int checkCount = 0;

                Log.i("LPR", "Result: ");

                for (int i = 0; i < mListLPR.size(); i++) {
                    LPRResponse lprResponse = mListLPR.get(i);

                    String outputValue = lprResponse.getOutputValue();
                    if (outputValue.toLowerCase().equals("unreg/na")) {
                        checkCount++;
                    }
                    mSqlAdapterForDML.insertLPRItem(lprResponse);
                }
            }
            //here: calling listing screen
            if (mSqlAdapterForDML.getLPRListCount() > 0) {
                showStockListingScreen();
            }

        } catch (Exception e) {
            // Any parse or insert error is printed, and if it comes before the count check the
            // listing is not opened.
            e.printStackTrace();
        }
    }

    private void showStockListingScreen() {

        Intent stockListIntent = new Intent(this, StockActivity.class);
        // Code 1003 is not handled by this screen's onActivityResult.
        startActivityForResult(stockListIntent, 1003);
    }

}
