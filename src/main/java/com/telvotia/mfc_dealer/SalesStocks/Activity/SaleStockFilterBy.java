/*
 * Lets the user set the sales filter and writes it where the sales lists read it. onCreate wires
 * the views and then calls restore, which shows the filter in force from SSFilterSaveInstance and
 * the preferences. The user then changes presets, custom ranges from the calendar dialog, warranty
 * types, check boxes and prices. save() rebuilds the date map from scratch, stores it with the
 * warranty types, writes the check boxes and prices to the preferences and the static price
 * fields, and then closes the screen. Within each date group a preset radio button and a custom
 * range exclude each other, because setting one clears the other.
 */
package com.telvotia.mfc_dealer.SalesStocks.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Model.LeadstatusModel;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcConstantsSection;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.SalesStocks.Adapter.SalesStatusAdapter;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog;
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sales filter: booking date and sold date (a preset or a range picked in
 * SalesCalendarFilterDialog), warranty types, MFC source, certified and a price range. Apply and
 * Clear save it (SSFilterSaveInstance and the sales_* preferences) and return result code 500.
 */
public class SaleStockFilterBy extends AppCompatActivity implements SalesFilterSelected, View.OnClickListener {

    /**
     * Holds the chosen warranty types that save() stores in SSFilterSaveInstance; restore()
     * rebuilds it. Because it is public and static, code outside this screen can read or change it
     * between the two.
     */
    public static JSONArray leadstatusJsonArray = new JSONArray();
    /**
     * Price bounds the lists use; save() falls back to 0 and 10000000 for any price box left
     * empty.
     */
    public static String startPriceValues = "0", endPriceValues = "10000000";

