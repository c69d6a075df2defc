/*
 * Lists the weekly reports kept on the device as a JSON string under the "jsonweek" key and sends
 * the complete ones to the server. loadData reads that string, sorts the reports newest first,
 * fills the RecyclerView and refreshes Helper.dealerNameList. Picking a dealer in the dialog saves
 * its name and code under "dname" and "dcode", then calls loadData again. Submitting splits the
 * saved reports into complete ones, copied into array_all, and the rest, which replace the saved
 * string once the server reports SUCCESS. Shared state is the static dcode, array_all and the
 * lists on Helper.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter.WeeklyReportAdapter;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMModel.amsCreateRes;
import com.telvotia.mfc_dealer.ASMReportsServices.WRSubmitService;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Model.weekRes;
import com.telvotia.mfc_dealer.Model.weekResData;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements OnRefreshListener so a swipe-down calls onRefresh, which rebuilds the list from
 * storage.
 */
public class WeeklyReport extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    WeeklyReportAdapter adapter;
    TextView select_dealer_tv;
    /**
     * Public and static, so other classes read the same value; it stays "0" until loadData or a
     * create click copies in the stored "dcode".
     */
    public static String dcode = "0";
    String cNameValue;
    /**
     * Replaced by the code at the picked index each time a dealer is chosen in the dialog.
     */
    String dealerCatVal = "select";
    String dealerNameArray[] = {"Manyata", "Bagmane", "Other"};
    /**
     * Filled with the complete reports on each submit-all and emptied in place after a SUCCESS
     * response.
     */
    public JSONArray array_all = new JSONArray();
    SwipeRefreshLayout swipeRefresh;
    public String TAG = getClass().getSimpleName();

    public Button wr_submitallrpts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_report);
        Log.i(TAG, "onCreate: ");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Opens MainActivity as a new activity on top of this one.
        final ImageView backButton = findViewById(R.id.createRepo_backbtn);
        Log.i(TAG, "onCreate: ");
        wr_submitallrpts = findViewById(R.id.wr_submitallrpts);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        swipeRefresh.setOnRefreshListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeeklyReport.this, MainActivity.class);
                startActivity(intent);
            }
        });

        select_dealer_tv = findViewById(R.id.select_dealer_tv);
        select_dealer_tv.setOnClickListener(new View.OnClickListener() {
            /**
             * Shows the dealer picker, with "Others" appended to the names and codes.
             */
            @Override
            public void onClick(View view) {
                List<String> dList = new ArrayList<>();
                // dList is then Helper.dealerName itself, not the new ArrayList, so "Others" is
                // appended to the shared list; checking the last entry stops repeated clicks from
                // adding it again.
                dList = Helper.dealerName;
                if (!dList.isEmpty()) {
                    String lastName = dList.get(dList.size() - 1);
                    if (!lastName.equalsIgnoreCase("Others")) {
                        dList.add(dList.size(), "Others");
                    }
                } else {
                    dList.add(dList.size(), "Others");
                }

                List<String> dListCode = new ArrayList<>();
                dListCode.clear();
                // The code list gets the same treatment, so name and code stay at matching indexes
                // when both lists start the same length; for example names [A, B] and codes [1, 2]
                // become [A, B, Others] and [1, 2, Others], and picking index 2 stores the code
                // "Others".
                dListCode = Helper.dealerCode;
                if (!dListCode.isEmpty()) {
                    String lastCode = dListCode.get(dListCode.size() - 1);
                    if (!lastCode.equalsIgnoreCase("Others")) {
                        dListCode.add(dListCode.size(), "Others");
                    }
                } else {
                    dListCode.add(dListCode.size(), "Others");
                }
                String[] nameArray = dList.toArray(new String[dList.size()]);
                String[] codeArray = dListCode.toArray(new String[dListCode.size()]);
                setAlertDialog(view, WeeklyReport.this, "Dealer Category", nameArray, codeArray);
            }
        });
        // Read before loadData sets the text, so it holds the layout's initial text, not the
        // stored dealer name.
        cNameValue = (String) select_dealer_tv.getText();

        Button saveReport = findViewById(R.id.createnewbtn);
        saveReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank dealer field shows the field's hint as a toast instead of opening the
                // create screen.
                if (!select_dealer_tv.getText().toString().equalsIgnoreCase("")) {
                    Intent intent = new Intent(WeeklyReport.this, CreateReportActivity.class);
                    intent.putExtra("dealername", select_dealer_tv.getText().toString());
                    // Re-read from storage at click time so the code matches the dealer last
                    // picked in the dialog.
                    dcode = CommonMethods.getstringvaluefromkey(WeeklyReport.this, "dcode");
                    intent.putExtra("dealer_code", dcode);
                    intent.putExtra("tempdealer_code", "");
                    intent.putExtra("editJson", "");
                    startActivity(intent);
                } else {
                    emptyValuation(select_dealer_tv);
                }
            }
        });

        wr_submitallrpts.setOnClickListener(v -> {
            Log.i(TAG, "onCreate: -1");
            week_report_submit_all_data();
        });

        // Runs last because loadData uses select_dealer_tv and swipeRefresh, which are only looked
        // up above.
        loadData();

    }

    public void loadData() {
        select_dealer_tv.setText(CommonMethods.getstringvaluefromkey(WeeklyReport.this, "dname"));

        dcode = CommonMethods.getstringvaluefromkey(WeeklyReport.this, "dcode");
        String commonJson = CommonMethods.getstringvaluefromkey(WeeklyReport.this, "jsonweek");

        Log.i(TAG, "commonJson= " + commonJson);


        weekRes mst_Da = new weekRes();

        Gson gson = new Gson();
        // Gson returns null for an empty string, so getData is only called when the stored JSON is
        // non-empty.
        mst_Da = gson.fromJson(commonJson, weekRes.class);
        ArrayList<weekResData> weekResData = new ArrayList();
        if (!commonJson.equalsIgnoreCase("")) {
            weekResData = (ArrayList<weekResData>) mst_Da.getData();
        }

        if (!weekResData.isEmpty()) {
            // Newest week first
            Collections.sort(weekResData, new Comparator<weekResData>() {
                @Override
                public int compare(final weekResData object1, final weekResData object2) {
                    // Compares the to_date strings as text, so newest-first holds only when the
                    // string order matches the date order.
                    return object2.getToDate().compareTo(object1.getToDate());
                }
            });
            // Runs only for a non-empty list; otherwise Helper.dealerNameList is cleared below.
            week_report_save_data(commonJson);
        } else {
            // With no saved reports, the to_date list is emptied so it matches the empty list on
            // screen.
            Helper.dealerNameList.clear();
        }
        recyclerView = findViewById(R.id.rv_weeklyreport);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        //Setting the orientation
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // A new adapter is made on every load, replacing the previous one.
        adapter = new WeeklyReportAdapter(WeeklyReport.this, weekResData);
        recyclerView.setAdapter(adapter);
        // Stops the spinner that onRefresh started; loadData runs straight through, so this
        // follows the new adapter.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Shows the names as a list; a tap writes the name and the code at the same index to storage,
     * then reloads.
     */
    private void setAlertDialog(View popupTarget, final Activity act, String title, final String dealerName[], final String dealerCode[]) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(title);

        builder.setItems(dealerName, (dialog, which) -> {
            select_dealer_tv.setText(dealerName[which]);
            dealerCatVal = dealerCode[which];
            // Both values are stored before loadData, because loadData reads the dealer name back
            // from storage.
            CommonMethods.setvalueAgainstKey(WeeklyReport.this, "dcode", dealerCatVal);
            CommonMethods.setvalueAgainstKey(WeeklyReport.this, "dname", select_dealer_tv.getText().toString());
            loadData();
        });
        builder.create();
        builder.show();
    }

    /**
     * Copies every complete report from the saved week list into array_all and submits them.
     */
    private void week_report_submit_all_data() {

        String commonJson = CommonMethods.getstringvaluefromkey(WeeklyReport.this, "jsonweek");
        array_all = new JSONArray();

        JSONArray week_report_array = new JSONArray();
        JSONObject json_obj = new JSONObject();

        Log.i(TAG, "week_report_submit_all_data: -1");
        try {
            Log.i(TAG, "week_report_submit_all_data: -2");
            if (!commonJson.equalsIgnoreCase("")) {
                json_obj = new JSONObject(commonJson);
                week_report_array = json_obj.getJSONArray("data");

                // After a removal, k-- makes the next pass test the element that moved into index
                // k; for example, with complete reports at 0 and 1, removing index 0 sets k to -1,
                // and the next pass checks the former index 1 at 0.
                for (int k = 0; k < week_report_array.length(); k++) {
                    JSONObject jsonObjext = new JSONObject();
                    jsonObjext = week_report_array.getJSONObject(k);
                    if (ValitationCheck(jsonObjext)) {
                        array_all.put(jsonObjext);
                        week_report_array.remove(k);
                        k--;
                    }
                }
            }
            // json_obj now holds only incomplete reports; the saved "jsonweek" keeps every
            // report until a submission succeeds and json_obj is saved in its place. When no
            // saved JSON exists, this builds an object with an empty "data" array.
            json_obj.put("data", week_report_array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This string of the remaining reports is only stored by submitReportDetails when the
        // server answers SUCCESS.
        String saveJsonNew = json_obj.toString();
        Log.d("saveJsonNew", "saveJsonNew= " + saveJsonNew);

        // array_all is rebuilt from the saved reports on every call, so reports from an earlier
        // unsuccessful submit stay saved and are sent again together with the new ones.
        if (array_all.length() != 0) {
            boolean internetWorking = CommonMethods.isInternetWorking(WeeklyReport.this);
            if (internetWorking) {
                submitReportDetails(array_all, saveJsonNew);
            } else {
                CommonMethods.alertMessage(WeeklyReport.this, "Your internet connection appears to be offline. Please retry later.");
            }
        } else {
            // The adapter holds every saved report, so zero means nothing is saved, and anything
            // more means reports exist but none passed ValitationCheck.
            if (adapter.getItemCount() <= 0) {
                Toast.makeText(WeeklyReport.this, "No Pending Report.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(WeeklyReport.this, "some field data missing.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns false if any field of the report holds an empty string.
     */
    private Boolean ValitationCheck(JSONObject jsonobj) {
        Iterator<String> key = jsonobj.keys();
        int i = 0;
        // Advances the key iterator once for each of the jsonobj.length() keys. Only values equal to
        // the empty string fail; numbers, nested objects and JSON null pass.
        while (i < jsonobj.length()) {
            try {
                if (jsonobj.get(key.next()).equals("")) {
                    return false;
                }
            } catch (JSONException e) {
                // A JSONException is logged and the key counts as passing.
                e.printStackTrace();
            }
            i++;
        }
        // For example {"a":"x","b":""} returns false when it reaches "b", and {} returns true
        // because the loop never runs.
        return true;
    }

    private void submitReportDetails(JSONArray array_all, String unsentJson) {
        // Shown before the models are built and hidden in both OnSuccess and OnFailure.
        SpinnerManager.showSpinner(this);
        ArrayList<WeekReportSubmitModel> jsonList = new ArrayList<>();
        try {
            for (int i = 0; i < array_all.length(); i++) {
                JSONObject jsonobject = new JSONObject();
                jsonobject = array_all.getJSONObject(i);
                WeekReportSubmitModel mst_Data = new WeekReportSubmitModel();
                Gson gson = new Gson();
                // Each stored report is turned back into a WeekReportSubmitModel through its JSON
                // text.
                mst_Data = gson.fromJson(jsonobject.toString(), WeekReportSubmitModel.class);
                // These four fields are set to null on each model, so the values saved in the
                // report are not passed to pushMultipleData.
                mst_Data.setTempdealer_code(null);
                mst_Data.setDate(null);
                mst_Data.setDay(null);
                mst_Data.setHour(null);
                jsonList.add(mst_Data);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop early, and the models converted up to then are still
            // sent.
            e.printStackTrace();
        }

        WRSubmitService weekReportSerivce = new WRSubmitService();
        weekReportSerivce.pushMultipleData(jsonList, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object object) {
                Response<amsCreateRes> data = (Response<amsCreateRes>) object;
                amsCreateRes submitResponse = data.body();
                // Only a status equal to "SUCCESS", ignoring case, changes what is stored.
                if (submitResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    Toast.makeText(getApplicationContext(), "Successfully Submited", Toast.LENGTH_LONG).show();
                    // Replaces the saved reports with the ones left out of this submission, so the
                    // sent reports are gone from "jsonweek".
                    CommonMethods.setvalueAgainstKey(WeeklyReport.this, "jsonweek", unsentJson);
                    try {
                        // array_all here is the parameter, which is the same JSONArray as the
                        // field, so the field is emptied; going from the end means no element
                        // moves before it is removed.
                        for (int j = array_all.length() - 1; j >= 0; j--) {
                            array_all.remove(j);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any other status "jsonweek" is left as it was, so every report stays
                    // saved for the next try.
                    Toast.makeText(getApplicationContext(), submitResponse.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                SpinnerManager.hideSpinner(WeeklyReport.this);
                // Reloads from "jsonweek", from which a successful submission removed the sent
                // reports.
                loadData();
            }

            @Override
            public void OnFailure(Throwable throwable) {
                // On failure nothing in storage changes and the list is not reloaded.
                Log.d("FailureMsg", "Try Again ");
                SpinnerManager.hideSpinner(WeeklyReport.this);
                Toast.makeText(WeeklyReport.this, "try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Each overload shows a long toast; the view versions use the view's hint as the message.
     */
    public void emptyValuation(EditText edText) {
        Toast.makeText(this, edText.getHint().toString(), Toast.LENGTH_LONG).show();
    }

    public void emptyValuation(TextView tvText) {
        Toast.makeText(this, tvText.getHint().toString(), Toast.LENGTH_LONG).show();
    }

    public void emptyValuation(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a dialog without a title from common_cus_dialog, with the question split across two
     * text views.
     */
    public void DeletetAert() {
        final Dialog dialog = new Dialog(WeeklyReport.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_cus_dialog);

        TextView tvMessage = dialog.findViewById(R.id.Message);
        TextView tvMessage1 = dialog.findViewById(R.id.Message2);
        Button btnCancel = dialog.findViewById(R.id.cancel);
        Button btnConfirm = dialog.findViewById(R.id.Confirm);

        tvMessage.setText("Are you sure you want to ");
        tvMessage1.setText("Delete ?");
        // Tapping Confirm runs no action; only Cancel dismisses the dialog.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Records the to_date of every saved week report in Helper.dealerNameList.
     */
    private void week_report_save_data(String commonJson) {

        JSONArray week_report_array = new JSONArray();
        JSONArray week_report_temp_array = new JSONArray();
        JSONObject dataObj = new JSONObject();
        Log.i(TAG, "commonJson-in: " + commonJson);
        try {
            if (!commonJson.equalsIgnoreCase("")) {
                // Cleared before parsing, so the list holds only the reports stored now.
                Helper.dealerNameList.clear();
                dataObj = new JSONObject(commonJson);
                week_report_array = dataObj.getJSONArray("data");
                // Copies every element into a second array, and the loop below reads from that
                // copy.
                for (int i = 0; i < week_report_array.length(); i++) {
                    week_report_temp_array.put(week_report_array.get(i));
                }
                for (int k = 0; k < week_report_temp_array.length(); k++) {
                    JSONObject jsonObjext = new JSONObject();
                    jsonObjext = week_report_temp_array.getJSONObject(k);
                    // Each to_date is stored as both key and value; getString throws if a report
                    // lacks to_date, which ends the loop with the entries added so far.
                    Helper.dealerNameList.put(jsonObjext.getString("to_date"), jsonObjext.getString("to_date"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // loadData turns the spinner off again at its end, after the list is rebuilt.
        swipeRefresh.setRefreshing(true);
        loadData();
    }

    @Override
    public void onBackPressed() {
        // The parent call finishes this activity, and MainActivity is then started again.
        super.onBackPressed();
        Intent intent = new Intent(WeeklyReport.this, MainActivity.class);
        startActivity(intent);
    }
}
