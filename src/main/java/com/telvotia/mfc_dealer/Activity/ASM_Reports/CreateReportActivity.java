/*
 * Handles one weekly report held as a JSONObject in report. onCreate builds a new one or parses
 * the draft passed in and copies it into the form. read() pulls the form back in and recomputes
 * the derived figures; save() stores the result in the pref draft list, and submit() maps it onto
 * WeekReportSubmitModel and posts it through WRSubmitService. Values stay strings in the JSON and
 * are parsed only for arithmetic. Every JSONException is rethrown as IllegalStateException, so
 * malformed draft JSON crashes the activity rather than showing a message.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.ASMModel.amsCreateRes;
import com.telvotia.mfc_dealer.ASMReportsServices.WRSubmitService;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

/**
 * Creates or edits a weekly report on a dealer (layout activity_create_report, which
 * SubmittedWRExpanded shows read-only). Save keeps it as a draft in pref "jsonweek" for
 * WeeklyReport; Submit sends a complete report at once. A draft names its dealer and week
 * ("createdforKey", a pref that is set while the draft exists), so a dealer gets one report a week.
 * Extras: dealername, dealer_code, tempdealer_code, editJson (the draft to edit).
 */
public class CreateReportActivity extends AppCompatActivity {

    /** The report's keys and the views that hold them; the computed ones are filled by compute(). */
    private static final Object[][] FIELDS = {
            {"zone", R.id.zone_selectview}, {"state", R.id.cr_stateet}, {"city", R.id.cr_cityet}, {"account_sap_code", R.id.ac_sapcodeet},
            {"dealer_category", R.id.dealer_category_selectview}, {"actual_activation_time", R.id.cr_dealercategorytv},
            {"am_token_no", R.id.cr_amtokenet}, {"am_name", R.id.cr_amnameet}, {"sm_token_no", R.id.cr_smtokenet}, {"sm_name", R.id.cr_shnameet},
            {"stcok_opening_month", R.id.cr_openingstocket}, {"stock_refreshed", R.id.cr_stockrefreshedsv},
            {"stock_less_60_days", R.id.cr_stocktillsixtyet}, {"stock_grater_60_days", R.id.cr_stockgtsixtyet},
            {"current_stock", R.id.cr_current_stocket}, {"actual_stock", R.id.cr_actualstocket}, {"paid_up_stock", R.id.paidstock_ev},
            {"park_and_sell_stock", R.id.parksell_ev}, {"cpt", R.id.cr_cptet}, {"self_procurement", R.id.cr_selfet}, {"iep", R.id.cr_iepet},
            {"ncd", R.id.cr_ncdet}, {"iep_lead", R.id.cr_leadsthiepet}, {"ncp_lead", R.id.cr_leadsthrncdet}, {"iep_conversion", R.id.cr_coniepet},
            {"ncd_conversion_per", R.id.cr_conncdet}, {"no_of_bids", R.id.cr_nohighestbidset}, {"x_mart", R.id.cr_xmartet},
            {"total_procurement", R.id.cr_procurementet}, {"retail_sales", R.id.cr_retailsaleset}, {"offload_sales", R.id.cr_offloadsaleset},
            {"total_sales", R.id.cr_totalet}, {"booking_in_hand", R.id.cr_bookinginhandet}, {"oms_leads", R.id.cr_omsleadset},
            {"oms_lead_conversion", R.id.cr_conomsset}, {"oms_walkin_through", R.id.cr_walkinins}, {"direct_walkin", R.id.cr_directorganicet},
            {"no_of_finance_cases", R.id.cr_nofinancecaseset}, {"warranty_no", R.id.cr_warrantyet}, {"warranty_values", R.id.cr_warrantyvalet},
            {"warranty_percentage", R.id.cr_warrantypenet}, {"open_aggregate_cases", R.id.cr_openaggregateet},
            {"closed_aggregate_cases", R.id.cr_closedaggregateet}, {"total_aggregate_cases", R.id.cr_totalaggregateet},
            {"royalty_collection", R.id.royalty_select_tv}, {"actual_collection", R.id.cr_actualcollet}, {"no_of_dealer_visits", R.id.cr_nodealeret}};

