/*
 * Screen that edits the saved procurement lead filter. onCreate wires the views and calls
 * restore(), which rebuilds the radio choices, custom ranges and status rows from the
 * ProcLeadFilterSaveInstance singleton. The user's input then changes the two radio groups, the
 * two range strings and the static leadstatusJsonArray. save() turns the current choices into a
 * new map of keys to date values computed by ProcConstantsSection, stores that map with the status
 * array, and finishes. The listeners and onSalesFilterSelection keep each date to either a preset
 * or a custom range, never both.
 */
package com.telvotia.mfc_dealer.Procurement.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.Procurement.Adapter.ProcLeadStatusAdapter;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcConstantsSection;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The procurement lead filter of ProcurementTAB: the posted date and the next follow-up (a preset
 * or a range picked in SalesCalendarFilterDialog) and the lead statuses of the tab shown (web or
 * private, ProcLeadStatusAdapter). Apply and Clear save it in ProcLeadFilterSaveInstance and return
 * result code 500.
 */
public class ProcurementFilterBy extends AppCompatActivity implements SalesFilterSelected, View.OnClickListener {

    /** The statuses checked, as ProcLeadStatusAdapter keeps them. */
    public static JSONArray leadstatusJsonArray = new JSONArray();

    /**
     * POSTED and POSTED_KEYS are parallel arrays: index i pairs a radio button with its saved-map
     * key. save() adds a third parallel array of date values, so all three must keep the same
     * order and length.
     */
    private static final int[] POSTED = {R.id.rb_proc_posted_today, R.id.rb_proc_posted_yesterday, R.id.rb_proc_posted_7days, R.id.rb_proc_posted_15days};
    private static final String[] POSTED_KEYS = {ProcConstantsSection.LEAD_POST_TODAY, ProcConstantsSection.LEAD_POST_YESTER, ProcConstantsSection.LEAD_POST_7DAYS, ProcConstantsSection.LEAD_POST_15DAYS};
    /**
     * The follow-up presets use the same pairing, in the order tomorrow, today, yesterday, last 7
     * days; followValues in save() must follow that order.
     */
    private static final int[] FOLLOW = {R.id.rb_proc_follow_tomorrow, R.id.rb_proc_follow_today, R.id.rb_proc_follow_yesterday, R.id.rb_proc_follow_7days};
    private static final String[] FOLLOW_KEYS = {ProcConstantsSection.LEAD_FOLUP_TMRW, ProcConstantsSection.LEAD_FOLUP_TODAY, ProcConstantsSection.LEAD_FOLUP_YESTER, ProcConstantsSection.LEAD_FOLUP_7DAYS};

