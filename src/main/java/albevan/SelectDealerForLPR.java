/*
 * Lets the user pick a dealer, shows LPRWarningDialog from the start button, and imports LPR
 * results into the local database. Picking from the dialog saves the dealer code and name under
 * "dcode" and "dname". When a result arrives with request code 1002, readLPRFile finds the output
 * file through locations saved in PreferenceManager. parseLPRData then turns its JSON into
 * LPRResponse rows stored through the shared SqlAdapterForDML instance, and opens StockActivity if
 * the table holds any rows. The activity then finishes.
 */
package albevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;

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

public class SelectDealerForLPR extends AppCompatActivity {
    private Button startLPR;
    private SqlAdapterForDML mSqlAdapterForDML=SqlAdapterForDML.getInstance();
    private PreferenceManager preferenceManager;
    TextView select_dealer_tv;
    /**
     * dealerCatVal holds "select" until a dealer is picked, then the chosen code; cNameValue keeps
     * the label text as the layout first set it.
     */
    String dealerCatVal="select",cNameValue;
    public String TAG = this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectdealerforlpr);
        Log.i(TAG, "onCreate: ");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView backButton=findViewById(R.id.createRepo_backbtn);
        startLPR = findViewById(R.id.startLPR);
        // Must exist before onActivityResult, since readLPRFile reads the file location from it.
        preferenceManager=new PreferenceManager(this);

        Log.i(TAG, "onCreate: ");

        startLPR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LPRWarningDialog warningDialog = new LPRWarningDialog(SelectDealerForLPR.this, true);
                warningDialog.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        select_dealer_tv = findViewById(R.id.select_dealer_tv);
        select_dealer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and codes come from two parallel static lists on Helper; the dialog
                // matches them by index, so both must have the same length and order.
                List<String> dealerNameList = Helper.dealerName;
                List<String> dealerCodeList = Helper.dealerCode;
                String[] dealerNames = dealerNameList.toArray(new String[dealerNameList.size()]);
                String[] dealerCodes = dealerCodeList.toArray(new String[dealerCodeList.size()]);

                setAlertDialog(v, SelectDealerForLPR.this, "Dealer Category", dealerNames, dealerCodes);
            }
        });

        cNameValue = (String) select_dealer_tv.getText();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1002 is handled; readLPRFile gets that code, so a single matching file is read but
        // kept on disk.
        if (requestCode == 1002) {
            Log.e("Onactivity called","onActivity called");
            String jsontext = readLPRFile(this, requestCode);
            Log.e("LPR Data", "" + jsontext);
            parseLPRData(jsontext);
        }
    }
    private void parseLPRData(String jsonString)
    {
        try {
            // The anonymous TypeToken subclass carries the generic ArrayList<LPRResponse> type so
            // Gson builds LPRResponse elements.
            Type type = new TypeToken<ArrayList<LPRResponse>>() {
            }.getType();
            // An empty string from readLPRFile makes Gson return null, so nothing is inserted and
            // only the count check runs.
            List<LPRResponse> mLprList = new Gson().fromJson(jsonString, type);
            if (mLprList != null && mLprList.size() > 0) {
                Log.i("LPR", "Result: " );
                for (int i = 0; i < mLprList.size(); i++) {
                    LPRResponse item = mLprList.get(i);
                    String outputValue = item.getOutputValue();
                    outputValue.toLowerCase().equals("unreg/na");
                    mSqlAdapterForDML.insertLPRItem(item);
                }
            }

            // The count covers every stored row, not just this batch, so earlier rows alone are
            // enough to open the stock screen.
            if(mSqlAdapterForDML.getLPRListCount()>0)
                showStockListingScreen();

            // Reached whenever parsing and inserts do not throw, so this screen closes even when
            // no stock screen was opened; an exception skips it and leaves the screen open.
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    private void showStockListingScreen()
    {
        Intent intent=new Intent(SelectDealerForLPR.this,StockActivity.class);
        startActivityForResult(intent,1003);

    }
    private void setAlertDialog(final View view, final Activity context
            , final String title, final String[] option, final String[] array) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        // which is the tapped row's index, used both for the visible name and for the parallel
        // code array; the code is saved before the name.
        builder.setItems(option, (dialog, which) -> {
            select_dealer_tv.setText(option[which]);
            dealerCatVal = array[which];
            CommonMethods.setvalueAgainstKey(this, "dcode", dealerCatVal);
            CommonMethods.setvalueAgainstKey(this, "dname", select_dealer_tv.getText().toString());


        });
        builder.create();
        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Builds the folder from the saved "lpr_dir" plus the name saved under "lpr_filename" followed
     * by the request code, then looks inside it for JSON files starting with that same name. With
     * name "scan" and code 1002, folder <dir>/scan is searched; "scan_1.json" matches,
     * "scan_1.txt" does not.
     */
    public String readLPRFile(Context ctx, int reqCode){
        String ret = "";
        String lprdirectory=preferenceManager.readString("lpr_dir", "");
        String lprfileName=preferenceManager.readString("lpr_filename"+reqCode, "");
        try {

            FilenameFilter textFilter = new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name.startsWith(lprfileName) && name.endsWith(".json");
                }
            };

            File dir = new File(lprdirectory+"/"+lprfileName);

            // listFiles returns null when the path is not a readable directory, giving an empty
            // result.
            File[] files = dir.listFiles(textFilter);
            if (files == null)
                return ret;
            int lenth=files.length;
            Log.e("LPR", "file lenght: " + lenth);
            int deletedfile=0;
            // Exactly one match is read; zero or several matches are all deleted unread and the
            // method returns an empty string.
            if(lenth==1){
                File f = files[0];

                if (f.exists()) {

                    FileInputStream inputStream = new FileInputStream(f);
                    DataInputStream in = new DataInputStream(inputStream);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    while ((strLine = br.readLine()) != null) {
                        // Lines are joined with no separator; whitespace between JSON tokens does
                        // not need them.
                        ret = ret + strLine;
                    }
                    in.close();
                    // only request code 1001 removes the file after reading
                    if (reqCode==1001 && f.delete()) {
                        Log.e("LPR", "file Deleted");
                        deletedfile=1;
                    } else {
                        Log.e("LPR", "file not Deleted");
                    }
                }
            }
            else{
                for (File f : files) {
                    if (f.delete()) {
                        Log.e("LPR", "file Deleted");
                        deletedfile++;
                    } else {
                        Log.e("LPR", "file not Deleted");
                    }
                }
            }
            Log.e("LPR", "deleted file count: " + deletedfile);

        } catch (IOException e) {
            // Only I/O errors are caught; text read before the error is still returned.
            e.printStackTrace();
        }

        return ret;
    }
}
