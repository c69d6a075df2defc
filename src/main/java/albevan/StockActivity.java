/*
 * Shows the locally stored LPR stock items in a refreshable list and imports new LPR results into
 * it. On creation it wires click and swipe listeners and starts DataFetch. DataFetch fills
 * stockList from the shared SqlAdapterForDML off the UI thread, then binds it through setAdapter.
 * It also requests S3 details, which are handed to AWSSecretsManager. Swiping reloads the list,
 * and submit starts a MediaUploadManager only when a connection is reported. A 1002 result is read
 * by readLPRFile and inserted by parseLPRData, and the list reloads in place instead of closing
 * the screen.
 */
package albevan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.encrypt.AWSSecretsManager;
import com.telvotia.mfc_dealer.encrypt.s3Res;
import com.telvotia.mfc_dealer.retrofitconfig.S3DetailsServices;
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
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class StockActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    private ImageView ivCaptureStock;
    private LinearLayout BackNavigation,addlprstock;
    private TextView txtCount,emptyView;
    private RecyclerView recyclerView;
    private StockAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SqlAdapterForDML mSqlAdapterForDML=SqlAdapterForDML.getInstance();
    /**
     * Written by DataFetch on a worker thread and read in onPostExecute, which AsyncTask runs
     * after doInBackground returns, so the list is set before binding.
     */
    protected List<StockItem> stockList;
    private Button btnSubmit;
    private PreferenceManager preferenceManager;
    String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);
        Log.i(TAG, "onCreate: ");
        initView();
        ivCaptureStock.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        btnSubmit.setOnClickListener(this);
        BackNavigation.setOnClickListener(this);
        addlprstock.setOnClickListener(this);
        // Created before any activity result can arrive; readLPRFile depends on it for the file
        // location.
        preferenceManager=new PreferenceManager(this);
        loadLPRData();
        sendS3Details(this);

    }

    private void initView() {
        ivCaptureStock=findViewById(R.id.iv_stockcapture);
        txtCount=findViewById(R.id.txt_count);
        recyclerView=findViewById(R.id.recycler_view);
        emptyView=findViewById(R.id.empty_view);
        BackNavigation=findViewById(R.id.backnavigation);
        addlprstock=findViewById(R.id.addlprstock);
        swipeRefreshLayout=findViewById(R.id.swipe_refresh);
        btnSubmit =findViewById(R.id.btn_submit);
    }

    private void loadLPRData() {
        DataFetch dataFetch = new DataFetch();
        dataFetch.execute();
    }
    /**
     * Each load creates a new task, so a second swipe before the first finishes runs another query
     * that overwrites stockList.
     */
    private class DataFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            stockList=mSqlAdapterForDML.getLPRList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Display order is the reverse of what getLPRList returns; an empty list skips the
            // reverse.
            if (stockList.size() > 0)
                Collections.reverse(stockList);

            setAdapter(stockList);
        }
    }
    private void setAdapter(List<StockItem> stockList) {
        try {
            if (stockList.size() > 0) {
                hideEmptyView();
                // For three items the label reads "- 3".
                String count = "- " + stockList.size();
                txtCount.setText(count);
                adapter = new StockAdapter(this,stockList, txtCount,true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);
                // Caching as many views as there are rows keeps every created row view bound
                // rather than recycled.
                recyclerView.setItemViewCacheSize(stockList.size());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                showEmptyView();
            }
        } catch (Exception e) {
            // Any failure while binding falls back to the empty view, which also stops the
            // spinner.
            e.printStackTrace();
            showEmptyView();
        }
    }
    private void hideEmptyView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once; the reload runs asynchronously and does not restart it.
        swipeRefreshLayout.setRefreshing(false);
        loadLPRData();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Tapping the capture icon does nothing.
            case R.id.iv_stockcapture:
                break;
            case R.id.btn_submit:
                // Without a reported connection the upload is not started and only a toast is
                // shown.
                if (CommonMethods.isConnectingToInternet(this))
                {

                    MediaUploadManager mediaUploadManager = new MediaUploadManager(this);
                    mediaUploadManager.execute();

                }
                else
                {
                    Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.addlprstock:
                // Passes on the flag from MainActivity, whereas the dealer screen always passes
                // true.
                LPRWarningDialog lprWarningDialog=new LPRWarningDialog(this, MainActivity.isLPRstartedfromMenu);
                lprWarningDialog.show();
                break;

            case R.id.app_logo:
            case R.id.backnavigation:
                finish();
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            Log.e("Onactivity called","onActivity called");
            // Request code 1002 is passed through, so readLPRFile reads a single match without
            // deleting it.
            String jsontext = readLPRFile(this, requestCode);
            Log.e("LPR Data", "" + jsontext);
            parseLPRData(jsontext);
        }
    }

    private void sendS3Details(Context context) {

        // Runs once per onCreate; success and failure are only handed off or logged, and nothing
        // on screen waits for them.
        S3DetailsServices.getDetails(this, "", new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                Response<s3Res> s3Response = (Response<s3Res>) response;
                // Any exception parseAWSSecret throws for this body is caught and printed, so the
                // list screen carries on.
                s3Res body = s3Response.body();
                try {
                    AWSSecretsManager.getInstance().parseAWSSecret(body);
                } catch (Exception exception) {
                    exception.printStackTrace();

                }

            }

            @Override
            public void OnFailure(Throwable throwable) {
                throwable.printStackTrace();

            }
        });
    }
    private void parseLPRData(String jsonString)
    {
        try {
            Type type = new TypeToken<ArrayList<LPRResponse>>() {
            }.getType();
            // An empty input string makes Gson return null, so the guard below skips the inserts.
            List<LPRResponse> mLprList = new Gson().fromJson(jsonString, type);
            if (mLprList != null && mLprList.size() > 0) {
                Log.i("LPR", "Result: " );
                for (int i = 0; i < mLprList.size(); i++) {
                    LPRResponse item = mLprList.get(i);
                    mSqlAdapterForDML.insertLPRItem(item);
                }
            }


            // Unlike the dealer screen, this keeps the activity open and reloads from the
            // database; when the table is empty the list is left as it was.
            if(mSqlAdapterForDML.getLPRListCount()>0)
                loadLPRData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * The folder is "lpr_dir" plus the name stored under "lpr_filename" and the request code, and
     * only files in it that start with that name and end in ".json" count. With code 1002 and name
     * "scan", "scan_a.json" matches.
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

            File[] files = dir.listFiles(textFilter);
            // A path that is not a readable directory yields null and an empty result.
            if (files == null) return ret;
            int lenth=files.length;
            Log.e("LPR", "file lenght: " + lenth);
            int deletedfile=0;
            // One match is read and returned; none or several are deleted unread, giving an empty
            // string that parseLPRData treats as no data. Two leftover files "scan_a.json" and
            // "scan_b.json" are both removed and nothing is imported.
            if(lenth==1){
                File f = files[0];

                if (f.exists()) {

                    FileInputStream inputStream = new FileInputStream(f);
                    DataInputStream in = new DataInputStream(inputStream);
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    // Lines are concatenated with no separator.
                    while ((strLine = br.readLine()) != null) {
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
            // Only I/O errors are caught; text read before an error is still returned.
            e.printStackTrace();
        }

        return ret;
    }

}