    private RadioGroup postedDates, followDates;
    private TextView postedCustom, followCustom;
    /**
     * Custom ranges are stored as "start@end", and "" means no range. They are kept apart from the
     * radio groups because choosing a range leaves its group unchecked.
     */
    private String postedRange = "", followRange = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_procurement_filter);
        postedDates = findViewById(R.id.rg_proc_posted);
        followDates = findViewById(R.id.rg_proc_follow);
        postedCustom = findViewById(R.id.tv_proc_posted_custom);
        followCustom = findViewById(R.id.tv_proc_follow_custom);
        postedCustom.setOnClickListener(this);
        followCustom.setOnClickListener(this);
        findViewById(R.id.btn_proc_apply).setOnClickListener(this);
        findViewById(R.id.btn_proc_clear).setOnClickListener(this);
        findViewById(R.id.iv_proc_filter_back).setOnClickListener(this);
        // Checking a preset drops any custom range for the same date. The -1 id that clearCheck()
        // reports leaves the range alone.
        postedDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) postedRange = "";
        });
        followDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) followRange = "";
        });
        restore();
    }

    /** Shows the filter in force: its dates and the statuses of the tab shown, checked as saved. */
    private void restore() {
        HashMap<String, String> saved = ProcLeadFilterSaveInstance.getInstance().getSavedatahashmap();
        // A preset counts as chosen when its key is present in the saved map. Its stored date is
        // not read here, because save() recomputes dates from today.
        for (int i = 0; i < POSTED.length; i++) if (saved.get(POSTED_KEYS[i]) != null) postedDates.check(POSTED[i]);
        for (int i = 0; i < FOLLOW.length; i++) if (saved.get(FOLLOW_KEYS[i]) != null) followDates.check(FOLLOW[i]);
        // Custom ranges are replayed after the presets through onSalesFilterSelection, which
        // clears the matching group, so if the map held both a preset and a range for one date,
        // the range wins.
        for (String key : new String[]{ProcConstantsSection.LEAD_POST_CUSTDATE, ProcConstantsSection.LEAD_FOLUP_CUSTDATE}) {
            String[] range = saved.get(key) == null ? null : saved.get(key).split("@");
            if (range != null) onSalesFilterSelection(range[0], range[1], key.equals(ProcConstantsSection.LEAD_POST_CUSTDATE) ? "CustomPostDate" : "CustomFollowDate");
        }

        // The static array is rebuilt from the saved statuses, so choices left over from an
        // earlier visit that was never applied do not carry over.
        leadstatusJsonArray = new JSONArray();
        JSONArray chosen = ProcLeadFilterSaveInstance.getInstance().getStatusarray();
        // The "Pstatus" pref selects the list: "PrivateLeads" shows
        // MainActivity.privateLeadStatus, and any other value shows MainActivity.leadstatus.
        List<LeadstatusModel> statuses = CommonMethods.getstringvaluefromkey(this, "Pstatus").equals("PrivateLeads") ? MainActivity.privateLeadStatus : MainActivity.leadstatus;
        ArrayList<LeadstatusModel> rows = new ArrayList<>();
        for (LeadstatusModel status : statuses) {
            // New row objects are built here, so checking a row on this screen leaves the shared
            // MainActivity lists unchanged.
            LeadstatusModel row = new LeadstatusModel();
            row.name = status.name;
            // Matching is case-insensitive; for example, a saved "hot" checks the status "Hot",
            // and the name put back into the array uses the list's spelling, "Hot".
            for (int i = 0; i < chosen.length(); i++) row.checked |= status.name.equalsIgnoreCase(chosen.optString(i));
            if (row.checked) leadstatusJsonArray.put(status.name);
            rows.add(row);
        }
        ListView list = findViewById(R.id.lv_proc_status);
        ProcLeadStatusAdapter adapter = new ProcLeadStatusAdapter(rows, this);
        list.setAdapter(adapter);
        // The list sits in the scrolling page, so it is as tall as all its rows.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Each row is measured at its unspecified natural size and one divider is added per row;
        // for example, 5 rows of 120 px with 2 px dividers give 610 px.
        params.height = height + list.getDividerHeight() * adapter.getCount();
        list.setLayoutParams(params);
    }

    /** A range picked in the calendar: "CustomPostDate" is the posted date, "CustomFollowDate" the next follow-up. */
    @Override
    public void onSalesFilterSelection(String startDate, String endDate, String dateType) {
        // Any type other than "CustomPostDate" is handled as the follow-up range.
        if (dateType.equals("CustomPostDate")) {
            postedDates.clearCheck();
            postedRange = startDate + "@" + endDate;
            postedCustom.setText(startDate + " - " + endDate);
        } else {
            followDates.clearCheck();
            followRange = startDate + "@" + endDate;
            followCustom.setText(startDate + " - " + endDate);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_proc_posted_custom:
                new SalesCalendarFilterDialog(this, "CustomPostDate").show();
                break;
            case R.id.tv_proc_follow_custom:
                new SalesCalendarFilterDialog(this, "CustomFollowDate").show();
                break;
            // Clear resets every choice and then saves at once, storing an empty map and an empty
            // status array and closing with code 500, just as Apply does.
            case R.id.btn_proc_clear:
                postedDates.clearCheck();
                followDates.clearCheck();
                postedRange = "";
                followRange = "";
                leadstatusJsonArray = new JSONArray();
                save();
                break;
            case R.id.btn_proc_apply:
                save();
                break;
            // Back closes without saving and without setting result 500.
            case R.id.iv_proc_filter_back:
                finish();
                break;
        }
    }

    private void save() {
        ProcConstantsSection dates = new ProcConstantsSection();
        // Preset dates are computed at save time, so a preset always means relative to today. Each
        // value array follows the order of its keys array.
        String[] postedValues = {dates.getTodayDate(), dates.getYesterdayDate(), dates.get7days(), dates.get15days()};
        String[] followValues = {dates.getFollowTomorrowDate(), dates.getFollowtodayDate(), dates.getFollowyesterDate(), dates.getFollowlast7Date()};
        // A new map replaces the saved one, so an unchecked preset or a cleared range is dropped
        // rather than left behind.
        HashMap<String, String> saved = new HashMap<>();
        for (int i = 0; i < POSTED.length; i++) if (postedDates.getCheckedRadioButtonId() == POSTED[i]) saved.put(POSTED_KEYS[i], postedValues[i]);
        for (int i = 0; i < FOLLOW.length; i++) if (followDates.getCheckedRadioButtonId() == FOLLOW[i]) saved.put(FOLLOW_KEYS[i], followValues[i]);
        if (!postedRange.isEmpty()) saved.put(ProcConstantsSection.LEAD_POST_CUSTDATE, postedRange);
        if (!followRange.isEmpty()) saved.put(ProcConstantsSection.LEAD_FOLUP_CUSTDATE, followRange);
        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(saved);
        ProcLeadFilterSaveInstance.getInstance().setStatusarray(leadstatusJsonArray);
        setResult(500);
        finish();
    }
}
