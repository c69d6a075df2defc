/*
 * Shows and edits the lead filter kept in the LeadFilterSaveInstance singleton. restore fills in
 * the radio groups, the custom range labels and one status checkbox per lead status from the saved
 * map and array. Within each date group, a preset and a custom range exclude each other. Apply
 * rebuilds the map from the screen, computing preset ranges from ProcConstantsSection at that
 * moment, while Clear stores empty values; both return result 100. Back leaves the saved filter
 * untouched.
 */
package com.telvotia.mfc_dealer.Activity.LeadSection;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Interface.LeadSection.FilterSelected;
import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.Popup.LeadSection.CalendarFilterDialog;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcConstantsSection;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

/**
 * The sales-lead filter of LeadsFragmentSection: a posted date and a follow-up date (a preset or a
 * range picked in CalendarFilterDialog) and the statuses of the tab shown. Apply and Clear keep it
 * in LeadFilterSaveInstance ("from@to" ranges by key, the statuses) and return result code 100,
 * which applies it to the list.
 */
public class LeadFilterActivitySection extends AppCompatActivity implements FilterSelected, View.OnClickListener {

    /**
     * POSTED, POSTED_KEYS and postedValues in save are parallel arrays: index i pairs a radio
     * button with its map key and its range. All three must keep the same order.
     */
    private static final int[] POSTED = {R.id.rb_posted_today, R.id.rb_posted_yesterday, R.id.rb_posted_7days, R.id.rb_posted_15days};
    private static final String[] POSTED_KEYS = {ProcConstantsSection.LEAD_POST_TODAY, ProcConstantsSection.LEAD_POST_YESTER,
            ProcConstantsSection.LEAD_POST_7DAYS, ProcConstantsSection.LEAD_POST_15DAYS};
    /**
     * The follow-up group uses the same pairing with followValues.
     */
    private static final int[] FOLLOW = {R.id.rb_follow_tomorrow, R.id.rb_follow_today, R.id.rb_follow_yesterday, R.id.rb_follow_7days};
    private static final String[] FOLLOW_KEYS = {ProcConstantsSection.LEAD_FOLUP_TMRW, ProcConstantsSection.LEAD_FOLUP_TODAY,
            ProcConstantsSection.LEAD_FOLUP_YESTER, ProcConstantsSection.LEAD_FOLUP_7DAYS};

