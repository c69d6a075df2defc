/*
 * Shows one dealer's performance for the current month. load sends the dealer code and a yyyy-MM
 * month to DvReport.fetchDealerPerformance, then show writes each of twelve parameters as actual /
 * target with a colour, or clear resets them when the reply has no data. The dealer starts from
 * the saved "dealer_code" and "dealerName" values, and picking one from the dealer list replaces
 * it and reloads at once. onResume reloads every time the screen comes back, so targets saved in
 * MonthlyTargetActivity, which the floating button opens with the current dealer, show on return.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.DealerPerformanceModels.DealerParams;
import com.telvotia.mfc_dealer.DealerPerformanceModels.DealerPerformanceResponse;
import com.telvotia.mfc_dealer.DealerPerformanceModels.Datum;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * A dealer's performance this month against the targets set in MonthlyTargetActivity (its button
 * opens that screen): each parameter's actual / target, coloured red (under half), yellow (under
 * target) or green (on target). Opens on the dealer last picked on the dashboard; the dealer list
 * picks another.
 */
public class DealerDashboardActivity extends AppCompatActivity {

    TextView dealer_tv, zone_tv, location_tv, state_tv, duration_tv, listofdealer_tv, highperformance_tv, past_performance, redline, yellowline,
            greenline, redlabel, greenlabel, yellowlabel;
    ImageView monthly_back;
    LinearLayout dealerlist_ll, params_ll, highpara_ll, pastp_ll;
    ScrollView scrollView;
    FloatingActionButton fab;
    TextView dealerlistTv, nameopeningstock, countopeningstock, colorcodeopeningstock, namesalesplan, countsalesplan, colorcodesalesplan,
            nameprocplan, countprocplan, colorcodeprocplan, nameclosingstock, countclosingstock, colorcodeclosingstock, namewarrantyunits,
            countwarranty, colorcodewarranty, namewarrantyvalues, countwarrantyvalues, colorcodewarrantyvalues, nameprociep, countprociep,
            colorcodeprociep, nameproccpt, countproccpt, colorcodeproccpt, namewalkins, countwalkins, colorcodewalkins, namesalesconv,
            countsalesconv, colorcodesales, nameoms, countoms, colorcodeoms, nameconoms, countconoms, colorcodeconoms;

