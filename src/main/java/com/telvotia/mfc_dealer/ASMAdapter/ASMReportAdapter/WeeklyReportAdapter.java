/*
 * Lists weekly report drafts and keeps them in step with a JSON copy stored under the "jsonweek"
 * key. That copy is an object whose "data" array holds the draft entries, matched to rows by
 * tempdealer_code. Binding fills the row texts and decides whether the row opens a new week
 * header. Edit opens CreateReportActivity with the stored entry at the row's position and finishes
 * the host activity. Delete asks for confirmation, then drops the row and every matching entry.
 * Submit validates matching entries and posts each through WRSubmitService; a SUCCESS status
 * removes that row and entry and saves the array again.
 */
package com.telvotia.mfc_dealer.ASMAdapter.ASMReportAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMModel.amsCreateRes;
import com.telvotia.mfc_dealer.ASMReportsServices.WRSubmitService;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.CreateReportActivity;
import com.telvotia.mfc_dealer.Model.weekResData;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class WeeklyReportAdapter extends RecyclerView.Adapter<WeeklyReportAdapter.ViewHolder> {

    /**
     * Row order must match the order of the stored "data" array, since edit indexes that array
     * with the adapter position.
     */
    private ArrayList<weekResData> lists;
    /**
     * Hosts the dialogs, spinner, toasts and stored values, and is finished after edit hands off
     * to CreateReportActivity.
     */
    Activity activity;
    public String TAG = getClass().getSimpleName();

    public WeeklyReportAdapter(Activity activity, ArrayList<weekResData> lists) {
        this.activity = activity;
        this.lists = lists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_weeklyreport_asm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int postion) {
        weekResData weekResData = lists.get(postion);

        viewHolder.companyNametv.setText(weekResData.getDealerName());
        viewHolder.daytv.setText(weekResData.getDay());
        viewHolder.datetv.setText(weekResData.getDate());
        viewHolder.timetv.setText(weekResData.getHour());
        // runOnUiThread runs the block at once when already on the UI thread, as onBindViewHolder
        // is. The first bound row whose toDate matches a value in Helper.dealerNameList shows the
        // "from To to" week header. Later rows of the same week, whose previous row has the same
        // toDate, hide the header.
        activity.runOnUiThread(new Runnable() {

            public void run() {
                // Hidden first so a recycled view drops any header from its previous row. Example:
                // toDates X, X, Y, where X and Y are map values, give a header on rows 0 and 2
                // only.
                viewHolder.week_name.setVisibility(View.GONE);
                for (Map.Entry<String, String> entry : Helper.dealerNameList.entrySet()) {
                    String key_name = entry.getKey();
                    String value_name = entry.getValue();
                    if (value_name.equalsIgnoreCase(weekResData.getToDate())
                            && (postion == 0 || !value_name.equalsIgnoreCase(lists.get(postion - 1).getToDate()))) {
                        viewHolder.week_name.setVisibility(View.VISIBLE);
                        viewHolder.week_name.setText(weekResData.getFormDate() + " To " + value_name);
                        // Breaking stops at the first matching entry.
                        break;
                    } else {
                        viewHolder.week_name.setVisibility(View.GONE);
                    }
                }
            }
        });


        viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the adapter position at tap time rather than the bound postion. A
                // NO_POSITION of -1 makes the array lookup throw, which edit only logs.
                week_report_edit_data(viewHolder.getAdapterPosition(), weekResData.getDealerCode());


            }
        });

        viewHolder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs the submit flow once for each list index whose dealer code matches the
                // tapped row's by ==. That index is passed as the row to remove on success.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getDealerCode() == weekResData.getDealerCode()) {
                        week_report_delete_data(i, weekResData.getDealerCode(), weekResData.getTempdealer_code());
                    }
                }
            }
        });

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Opens one confirm dialog per list index whose dealer code matches the tapped
                // row's by ==.
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getDealerCode() == weekResData.getDealerCode()) {
                        deletePopup(i, weekResData.getDealerCode(), weekResData.getTempdealer_code(),weekResData.getCreatedforKey());
                    }
                }
            }
        });

    }

    /**
     * Confirm deletes the row at position and its drafts before dismissing, while cancel only
     * dismisses.
     */
    private void deletePopup(int position, String dealerCode, String tempdealer_code, String createdforKey) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_cus_dialog);
        TextView messageTxt = dialog.findViewById(R.id.Message);
        TextView messageTxt2 = dialog.findViewById(R.id.Message2);
        Button cancelBtn = dialog.findViewById(R.id.cancel);
        Button confirmBtn = dialog.findViewById(R.id.Confirm);
        messageTxt.setText("Are you sure you want to ");
        messageTxt2.setText("Delete ?");

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                week_report_delete_data_Current(position, dealerCode, tempdealer_code);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView companyNametv;
        public final TextView daytv;
        public final TextView datetv;
        public final TextView timetv;
        public final Button delete;
        public final Button editBtn;
        public final Button submitBtn;
        public final TextView week_name;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.view = view;
            companyNametv = view.findViewById(R.id.wr_cname_tv);
            daytv = view.findViewById(R.id.wr_day_tv);
            datetv = view.findViewById(R.id.wr_date_tv);
            timetv = view.findViewById(R.id.wr_time_tv);
            editBtn = view.findViewById(R.id.wr_edit_btn);
            submitBtn = view.findViewById(R.id.wr_submit_btn);
            this.delete = view.findViewById(R.id.delete);
            this.week_name = view.findViewById(R.id.week_name);
        }
    }

    /**
     * Does nothing when the stored "jsonweek" text is empty. Otherwise the entry at position goes
     * to CreateReportActivity as "editJson", along with dealerCode and empty dealername and
     * tempdealer_code extras. A JSON error, such as a position outside the array, is only logged.
     */
    private void week_report_edit_data(int position, String dealerCode) {
        String weekJson = CommonMethods.getstringvaluefromkey(activity, "jsonweek");
        JSONArray new_array = new JSONArray();
        JSONObject jsonObj1 = new JSONObject();
        try {
            if (!weekJson.equalsIgnoreCase("")) {
                JSONObject jsonObj = new JSONObject(weekJson);
                JSONArray json_array = jsonObj.getJSONArray("data");
                JSONObject jsonObject1 = new JSONObject();


                jsonObject1 = json_array.getJSONObject(position);
                Log.i(TAG, "week_report_edit_data: " + jsonObject1.toString());

                Intent intent_change = new Intent(activity, CreateReportActivity.class);
                intent_change.putExtra("dealername", "");
                intent_change.putExtra("dealer_code", dealerCode);
                intent_change.putExtra("tempdealer_code", "");
                intent_change.putExtra("editJson", jsonObject1.toString());
                activity.startActivity(intent_change);
                // The host activity is finished, so it is no longer on the back stack when
                // CreateReportActivity closes.
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every stored draft with this tempdealer_code and submits each one that passes
     * ValitationCheck while online. When offline it alerts and goes on to the next match. The
     * first invalid match shows a toast and returns, so later matches in the array are not
     * checked.
     */
    private void week_report_delete_data(int position, String dealerCode, String tempdealer_code) {
        String weekJson = CommonMethods.getstringvaluefromkey(activity, "jsonweek");
        JSONArray json_array = new JSONArray();
        JSONObject jsonObj1 = new JSONObject();
        try {
            if (!weekJson.equalsIgnoreCase("")) {
                JSONObject jsonObj = new JSONObject(weekJson);
                json_array = jsonObj.getJSONArray("data");


                for (int i = 0; i < json_array.length(); i++) {
                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1 = json_array.getJSONObject(i);
                    // get throws JSONException when an entry lacks tempdealer_code, which ends the
                    // scan in the catch below.
                    if (jsonObject1.get("tempdealer_code").equals(tempdealer_code)) {
                        Log.i(TAG, "week_report_delete_data: " + jsonObject1.toString());

                        if (ValitationCheck(jsonObject1)) {
                            if (CommonMethods.isInternetWorking(activity)) {
                                // Submissions from one scan share json_array and jsonObj, so each
                                // success removes its own entry from the same array before saving.
                                submitReportDetails(jsonObject1, position, json_array, i, jsonObj);
                            } else {
                                CommonMethods.alertMessage(activity, "Your internet connection appears to be offline. Please retry later.");
                            }
                        } else {
                            Toast.makeText(activity, "some field data missing.", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the row at position once, and every stored draft with this tempdealer_code. It
     * clears the value saved under each removed draft's createdforKey, then writes the array back
     * under "jsonweek".
     */
    private void week_report_delete_data_Current(int position, String dealerCode, String tempdealer_code) {
        String weekJson = CommonMethods.getstringvaluefromkey(activity, "jsonweek");
        JSONArray json_array = new JSONArray();
        JSONObject jsonObj = new JSONObject();
        try {
            if (!weekJson.equalsIgnoreCase("")) {
                jsonObj = new JSONObject(weekJson);
                json_array = jsonObj.getJSONArray("data");


                boolean rowRemoved = false;
                // Walks backwards so removing index i only shifts entries already visited.
                // Example: matches at 1 and 2 are removed as 2 then 1, whereas a forward walk
                // would skip the entry that slides into 1.
                for (int i = json_array.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject1 = new JSONObject();

                    jsonObject1 = json_array.getJSONObject(i);
                    if (jsonObject1.get("tempdealer_code").equals(tempdealer_code)) {
                        Log.i(TAG, "week_report_delete_data: " + jsonObject1.toString());
                        String createForKey = jsonObject1.get("createdforKey").toString();
                                // rowRemoved limits the list to a single removal even when several
                                // drafts match.
                                if (!rowRemoved) {
                                    lists.remove(position);
                                    notifyItemRemoved(position);
                                    rowRemoved = true;
                                }
                                json_array.remove(i);
                               CommonMethods.setvalueAgainstKey(activity, createForKey, "");
                    }

                }


            }
            jsonObj.put("data", json_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With nothing stored, jsonObj and json_array are still new and empty, so {"data":[]} is
        // saved. If the stored text fails to parse, the catch skips the put and "{}" is saved.
        String saveJson = jsonObj.toString();
        CommonMethods.setvalueAgainstKey(activity, "jsonweek", saveJson);
        CommonMethods.setvalueAgainstKey(activity, "jsonweek", saveJson);
        Log.d("saveJsonNew", "saveJsonNew= " + saveJson.toString());
    }


    /**
     * Returns false as soon as any value is exactly the empty string. Nulls, numbers and nested
     * objects pass, and an object with no keys returns true. A read error is logged and the check
     * moves on to the next key.
     */
    private Boolean ValitationCheck(JSONObject data) {
        Boolean value = true;
        Iterator iterator = data.keys();
        for (int i = 0; i < data.length(); i++) {
            try {
                if (data.get((String) iterator.next()).equals("")) {
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return value;
    }


    /**
     * jsonObject is the entry at index i of new_array, and jsonObjMain is the parsed object
     * holding that array. postions is the list index of the row to remove on success.
     */
    private void submitReportDetails(JSONObject jsonObject, int postions, JSONArray new_array, int i, JSONObject jsonObjMain) {
        SpinnerManager.showSpinner(activity);
        weekResData row = lists.get(postions);
        WeekReportSubmitModel userObject = new WeekReportSubmitModel();
        Gson gson = new Gson();
        userObject = gson.fromJson(jsonObject.toString(), WeekReportSubmitModel.class);
        // The model sent has tempdealer_code, date, day and hour cleared, while the stored entry
        // keeps them.
        userObject.setTempdealer_code(null);
        userObject.setDate(null);
        userObject.setDay(null);
        userObject.setHour(null);

        ArrayList<WeekReportSubmitModel> list = new ArrayList<>();
        list.add(userObject);
        // The spinner shown above stays up until one of the two callbacks hides it.
        new WRSubmitService().pushMultipleData(list, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object responseObject) {
                // The response is cast to a Retrofit Response of amsCreateRes. Only a body whose
                // status equals SUCCESS, ignoring case, removes the row and draft.
                Response<amsCreateRes> response = (Response<amsCreateRes>) responseObject;
                amsCreateRes responsData = response.body();

                if (responsData.getStatus().equalsIgnoreCase("SUCCESS")) {
                    Toast.makeText(activity, "Successfully Submited", Toast.LENGTH_LONG).show();
                    // The row and draft are looked up again, since earlier removals may have
                    // shifted where they were when Submit was tapped.
                    int rowIndex = lists.indexOf(row);
                    if (rowIndex >= 0) {
                        lists.remove(rowIndex);
                        notifyItemRemoved(rowIndex);
                    }
                    removeDraft(new_array, jsonObject);
                    try {
                        jsonObjMain.put("data", new_array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String saveJson = jsonObjMain.toString();
                    CommonMethods.setvalueAgainstKey(activity, "jsonweek", saveJson);
                    Log.d("saveJsonNew", "saveJsonNew= " + saveJson.toString());
                } else {
                    // On any other status, the server's message is shown and the row, draft and
                    // stored JSON stay as they were.
                    Toast.makeText(activity, responsData.getMessage().toString(), Toast.LENGTH_LONG).show();
                }
                SpinnerManager.hideSpinner(activity);

            }

            @Override
            public void OnFailure(Throwable throwable) {
                // A transport failure leaves the row and the stored draft untouched.
                SpinnerManager.hideSpinner(activity);
                Toast.makeText(activity, "Something went wrong Please check your code", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Matches by identity rather than by equals or index. The draft came from this same array via
     * getJSONObject, and earlier removals may have moved it. Only the first hit is removed, and if
     * the draft is already gone nothing changes.
     */
    private void removeDraft(JSONArray array, JSONObject draft) {
        for (int k = 0; k < array.length(); k++) {
            if (array.opt(k) == draft) {
                array.remove(k);
                return;
            }
        }
    }
}