    /**
     * The single copy of the report being edited; onCreate sets it before any button listener
     * exists, and read() writes the form into it in place, so save() and discardDraft() see the
     * latest values and the same tempdealer_code.
     */
    private JSONObject report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_report);
        // Back simply finishes, so unsaved edits are dropped without a prompt.
        findViewById(R.id.createRepo_backbtn).setOnClickListener(v -> finish());
        // The pick lists are wired before the report is loaded; loading only sets their text, so a
        // draft value outside a list still shows.
        choice(R.id.zone_selectview, "Zone", "North", "South", "East", "West", "Central");
        choice(R.id.dealer_category_selectview, "Dealer category", "RD", "FD", "Platinum", "Gold", "Silver");
        choice(R.id.cr_stockrefreshedsv, "Stock refreshed", "Yes", "No");
        choice(R.id.royalty_select_tv, "Royalty collection", "Yes", "No");
        try {
            String editJson = getIntent().getStringExtra("editJson");
            // A null or empty editJson starts a new report; any other value must parse as a JSON
            // object or this line throws.
            report = editJson == null || editJson.isEmpty() ? newReport() : new JSONObject(editJson);
            // optString gives an empty string for a key the draft lacks, so a partial draft fills
            // those fields with blanks rather than failing.
            for (Object[] field : FIELDS) text((int) field[1]).setText(report.optString((String) field[0]));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // These header values are not in FIELDS, so read() never overwrites them from the screen;
        // they come only from the report JSON.
        text(R.id.dealername_tv).setText(report.optString("dealer_name"));
        text(R.id.cr_omscodeet).setText(report.optString("dealer_code"));
        text(R.id.week_start_date).setText(report.optString("form_date"));
        text(R.id.week_end_date).setText(report.optString("to_date"));
        text(R.id.cr_day).setText(report.optString("day"));
        text(R.id.cr_date).setText(report.optString("date"));
        text(R.id.cr_time).setText(report.optString("hour"));
        // Listeners are attached last, after report is set, so neither button can run against a
        // null report.
        findViewById(R.id.week_save_btn).setOnClickListener(v -> save());
        findViewById(R.id.submitBtn).setOnClickListener(v -> submit());
    }

    /** A new report on the dealer of the extras for this week (Monday to Sunday), made now by the signed-in area manager. */
    private JSONObject newReport() throws JSONException {
        // setFirstDayOfWeek must come before the set: with Monday first, setting DAY_OF_WEEK to
        // Monday lands on the Monday of the current Monday-to-Sunday week, so a Sunday goes back
        // six days; in a Sunday-first week it would move forward one day.
        Calendar week = Calendar.getInstance();
        week.setFirstDayOfWeek(Calendar.MONDAY);
        week.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String from = day.format(week.getTime());
        // Six days after that Monday is the Sunday that closes the week; its date becomes to_date
        // and part of createdforKey.
        week.add(Calendar.DATE, 6);
        String to = day.format(week.getTime()), code = getIntent().getStringExtra("dealer_code");
        Date now = new Date();
        // tempdealer_code is the creation time in milliseconds and serves as the draft's own id
        // for save() and discardDraft(). createdforKey joins wr_, the dealer code and the week's
        // last day, so every draft for dealer D1 in one week gets the same key. Locale.US makes
        // the day an English short name such as Mon whatever the device language.
        return new JSONObject().put("dealer_name", getIntent().getStringExtra("dealername")).put("dealer_code", code)
                .put("tempdealer_code", String.valueOf(now.getTime())).put("createdforKey", "wr_" + code + "_" + to)
                .put("form_date", from).put("to_date", to)
                .put("day", new SimpleDateFormat("EEE", Locale.US).format(now))
                .put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now))
                .put("hour", new SimpleDateFormat("HH:mm", Locale.US).format(now))
                .put("actual_activation_time", new SimpleDateFormat("dd/MM/yyyy-HH:mm", Locale.US).format(now))
                .put("am_name", CommonMethods.getstringvaluefromkey(this, "user_name"))
                .put("am_token_no", CommonMethods.getstringvaluefromkey(this, "user_id"));
    }

    /** The report from the form, with its totals and percentages worked out as SubmittedWRExpanded shows them. */
    private JSONObject read() throws JSONException {
        // Copies every form field into report, trimmed, overwriting earlier values, including the
        // computed fields that the next lines replace.
        for (Object[] field : FIELDS) report.put((String) field[0], text((int) field[1]).getText().toString().trim());
        // Example: cpt 2, self_procurement 3, iep 1, ncd 0 and x_mart 4 give a procurement of 10;
        // retail 5 and offload 1 give sales of 6.
        int totalProcurement = sum("cpt", "self_procurement", "iep", "ncd", "x_mart"), totalSales = sum("retail_sales", "offload_sales");
        report.put("total_procurement", String.valueOf(totalProcurement));
        report.put("total_sales", String.valueOf(totalSales));
        // With an opening stock of 20 the example gives 20 + 10 - 6 = 24; this figure is not
        // clamped and can come out negative.
        report.put("current_stock", String.valueOf(sum("stcok_opening_month") + totalProcurement - totalSales));
        // iep 1 against iep_lead 4 gives 25; with no leads the result is 0 instead of a division
        // by zero.
        report.put("iep_conversion", percent(sum("iep"), sum("iep_lead")));
        report.put("ncd_conversion_per", percent(sum("ncd"), sum("ncp_lead")));
        report.put("total_aggregate_cases", String.valueOf(sum("open_aggregate_cases", "closed_aggregate_cases")));
        report.put("warranty_percentage", percent(sum("warranty_no"), totalSales));
        // Writes the report back into the form so the computed totals replace whatever was typed
        // in those views.
        for (Object[] field : FIELDS) text((int) field[1]).setText(report.getString((String) field[0]));
        // The walk-in total is only displayed; it is neither stored in report nor sent.
        text(R.id.cr_totalnowalkinset).setText(String.valueOf(sum("oms_walkin_through", "direct_walkin")));
        return report;
    }

    /** Keeps the report among the drafts (in place of its earlier version) and returns to them. */
    private void save() {
        try {
            // The pref under createdforKey names the draft holding this dealer and week; an empty
            // value means the week is free, and a value naming another tempdealer_code blocks the
            // save.
            String key = report.getString("createdforKey"), own = report.getString("tempdealer_code");
            String holder = CommonMethods.getstringvaluefromkey(this, key);
            if (!holder.isEmpty() && !holder.equals(own)) {
                Toast.makeText(this, "A report on this dealer for this week is already saved.", Toast.LENGTH_LONG).show();
                return;
            }
            String saved = CommonMethods.getstringvaluefromkey(this, "jsonweek");
            // All drafts live in one pref string as an object whose data key holds the array; an
            // empty pref starts a new array.
            JSONArray drafts = saved.isEmpty() ? new JSONArray() : new JSONObject(saved).getJSONArray("data");
            // at defaults to the end, so a new draft is appended; if several entries share the
            // tempdealer_code, the last one is replaced, because the loop goes on after a match.
            int at = drafts.length();
            for (int i = 0; i < drafts.length(); i++) if (drafts.getJSONObject(i).optString("tempdealer_code").equals(own)) at = i;
            // JSONArray.put with an index replaces the entry there, or appends when the index
            // equals the length; read() runs only here, after the week check has passed.
            drafts.put(at, read());
            CommonMethods.setvalueAgainstKey(this, "jsonweek", new JSONObject().put("data", drafts).toString());
            // The key is claimed only after the draft list is stored, so it names a draft that is
            // in the list.
            CommonMethods.setvalueAgainstKey(this, key, own);
            // Opens the draft list anew and finishes this screen, so the form is gone from the
            // back stack.
            startActivity(new Intent(this, WeeklyReport.class));
            finish();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a complete report; an incomplete one is refused as WeeklyReport refuses it. */
    private void submit() {
        try {
            // read() recomputes the totals and refreshes the form, so the check below sees the
            // computed fields filled even where their views were blank.
            JSONObject complete = read();
            // Every FIELDS key must be non-empty. The computed ones never are after read(), so
            // only typed or picked fields can fail, and the first empty one stops the submit.
            for (Object[] field : FIELDS) {
                if (complete.getString((String) field[0]).isEmpty()) {
                    Toast.makeText(this, "some field data missing.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Keys are mapped onto the model by their annotations; keys the model lacks, such as
            // createdforKey, are skipped, and id stays null because the report has none.
            WeekReportSubmitModel model = new Gson().fromJson(complete.toString(), WeekReportSubmitModel.class);
            // The four draft-only fields are nulled so their draft values do not go out with the
            // report.
            model.setTempdealer_code(null);
            model.setDate(null);
            model.setDay(null);
            model.setHour(null);
            SpinnerManager.showSpinner(this);
            // The list holds just this report, though the endpoint takes a list.
            new WRSubmitService().pushMultipleData(Collections.singletonList(model), new HttpCallResponse() {
                @Override
                public void OnSuccess(Object response) {
                    SpinnerManager.hideSpinner(CreateReportActivity.this);
                    // The callback's object is cast to the Retrofit Response, whose body is the
                    // parsed amsCreateRes.
                    amsCreateRes reply = ((Response<amsCreateRes>) response).body();
                    Toast.makeText(CreateReportActivity.this, reply.getMessage(), Toast.LENGTH_LONG).show();
                    // Only a SUCCESS status, in any case, removes the draft and closes; any other
                    // status keeps the form open with the server's message shown, so the user can
                    // correct it and resend.
                    if (reply.getStatus().equalsIgnoreCase("SUCCESS")) {
                        discardDraft();
                        finish();
                    }
                }

                @Override
                public void OnFailure(Throwable t) {
                    // The draft and the week key stay as they were, so the report can be sent
                    // again.
                    SpinnerManager.hideSpinner(CreateReportActivity.this);
                    Toast.makeText(CreateReportActivity.this, "try again", Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the sent report from the drafts and frees its dealer and week key. */
    private void discardDraft() {
        try {
            // Matching is by tempdealer_code, so a report that was never saved as a draft matches
            // nothing and the list is rewritten unchanged.
            String key = report.getString("createdforKey"), own = report.getString("tempdealer_code");
            String saved = CommonMethods.getstringvaluefromkey(this, "jsonweek");
            if (!saved.isEmpty()) {
                JSONArray drafts = new JSONObject(saved).getJSONArray("data");
                // Walking backward keeps the indices of entries not yet visited valid as entries
                // are removed, so every matching copy goes.
                for (int i = drafts.length() - 1; i >= 0; i--) if (drafts.getJSONObject(i).optString("tempdealer_code").equals(own)) drafts.remove(i);
                CommonMethods.setvalueAgainstKey(this, "jsonweek", new JSONObject().put("data", drafts).toString());
            }
            // The week key is cleared only while it still names this report, so a key held by
            // another draft is left alone.
            if (own.equals(CommonMethods.getstringvaluefromkey(this, key))) CommonMethods.setvalueAgainstKey(this, key, "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A tap opens a list dialog of the values; the chosen one is written into the same view, where
     * read() picks it up as that field's value.
     */
    private void choice(int id, String title, String... values) {
        text(id).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(title)
                .setItems(values, (dialog, which) -> text(id).setText(values[which])).show());
    }

    /**
     * Every id passed in, all FIELDS ids included, must be a TextView or a subclass such as
     * EditText, or the assignment fails with ClassCastException.
     */
    private TextView text(int id) {
        return findViewById(id);
    }

    /**
     * Adds the report values of the given keys, not the form's text, so it must run after read()
     * has copied the form in.
     */
    private int sum(String... keys) {
        int sum = 0;
        for (String key : keys) {
            try {
                // An empty, missing or non-numeric value throws here and counts as 0, so partly
                // filled forms still total.
                sum += Integer.parseInt(report.optString(key));
            } catch (NumberFormatException e) {
                // an empty field counts as 0
            }
        }
        return sum;
    }

    /**
     * Rounds to the nearest whole percent: 3 of 8 is 37.5, which becomes 38. A zero whole gives 0,
     * a negative result is lifted to 0, and values above 100 are kept.
     */
    private static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.max(0, Math.round(part * 100f / whole)));
    }
}