    private RadioGroup bookingDates, soldDates;
    private TextView bookingCustom, soldCustom;
    private CheckBox mfcSource, certified;
    private EditText startPrice, endPrice;
    /**
     * Holds a custom range as "start@end", or "" when none is set; each group keeps only one of a
     * preset or a range.
     */
    private String bookingRange = "", soldRange = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_stock_filter);
        bookingDates = findViewById(R.id.rg_booking_date);
        soldDates = findViewById(R.id.rg_sold_date);
        bookingCustom = findViewById(R.id.tv_booking_custom);
        soldCustom = findViewById(R.id.tv_sold_custom);
        mfcSource = findViewById(R.id.cb_sales_mfc);
        certified = findViewById(R.id.cb_sales_certified);
        startPrice = findViewById(R.id.et_start_price);
        endPrice = findViewById(R.id.et_end_price);
        bookingCustom.setOnClickListener(this);
        soldCustom.setOnClickListener(this);
        findViewById(R.id.btn_sales_apply).setOnClickListener(this);
        findViewById(R.id.btn_sales_clear).setOnClickListener(this);
        findViewById(R.id.iv_filter_back).setOnClickListener(this);
        // Checking a preset drops the custom range. clearCheck() reports -1, which leaves the
        // range alone.
        bookingDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) bookingRange = "";
        });
        soldDates.setOnCheckedChangeListener((group, id) -> {
            if (id != -1) soldRange = "";
        });
        // The listeners are attached before this runs. restore checks the presets before it sets
        // the custom ranges, so a group's listener cannot wipe a saved range.
        restore();
    }

    /** Shows the filter in force: dates, warranty types, source, certified and prices. */
    private void restore() {
        HashMap<String, String> saved = SSFilterSaveInstance.getInstance().getSavedatahashmap();
        int[] bookingIds = {R.id.rb_booking_today, R.id.rb_booking_yesterday, R.id.rb_booking_7days, R.id.rb_booking_15days};
        String[] bookingKeys = {ProcConstantsSection.LEAD_POST_TODAY, ProcConstantsSection.LEAD_POST_YESTER, ProcConstantsSection.LEAD_POST_7DAYS, ProcConstantsSection.LEAD_POST_15DAYS};
        // A preset is checked when its key is in the map. save() writes at most one per group; if
        // several were present, the last one in this order would stay checked.
        for (int i = 0; i < bookingIds.length; i++) if (saved.get(bookingKeys[i]) != null) bookingDates.check(bookingIds[i]);
        int[] soldIds = {R.id.rb_sold_today, R.id.rb_sold_yesterday, R.id.rb_sold_7days};
        String[] soldKeys = {ProcConstantsSection.LEAD_FOLUP_TODAY, ProcConstantsSection.LEAD_FOLUP_YESTER, ProcConstantsSection.LEAD_FOLUP_7DAYS};
        for (int i = 0; i < soldIds.length; i++) if (saved.get(soldKeys[i]) != null) soldDates.check(soldIds[i]);
        for (String key : new String[]{ProcConstantsSection.LEAD_POST_CUSTDATE, ProcConstantsSection.LEAD_FOLUP_CUSTDATE}) {
            // A saved range "start@end" is split into its two dates and goes through
            // onSalesFilterSelection, as a calendar pick does, which also unchecks that group's
            // presets.
            String[] range = saved.get(key) == null ? null : saved.get(key).split("@");
            if (range != null) onSalesFilterSelection(range[0], range[1], key.equals(ProcConstantsSection.LEAD_POST_CUSTDATE) ? "CustomPostDate" : "CustomFollowDate");
        }

        // The array is rebuilt from the saved types so that Apply without changes keeps them. A
        // saved type is kept only if MainActivity.warrantyStatus lists it, matched ignoring case,
        // and it is stored in that list's spelling.
        leadstatusJsonArray = new JSONArray();
        ArrayList<LeadstatusModel> types = new ArrayList<>();
        JSONArray chosen = SSFilterSaveInstance.getInstance().getStatusarray();
        for (String type : MainActivity.warrantyStatus) {
            boolean checked = false;
            for (int i = 0; i < chosen.length(); i++) checked |= type.equalsIgnoreCase(chosen.optString(i));
            if (checked) leadstatusJsonArray.put(type);
            LeadstatusModel row = new LeadstatusModel();
            row.name = type;
            row.checked = checked;
            types.add(row);
        }
        ListView list = findViewById(R.id.lv_warranty_types);
        SalesStatusAdapter adapter = new SalesStatusAdapter(types, this);
        list.setAdapter(adapter);
        // The list sits in the scrolling page, so it is as tall as all its rows.
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // measure(0, 0) measures each row with no size limit, which gives its natural height.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // One divider is added per row: three rows of 48 px with a 1 px divider give 144 + 3 = 147
        // px.
        params.height = height + list.getDividerHeight() * adapter.getCount();
        list.setLayoutParams(params);

        // The check boxes are on only when the stored text is "mfc" or "certified", ignoring case,
        // which is what save() writes.
        mfcSource.setChecked(CommonMethods.getstringvaluefromkey(this, "salesmfc").equalsIgnoreCase("mfc"));
        certified.setChecked(CommonMethods.getstringvaluefromkey(this, "sales_certified").equalsIgnoreCase("certified"));
        startPrice.setText(CommonMethods.getstringvaluefromkey(this, "sales_startpricedata"));
        endPrice.setText(CommonMethods.getstringvaluefromkey(this, "sales_endpricedata"));
    }

    /** A range picked in the calendar: "CustomPostDate" is the booking date, "CustomFollowDate" the sold date. */
    @Override
    public void onSalesFilterSelection(String startDate, String endDate, String dateType) {
        // Any type other than "CustomPostDate" goes to the sold date.
        if (dateType.equals("CustomPostDate")) {
            bookingDates.clearCheck();
            bookingRange = startDate + "@" + endDate;
            bookingCustom.setText(startDate + " - " + endDate);
        } else {
            soldDates.clearCheck();
            soldRange = startDate + "@" + endDate;
            soldCustom.setText(startDate + " - " + endDate);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_booking_custom:
                new SalesCalendarFilterDialog(this, "CustomPostDate").show();
                break;
            case R.id.tv_sold_custom:
                new SalesCalendarFilterDialog(this, "CustomFollowDate").show();
                break;
            case R.id.btn_sales_apply:
                save();
                break;
            case R.id.btn_sales_clear:
                // Clear resets every control and then saves, so it also stores the empty filter
                // and closes the screen with 500.
                bookingDates.clearCheck();
                soldDates.clearCheck();
                bookingRange = "";
                soldRange = "";
                leadstatusJsonArray = new JSONArray();
                mfcSource.setChecked(false);
                certified.setChecked(false);
                startPrice.setText("");
                endPrice.setText("");
                save();
                break;
            case R.id.iv_filter_back:
                finish();
                break;
        }
    }

    private void save() {
        // The map is new, so keys from the last saved filter that are no longer chosen are
        // dropped.
        ProcConstantsSection dates = new ProcConstantsSection();
        HashMap<String, String> saved = new HashMap<>();
        int booking = bookingDates.getCheckedRadioButtonId(), sold = soldDates.getCheckedRadioButtonId();
        // Each preset stores a date from ProcConstantsSection under its own key. A group has at
        // most one checked radio button, so at most one preset key per group is written.
        if (booking == R.id.rb_booking_today) saved.put(ProcConstantsSection.LEAD_POST_TODAY, dates.getTodayDate());
        if (booking == R.id.rb_booking_yesterday) saved.put(ProcConstantsSection.LEAD_POST_YESTER, dates.getYesterdayDate());
        if (booking == R.id.rb_booking_7days) saved.put(ProcConstantsSection.LEAD_POST_7DAYS, dates.get7days());
        if (booking == R.id.rb_booking_15days) saved.put(ProcConstantsSection.LEAD_POST_15DAYS, dates.get15days());
        // A range and a preset of the same group never both survive, because each clears the other
        // when it is set.
        if (!bookingRange.isEmpty()) saved.put(ProcConstantsSection.LEAD_POST_CUSTDATE, bookingRange);
        if (sold == R.id.rb_sold_today) saved.put(ProcConstantsSection.LEAD_FOLUP_TODAY, dates.getFollowtodayDate());
        if (sold == R.id.rb_sold_yesterday) saved.put(ProcConstantsSection.LEAD_FOLUP_YESTER, dates.getFollowyesterDate());
        if (sold == R.id.rb_sold_7days) saved.put(ProcConstantsSection.LEAD_FOLUP_7DAYS, dates.getFollowlast7Date());
        if (!soldRange.isEmpty()) saved.put(ProcConstantsSection.LEAD_FOLUP_CUSTDATE, soldRange);
        SSFilterSaveInstance.getInstance().setSavedatahashmap(saved);
        SSFilterSaveInstance.getInstance().setStatusarray(leadstatusJsonArray);

        CommonMethods.setvalueAgainstKey(this, "salesmfc", mfcSource.isChecked() ? "mfc" : "");
        CommonMethods.setvalueAgainstKey(this, "sales_certified", certified.isChecked() ? "certified" : "");
        String start = startPrice.getText().toString().trim(), end = endPrice.getText().toString().trim();
        // When both boxes are empty, the stored prices are cleared and the defaults are restored.
        // When only one is given, the other gets its default and both are stored; for example,
        // start "" and end "500000" save "0" and "500000".
        if (start.isEmpty() && end.isEmpty()) {
            startPriceValues = "0";
            endPriceValues = "10000000";
            CommonMethods.setvalueAgainstKey(this, "sales_startpricedata", "");
            CommonMethods.setvalueAgainstKey(this, "sales_endpricedata", "");
        } else {
            startPriceValues = start.isEmpty() ? "0" : start;
            endPriceValues = end.isEmpty() ? "10000000" : end;
            CommonMethods.setvalueAgainstKey(this, "sales_startpricedata", startPriceValues);
            CommonMethods.setvalueAgainstKey(this, "sales_endpricedata", endPriceValues);
        }
        // SalesStockTAB re-applies the filter when it sees result code 500.
        setResult(500);
        finish();
    }
}
