/*
 * Shows one submitted weekly report on the report-entry layout, read-only. onCreate binds the
 * views, hides the submit, save, day and time controls, and disables the whole report layout. It
 * then passes the "json" intent extra to setData. setData parses the JSON with Gson into a
 * WeekReportSubmitModel, copies its values into the views and formats the created-on stamp with a
 * day name. Last, it calls serverDataCaluclation, which recomputes the totals and percentages from
 * the model and overwrites what setData showed for them. Parse errors are caught and logged, so a
 * bad value leaves the fields after it unfilled instead of closing the screen.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.WeekReportSubmitModel;
import com.telvotia.mfc_dealer.R;

import java.util.Calendar;

/**
 * The shown code only reads the model into views; no listener here saves edits, and both buttons
 * are hidden.
 */
public class SubmittedWRExpanded extends AppCompatActivity {
    public EditText acSapCode, state, city, amToken, amName, shTokenno, shName, osOfMonth, stkLtSixty, stkGtSixty;

    public TextView royalty_select_tv,omsCode, dealerCategorySelect, zoneSelect, stksevdaysSelect, cr_omscodeet;
    public TextView dealerType, actualActivationTime, activation, conversion_IEP, conversion_NCD, conversion_OMS, totalWalkins, currentStock, totalAggregateCases, Num_Of_highestBids, total_procurement, total_sales, week_start_date, week_end_date;
    public EditText pAStock, cpt_procure, self_procure, iep_procure, ncd_procure, xmart_nonIEP, retail_Sales, offload_sales, bookingInHand;
    public EditText leadstIEP, leadstNCD, numOfFinCases, openAggregateCases, closedAggregateCases, actualCollection, NumOfDealerVisits, DoOWalkins, walkinstOMS, omsLeads, warrantyValue, warrantyNos,paidstock_ev,parksell_ev;
    public TextView warrantyPen, week_title_tv, dealername_tv, zone, cr_date, cr_time, cr_day;
    public Button submitBtn, week_save_btn;
    LinearLayout dealername_ll;
    Calendar myCalendar;
    /**
     * Holds the raw report JSON from the intent; setData is only called when it is not an empty
     * string.
     */
    String json = "";
    String dealer_code = "";
    String createdOn;
    /**
     * Log tag equal to the simple class name.
     */
    String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_report);
        Log.i(TAG, "onCreate: ");

        cr_day = findViewById(R.id.cr_day);
        cr_date = findViewById(R.id.cr_date);
        cr_time = findViewById(R.id.cr_time);
        // This screen reuses the create-report layout, so the day and time views are hidden and
        // the date view is reduced to plain text: no hint and no background.
        cr_day.setVisibility(View.GONE);
        cr_date.setHint("");
        cr_date.setBackgroundResource(0);
        cr_time.setVisibility(View.GONE);

        week_title_tv = findViewById(R.id.week_title_tv);
        dealername_tv = findViewById(R.id.dealername_tv);
        dealername_ll = findViewById(R.id.dealername_ll);
        week_start_date = findViewById(R.id.week_start_date);
        week_end_date = findViewById(R.id.week_end_date);
        week_save_btn = findViewById(R.id.week_save_btn);

        cr_omscodeet = findViewById(R.id.cr_omscodeet);
        paidstock_ev = findViewById(R.id.paidstock_ev);
        parksell_ev = findViewById(R.id.parksell_ev);
        royalty_select_tv = findViewById(R.id.royalty_select_tv);

        json = getIntent().getStringExtra("json");

        final ImageView backbtn = findViewById(R.id.createRepo_backbtn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // actualActivationTime and dealerType are bound to the same view id, so text set through
        // either ends up in one TextView.
        actualActivationTime = findViewById(R.id.cr_dealercategorytv);
        activation = findViewById(R.id.cr_activationet);
        dealerType = findViewById(R.id.cr_dealercategorytv);
        submitBtn = findViewById(R.id.submitBtn);

        state = findViewById(R.id.cr_stateet);
        city = findViewById(R.id.cr_cityet);
        // omsCode and cr_omscodeet share an id; setData fills that view with the dealer code.
        omsCode = findViewById(R.id.cr_omscodeet);
        acSapCode = findViewById(R.id.ac_sapcodeet);
        amToken = findViewById(R.id.cr_amtokenet);
        amName = findViewById(R.id.cr_amnameet);
        shTokenno = findViewById(R.id.cr_smtokenet);
        shName = findViewById(R.id.cr_shnameet);
        osOfMonth = findViewById(R.id.cr_openingstocket);
        stkLtSixty = findViewById(R.id.cr_stocktillsixtyet);
        stkGtSixty = findViewById(R.id.cr_stockgtsixtyet);
        currentStock = findViewById(R.id.cr_current_stocket);
        pAStock = findViewById(R.id.cr_actualstocket);
        cpt_procure = findViewById(R.id.cr_cptet);
        self_procure = findViewById(R.id.cr_selfet);
        iep_procure = findViewById(R.id.cr_iepet);
        ncd_procure = findViewById(R.id.cr_ncdet);

        leadstIEP = findViewById(R.id.cr_leadsthiepet);
        leadstNCD = findViewById(R.id.cr_leadsthrncdet);
        conversion_IEP = findViewById(R.id.cr_coniepet);
        conversion_NCD = findViewById(R.id.cr_conncdet);
        Num_Of_highestBids = findViewById(R.id.cr_nohighestbidset);

        xmart_nonIEP = findViewById(R.id.cr_xmartet);
        total_procurement = findViewById(R.id.cr_procurementet);
        retail_Sales = findViewById(R.id.cr_retailsaleset);
        offload_sales = findViewById(R.id.cr_offloadsaleset);
        total_sales = findViewById(R.id.cr_totalet);
        bookingInHand = findViewById(R.id.cr_bookinginhandet);

        conversion_OMS = findViewById(R.id.cr_conomsset);
        omsLeads = findViewById(R.id.cr_omsleadset);
        walkinstOMS = findViewById(R.id.cr_walkinins);
        DoOWalkins = findViewById(R.id.cr_directorganicet);
        totalWalkins = findViewById(R.id.cr_totalnowalkinset);
        numOfFinCases = findViewById(R.id.cr_nofinancecaseset);

        warrantyNos = findViewById(R.id.cr_warrantyet);
        warrantyValue = findViewById(R.id.cr_warrantyvalet);
        warrantyPen = findViewById(R.id.cr_warrantypenet);
        openAggregateCases = findViewById(R.id.cr_openaggregateet);
        closedAggregateCases = findViewById(R.id.cr_closedaggregateet);
        totalAggregateCases = findViewById(R.id.cr_totalaggregateet);
        actualCollection = findViewById(R.id.cr_actualcollet);
        NumOfDealerVisits = findViewById(R.id.cr_nodealeret);
        zone = findViewById(R.id.zonelbl);
        zoneSelect = findViewById(R.id.zone_selectview);
        dealerCategorySelect = findViewById(R.id.dealer_category_selectview);
        stksevdaysSelect = findViewById(R.id.cr_stockrefreshedsv);
        LinearLayout zone_ll = findViewById(R.id.layout_WR);
        // These locals shadow the submitBtn and week_save_btn fields but find the same views, so
        // hiding them hides the buttons the fields point to.
        final Button submitBtn = findViewById(R.id.submitBtn);
        final Button Save_btn = findViewById(R.id.week_save_btn);

        submitBtn.setVisibility(View.GONE);
        Save_btn.setVisibility(View.GONE);
        // Disables every view inside the report layout, recursively, so the filled-in values
        // cannot be edited.
        setViewAndChildrenEnabled(zone_ll, false);

        // A resource id of 0 removes all compound drawables, leaving these selector views as plain
        // text.
        zoneSelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        dealerCategorySelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        stksevdaysSelect.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        royalty_select_tv.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        if (!json.equalsIgnoreCase("")) {
            setData(json);
        }

    };

    private void setData(String aPIResponse) {
        try {

            WeekReportSubmitModel model = new WeekReportSubmitModel();
            // The empty model built above is replaced at once by the parsed one. Malformed JSON
            // throws here and the outer catch skips the whole fill.
            model = new Gson().fromJson(aPIResponse, WeekReportSubmitModel.class);

            zoneSelect.setText(model.getZone());
            state.setText(model.getState());
            city.setText(model.getCity());
            dealer_code=model.getDealerCode();
            acSapCode.setText(model.getAccountSapCode());
            createdOn = model.getCreatedOn();

            // A stamp shaped "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd | HH:mm:ss", and the cut to
            // 18 characters leaves "yyyy-MM-dd | HH:mm". A null or shorter stamp throws, and the
            // outer catch then skips every field below.
            createdOn = createdOn.replace("T", " | ");
            createdOn = createdOn.substring(0, 18);

            // The first ten characters are the date, split on "-" into year, month and day in that
            // order. A non-numeric part throws NumberFormatException into the outer catch.
            String dateItem = createdOn.substring(0, 10);
            Log.i("datetime", "onBindViewHolder: " + dateItem);
            String[] dateParts = dateItem.split("-");
            int dd = Integer.parseInt(dateParts[2]);
            int mm = Integer.parseInt(dateParts[1]);
            int yy = Integer.parseInt(dateParts[0]);

            Log.i("datetime", "onBindViewHolder: " + dateParts[1]);
            // Calendar months are zero-based, hence mm - 1. The calendar is lenient by default, so
            // a day of 0 rolls back to the last day of the previous month.
            myCalendar = Calendar.getInstance();
            // the day is moved back by one so that getDayOfWEek's Monday-first mapping names the right day
            myCalendar.set(yy, mm - 1, dd - 1);
            String dayName = getDayOfWEek(myCalendar.get(Calendar.DAY_OF_WEEK));
            Log.i(" dayofweek", "OnSuccess: " + dayName);

            // The view shows the form "Day | yyyy-MM-dd | HH:mm".
            createdOn = dayName + " | " + createdOn;
            cr_date.setText(createdOn);

            cr_omscodeet.setText(dealer_code);
            dealerCategorySelect.setText(model.getDealerCategory());
            amToken.setText(model.getAmTokenNo());
            amName.setText(model.getAmName());
            shTokenno.setText(model.getSmTokenNo());
            shName.setText(model.getSmName());

            osOfMonth.setText(model.getStcokOpeningMonth());
            stksevdaysSelect.setText(model.getStockRefreshed());
            stkLtSixty.setText(model.getStockLess60Days());
            stkGtSixty.setText(model.getStockGrater60Days());

            currentStock.setText(model.getCurrentStock());
            pAStock.setText(model.getActualStock());
            cpt_procure.setText(model.getCpt());
            self_procure.setText(model.getSelfProcurement());
            iep_procure.setText(model.getIep());
            ncd_procure.setText(model.getNcd());

            leadstIEP.setText(model.getIepLead());
            leadstNCD.setText(model.getNcpLead());
            conversion_IEP.setText(model.getIepConversion());
            conversion_NCD.setText(model.getNcdConversionPer());
            Num_Of_highestBids.setText(model.getNoOfBids());
            xmart_nonIEP.setText(model.getXMart());

            total_procurement.setText(model.getTotalProcurement());
            retail_Sales.setText(model.getRetailSales());

            offload_sales.setText(model.getOffloadSales());
            // String.valueOf makes a null total show as "null" instead of throwing, but
            // serverDataCaluclation overwrites this view anyway.
            total_sales.setText(String.valueOf(model.getTotalSales()));
            bookingInHand.setText(model.getBookingInHand());

            conversion_OMS.setText(model.getOmsLeadConversion());
            omsLeads.setText(model.getOmsLeads());
            walkinstOMS.setText(model.getOmsWalkinThrough());
            numOfFinCases.setText(model.getNoOfFinanceCases());

            warrantyNos.setText(model.getWarrantyNo());
            warrantyValue.setText(model.getWarrantyValues());
            warrantyPen.setText(model.getWarrantyPercentage());

            openAggregateCases.setText(model.getOpenAggregateCases());
            closedAggregateCases.setText(model.getClosedAggregateCases());
            totalAggregateCases.setText(model.getTotalAggregateCases());

            actualCollection.setText(model.getActualCollection());
            NumOfDealerVisits.setText(model.getNoOfDealerVisits());
            // A from or to date shorter than 10 characters throws here. That skips the paid-up,
            // park-and-sell and royalty fields too, but setData carries on after the catch.
            try {
                // Only the first ten characters of each bound are shown, dropping anything after
                // the date.
                if (model.getFormDate() != null && !model.getFormDate().isEmpty()) {
                    String formDate = model.getFormDate();
                    week_start_date.setText(formDate.substring(0, 10));
                }

                 if (model.getToDate() != null && !model.getToDate().isEmpty()) {
                    String todate = model.getToDate();
                    week_end_date.setText(todate.substring(0, 10));
                 }
                 // These three values are optional; a null leaves the view as it was laid out.
                 if(model.getPaidUpStock()!=null){
                     paidstock_ev.setText(model.getPaidUpStock().toString());
                 }
                 if(model.getParkAndSellStock()!=null){
                     parksell_ev.setText(model.getParkAndSellStock().toString());
                 }
                 if(model.getRoyaltyCollection()!=null){
                     royalty_select_tv.setText(model.getRoyaltyCollection().toString());
                 }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The stored value is split on "-": the first piece is shown as the date and the
            // second as the time, in the form "time | date". Pieces after the second are dropped.
            if (model.getActualActivationTime() != null) {

                String datetime = model.getActualActivationTime();
                String[] myarray = datetime.split("-");

                try {
                    String date_data = myarray[0];
                    String time_data = myarray[1];
                    actualActivationTime.setText(time_data + " | " + date_data);

                } catch (Exception e) {
                    // With no "-" in the value, reading myarray[1] throws, and the raw value is
                    // shown unchanged.
                    actualActivationTime.setText(datetime);
                }

            }

            // A null direct walk-in count shows as an empty field, which the walk-in sum below
            // then treats as missing.
            DoOWalkins.setText(model.getDirectWalkin() != null ? String.valueOf(model.getDirectWalkin()) : "");
            conversion_IEP.setText(model.getIepConversion());

            week_title_tv.setText(model.getDealerName());
            dealername_tv.setText(model.getDealerName());

            //total walk in
            walkinstOMS = findViewById(R.id.cr_walkinins);
            DoOWalkins = findViewById(R.id.cr_directorganicet);
            totalWalkins = findViewById(R.id.cr_totalnowalkinset);
            // Only the OMS walk-in text is added into totalwalks here. A non-numeric walk-in text
            // throws, and the outer catch then skips serverDataCaluclation. When it runs,
            // serverDataCaluclation replaces this total with both walk-in counts.
            int totalwalks = 0;
            if (model.getOmsWalkinThrough() != null && !walkinstOMS.getText().toString().trim().equalsIgnoreCase("")) {
                totalwalks = totalwalks + Integer.parseInt(walkinstOMS.getText().toString());
            }
            if (model.getDirectWalkin() != null && !DoOWalkins.getText().toString().trim().equalsIgnoreCase("")) {
                Integer.parseInt(DoOWalkins.getText().toString());
            }
            totalWalkins.setText(String.valueOf(totalwalks));
            // Runs last so its recomputed values replace the raw ones set above for stock,
            // conversions, procurement, sales, walk-ins, aggregate cases and warranty.
            serverDataCaluclation(model);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each derived value is computed in its own try block, so a null getter (toString on null) or
     * non-numeric text only zeroes that one value. The views it fills are left showing 0 on
     * failure.
     */
    private void serverDataCaluclation(WeekReportSubmitModel model) {

        try {
            int cs = 0;
            // Current stock is opening stock plus procurement minus sales, for example 10 + 5 - 3
            // = 12. It uses the model's stored totals, not the ones recomputed further down; any
            // failure shows "0".
            cs = getvalue(model.getStcokOpeningMonth().toString()) + getvalue(model.getTotalProcurement().toString()) - getvalue(model.getTotalSales().toString());
            currentStock.setText(String.valueOf(cs));

        }catch (Exception e)
        {
            currentStock.setText("0");
        }


        int percetn_iep = 0;
        try {
            // Conversion is converted count over leads times 100, rounded: 3 of 4 gives 75. With 0
            // leads, double division gives Infinity. Math.round returns Long.MAX_VALUE, and the
            // int cast makes -1, which the clamp turns to 0. 0 of 0 gives NaN, which rounds to 0.
            Double ss = ((Double.valueOf(getvalue(model.getIep().toString()))) / (Double.valueOf(getvalue(model.getIepLead().toString())))) * 100;
            int perc_iepNo = (int) Math.round(ss);
            if (perc_iepNo < 0) {
                perc_iepNo = 0;
            }
            percetn_iep = perc_iepNo;
        } catch (Exception e) {

        }
        conversion_IEP.setText(String.valueOf(percetn_iep));

        int percetn_ncd = 0;
        try {
            // Same percentage rule as IEP, using the NCD count over the NCD lead count from
            // getNcpLead.
            Double ss = ((Double.valueOf(getvalue(model.getNcd().toString()))) / (Double.valueOf(getvalue(model.getNcpLead().toString())))) * 100;
            int perc_ncdNo = (int) Math.round(ss);
            if (perc_ncdNo < 0) {
                perc_ncdNo = 0;
            }
            percetn_ncd = perc_ncdNo;
        } catch (Exception e) {

        }
        conversion_NCD.setText(String.valueOf(percetn_ncd));


        int totalProc = 0;
        try {
            // Total procurement is the sum of the five sources: CPT, self, IEP, NCD and xMart. If
            // any one fails, the whole total stays 0.
            totalProc = getvalue(model.getCpt().toString()) + getvalue(model.getSelfProcurement().toString()) + getvalue(model.getIep().toString()) + getvalue(model.getNcd().toString()) + getvalue(model.getXMart().toString());
        } catch (Exception e) {

        }
        total_procurement.setText(String.valueOf(totalProc));

        int totalSales = 0;
        try {
            // Total sales is retail plus offload, for example 7 + 2 = 9.
            totalSales = getvalue(model.getRetailSales().toString()) + getvalue(model.getOffloadSales().toString());
        } catch (Exception e) {

        }
        total_sales.setText(String.valueOf(totalSales));

        int totalwalks = 0;
        try {
            // Total walk-ins is OMS plus direct, replacing the OMS-only figure from setData.
            totalwalks = getvalue(model.getOmsWalkinThrough().toString()) + getvalue(model.getDirectWalkin().toString());
        } catch (Exception e) {

        }
        totalWalkins.setText(String.valueOf(totalwalks));

        int totalAggregateCases1 = 0;
        try {
            // Total aggregate cases is open plus closed.
            totalAggregateCases1 = getvalue(model.getOpenAggregateCases().toString()) + getvalue(model.getClosedAggregateCases().toString());
        } catch (Exception e) {

        }
        totalAggregateCases.setText(String.valueOf(totalAggregateCases1));

        int warranty = 0;
        try {
            // Warranty penetration is the warranty count over the model's total sales times 100: 2
            // of 8 gives 25. With zero sales, the Infinity result casts to -1 and fails the >= 0
            // check, so 0 is shown.
            Double ss = ((Double.valueOf(getvalue(model.getWarrantyNo().toString()))) / (Double.valueOf(getvalue(model.getTotalSales().toString())))) * 100;
            int perc_wrnty = (int) Math.round(ss);
            if (perc_wrnty >= 0) {
                warranty = perc_wrnty;
            }

        } catch (Exception e) {

        }
        warrantyPen.setText(String.valueOf(warranty));
    }

    /**
     * Walks the view tree depth-first and sets the same enabled state on the group and every
     * descendant.
     */
    private static void setViewAndChildrenEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                setViewAndChildrenEnabled(group.getChildAt(idx), enabled);
            }
        }
    }
    /**
     * Null or empty gives 0. Any other text must be a plain integer, or Integer.parseInt throws
     * NumberFormatException: "12.5" and " 3" both throw.
     */
    public int getvalue(String value) {
        if (value != null && !value.isEmpty()) {
            return Integer.parseInt(value);
        }
        return 0;
    }
    /**
     * Maps 1 to "Mon" through 7 to "Sun", starting the week on Monday, while Calendar numbers
     * Sunday as 1. Any other input returns lowercase "mon".
     */
    public static String getDayOfWEek(int i) {

        switch (i) {
            case 1:
                return "Mon";
            case 2:
                return "Tue";
            case 3:
                return "Wed";
            case 4:
                return "Thu";
            case 5:
                return "Fri";
            case 6:
                return "Sat";
            case 7:
                return "Sun";

            default:
                return "mon";

        }
    }
}