    /**
     * The dealer shown; a pick from the list replaces both, and the floating button passes both on
     * as extras.
     */
    private String dealerCode, dealerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_dashboard);
        ButterKnife.bind(this);
        // Both are read here, before the first load runs from onResume.
        dealerCode = CommonMethods.getstringvaluefromkey(this, "dealer_code");
        dealerName = CommonMethods.getstringvaluefromkey(this, "dealerName");
        // Full month name and year from the device clock, with US month names.
        duration_tv.setText(new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date()));
        monthly_back.setOnClickListener(v -> finish());
        // The dialog lists Helper.dealerName and takes the same index from Helper.dealerCode, so
        // the two lists must stay the same length and order.
        dealerlist_ll.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("Dealer")
                .setItems(Helper.dealerName.toArray(new String[0]), (dialog, which) -> {
                    dealerName = Helper.dealerName.get(which);
                    dealerCode = Helper.dealerCode.get(which);
                    // Reloads straight away instead of waiting for the next onResume.
                    load();
                }).show());
        fab.setOnClickListener(v -> startActivity(new Intent(this, MonthlyTargetActivity.class)
                .putExtra("dealer_code", dealerCode).putExtra("dealerName", dealerName)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after MonthlyTargetActivity finishes, so
        // newly saved targets appear.
        load();
    }

    private void load() {
        dealer_tv.setText(dealerName);
        dealerlistTv.setText(dealerName);
        Map<String, String> request = new HashMap<>();
        request.put("dealer_code", dealerCode);
        // Same "month" key and yyyy-MM format that MonthlyTargetActivity sends targets under, so
        // both screens address the same month.
        request.put("month", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
        SpinnerManager.showSpinner(this);
        DvReport.fetchDealerPerformance(request, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                // The spinner is hidden on success and on failure alike.
                SpinnerManager.hideSpinner(DealerDashboardActivity.this);
                DealerPerformanceResponse body = ((Response<DealerPerformanceResponse>) response).body();
                // Only the first record is shown; a null body or a missing or empty data list
                // clears every row to 0 / 0 instead of leaving the previous dealer's figures.
                if (body != null && body.data != null && !body.data.isEmpty()) show(body.data.get(0));
                else clear();
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(DealerDashboardActivity.this);
                CommonMethods.alertMessage(DealerDashboardActivity.this, "Your internet connection appears to be offline. Please retry later.");
            }
        });
    }

    private void show(Datum dealer) {
        DealerParams p = dealer.parameters;
        // Each row pairs one parameter's list with its count view and its colour view.
        Object[][] rows = {{p.openingStock, countopeningstock, colorcodeopeningstock}, {p.salesPlan, countsalesplan, colorcodesalesplan},
                {p.procurementPlan, countprocplan, colorcodeprocplan}, {p.closingStock, countclosingstock, colorcodeclosingstock},
                {p.warrantyUnits, countwarranty, colorcodewarranty}, {p.warrantyValue, countwarrantyvalues, colorcodewarrantyvalues},
                {p.procurementFromIEP, countprociep, colorcodeprociep}, {p.procurementFromCPT, countproccpt, colorcodeproccpt},
                {p.walkIns, countwalkins, colorcodewalkins}, {p.salesConversion, countsalesconv, colorcodesales},
                {p.oMSLeads, countoms, colorcodeoms}, {p.conversionThroughOMSLeads, countconoms, colorcodeconoms}};
        int onTarget = 0;
        for (Object[] row : rows) {
            // A parameter list holds the actual at index 0 and the target at index 1; a null list
            // counts as empty and any missing entry reads as 0.
            List<Integer> values = row[0] == null ? Collections.<Integer>emptyList() : (List<Integer>) row[0];
            int actual = values.isEmpty() ? 0 : values.get(0), target = values.size() < 2 ? 0 : values.get(1);
            ((TextView) row[1]).setText(actual + " / " + target);
            // Grey with no target, green at or over target, yellow at half or more, red below
            // half. E.g. target 10: actual 4 gives 8 < 10, red; actual 5 gives 10 >= 10, yellow.
            int colour = target == 0 ? R.color.grey : actual >= target ? R.color.asm_green : actual * 2 >= target ? R.color.graph_yellow : R.color.asm_red;
            ((TextView) row[2]).setBackgroundResource(colour);
            // A row with no target never counts as on target, even at 0 / 0.
            if (target > 0 && actual >= target) onTarget++;
        }
        dealer_tv.setText(dealer.dealerName);
        // rows.length is 12, one per parameter.
        highperformance_tv.setText(onTarget + " of " + rows.length + " parameters on target");
    }

    private void clear() {
        // The same twelve views, in the same order, as the rows in show.
        TextView[] counts = {countopeningstock, countsalesplan, countprocplan, countclosingstock, countwarranty, countwarrantyvalues,
                countprociep, countproccpt, countwalkins, countsalesconv, countoms, countconoms};
        TextView[] colours = {colorcodeopeningstock, colorcodesalesplan, colorcodeprocplan, colorcodeclosingstock, colorcodewarranty,
                colorcodewarrantyvalues, colorcodeprociep, colorcodeproccpt, colorcodewalkins, colorcodesales, colorcodeoms, colorcodeconoms};
        for (TextView t : counts) t.setText("0 / 0");
        for (TextView t : colours) t.setBackgroundResource(R.color.grey);
        // counts.length gives the same 12 as show.
        highperformance_tv.setText("0 of " + counts.length + " parameters on target");
    }
}