    private RadioGroup postedDates, followDates;
    private TextView postedCustom, followCustom;
    private LinearLayout statuses;
    /**
     * "" means no custom range is set; otherwise the value is "from@to" as picked.
     */
    private String postedRange = "", followRange = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_filter_section);
        postedDates = findViewById(R.id.rg_posted_date);
        followDates = findViewById(R.id.rg_follow_date);
        postedCustom = findViewById(R.id.tv_posted_custom);
        followCustom = findViewById(R.id.tv_follow_custom);
        statuses = findViewById(R.id.ll_lead_status);
        postedCustom.setOnClickListener(this);
        followCustom.setOnClickListener(this);
        findViewById(R.id.btn_lead_filter_apply).setOnClickListener(this);
        findViewById(R.id.btn_lead_filter_clear).setOnClickListener(this);
        findViewById(R.id.iv_lead_filter_back).setOnClickListener(this);
        // Picking a preset drops the custom range. clearCheck reports -1, which is skipped, so a
        // range being set by onFilterSelection survives.
        postedDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) postedRange = "";
        });
        followDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) followRange = "";
        });
        restore();
    }

    /** Shows the filter in force, with the statuses of the tab shown ("status"). */
    private void restore() {
        HashMap<String, String> saved = LeadFilterSaveInstance.getInstance().getSavedatahashmap();
        // Checks every saved preset key. If several were saved, the later one in the array wins,
        // since a radio group holds only one checked button.
        for (int i = 0; i < POSTED.length; i++) if (saved.get(POSTED_KEYS[i]) != null) postedDates.check(POSTED[i]);
        for (int i = 0; i < FOLLOW.length; i++) if (saved.get(FOLLOW_KEYS[i]) != null) followDates.check(FOLLOW[i]);
        // A saved custom range is replayed through onFilterSelection, which unchecks any preset.
        // So a custom range wins over a preset saved alongside it.
        String[] posted = saved.get(ProcConstantsSection.LEAD_POST_CUSTDATE) == null ? null : saved.get(ProcConstantsSection.LEAD_POST_CUSTDATE).split("@");
        if (posted != null) onFilterSelection(posted[0], posted[1], "CustomPostDate");
        String[] follow = saved.get(ProcConstantsSection.LEAD_FOLUP_CUSTDATE) == null ? null : saved.get(ProcConstantsSection.LEAD_FOLUP_CUSTDATE).split("@");
        if (follow != null) onFilterSelection(follow[0], follow[1], "CustomFollowDate");

        JSONArray chosen = LeadFilterSaveInstance.getInstance().getStatusarray();
        // The "status" preference value "PrivateLeads" selects the private-lead statuses; any
        // other value selects the sales ones.
        List<LeadstatusModel> kinds = CommonMethods.getstringvaluefromkey(this, "status").equals("PrivateLeads")
                ? MainActivity.privateLeadStatus : MainActivity.leadstatus;
        for (LeadstatusModel kind : kinds) {
            CheckBox box = new CheckBox(this);
            box.setText(kind.name);
            // A box is checked if its name matches any saved status, ignoring case. Once checked,
            // later non-matches leave it checked.
            for (int i = 0; i < chosen.length(); i++) box.setChecked(box.isChecked() || kind.name.equalsIgnoreCase(chosen.optString(i)));
            statuses.addView(box);
        }
    }

    /** A range picked in the calendar: "CustomPostDate" is the posted date, "CustomFollowDate" the follow-up date. */
    @Override
    public void onFilterSelection(String startDate, String endDate, String dateType) {
        // If either end of the range is empty, nothing changes.
        if (startDate.isEmpty() || endDate.isEmpty()) return;
        if (dateType.equals("CustomPostDate")) {
            // Unchecks the preset. The listener sees -1 and so keeps the range that is set next.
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
            case R.id.tv_posted_custom:
                new CalendarFilterDialog(this, "CustomPostDate").show();
                break;
            case R.id.tv_follow_custom:
                new CalendarFilterDialog(this, "CustomFollowDate").show();
                break;
            // Clear empties both the map and the status array before returning 100, so the whole
            // filter is dropped.
            case R.id.btn_lead_filter_clear:
                LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
                LeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
                setResult(100);
                finish();
                break;
            case R.id.btn_lead_filter_apply:
                save();
                setResult(100);
                finish();
                break;
            // The back arrow, or any other click, closes without setting a result and leaves the
            // saved filter as it was.
            default:
                finish();
        }
    }

    private void save() {
        ProcConstantsSection ranges = new ProcConstantsSection();
        // Preset ranges are computed now, at apply time, so the stored dates are relative to the
        // day the filter is applied.
        String[] postedValues = {ranges.getTodayDate(), ranges.getYesterdayDate(), ranges.get7days(), ranges.get15days()};
        String[] followValues = {ranges.getFollowTomorrowDate(), ranges.getFollowtodayDate(), ranges.getFollowyesterDate(), ranges.getFollowlast7Date()};
        HashMap<String, String> dates = new HashMap<>();
        // At most one button per group is checked, so each loop adds at most one key.
        for (int i = 0; i < POSTED.length; i++) if (postedDates.getCheckedRadioButtonId() == POSTED[i]) dates.put(POSTED_KEYS[i], postedValues[i]);
        for (int i = 0; i < FOLLOW.length; i++) if (followDates.getCheckedRadioButtonId() == FOLLOW[i]) dates.put(FOLLOW_KEYS[i], followValues[i]);
        // Custom ranges go under their own keys. The listeners ensure a preset and a custom range
        // are never both set within one group.
        if (!postedRange.isEmpty()) dates.put(ProcConstantsSection.LEAD_POST_CUSTDATE, postedRange);
        if (!followRange.isEmpty()) dates.put(ProcConstantsSection.LEAD_FOLUP_CUSTDATE, followRange);
        JSONArray chosen = new JSONArray();
        // Reads the boxes in the order restore added them. The cast assumes the container holds
        // only those boxes.
        for (int i = 0; i < statuses.getChildCount(); i++) {
            CheckBox box = (CheckBox) statuses.getChildAt(i);
            if (box.isChecked()) chosen.put(box.getText().toString());
        }
        // Replaces the saved map and array instead of merging, so anything left unchecked is
        // dropped.
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(dates);
        LeadFilterSaveInstance.getInstance().setStatusarray(chosen);
    }
}
