/*
 * Takes a dealer's targets for the current month and sends them through
 * DvReport.pushMonthlyTarget. One TextWatcher on all fourteen inputs recomputes three derived
 * figures after every edit: closing stock, sales conversion and OMS conversion. inputs() returns
 * the fields in a fixed order that submit pairs index by index with its keys, so the two arrays
 * must stay aligned. A reply with status SUCCESS closes the screen, and DealerDashboardActivity
 * then reloads on resume.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.ASMModel.amsCreateRes;
import com.telvotia.mfc_dealer.ASMReportsServices.DvReport;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.SpinnerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import butterknife.ButterKnife;
import retrofit2.Response;

/**
 * The area manager sets a dealer's targets for this month (the dealer of the extras "dealer_code"
 * and "dealerName"); the closing stock and the conversions follow from them. DealerDashboardActivity
 * measures the dealer against these targets.
 */
public class MonthlyTargetActivity extends AppCompatActivity {

    TextView dealer_tv, zone_tv, areaM_tv, areaM_loc_tv, areaM_sapcode_tv, areaM_state_tv, areaM_category_tv, closing_stock_tv, sales_conv_tv,
            monthly_reset, omslead_ev, oms_conv;
    EditText omsleadsconv_tv, openStocks_ev, salesplan_ev, proc_plan_ev, warranty_unit_ev, warranty_values_ev, walkins_ev, debtor_warranty_unit_ev,
            debtor_roi_ev, proc_iep_ev, proc_ncd_ev, proc_cpt_ev, month_subcategory_ev;
    ImageView monthly_back;
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_target);
        ButterKnife.bind(this);
        // The dealer name comes from the extras that DealerDashboardActivity's floating button
        // sets.
        dealer_tv.setText(getIntent().getStringExtra("dealerName"));
        areaM_tv.setText(CommonMethods.getstringvaluefromkey(this, "user_name"));
        areaM_sapcode_tv.setText(CommonMethods.getstringvaluefromkey(this, "user_id"));
        TextWatcher totals = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Closing stock = opening + procurement - sales; e.g. 20 + 15 - 10 = 25. A blank
                // or non-numeric field counts as 0.
                closing_stock_tv.setText(String.valueOf(number(openStocks_ev) + number(proc_plan_ev) - number(salesplan_ev)));
                // Sales as a percentage of walk-ins; e.g. 12 sales of 40 walk-ins gives 30.
                sales_conv_tv.setText(percent(number(salesplan_ev), number(walkins_ev)));
                // Converted OMS leads as a percentage of OMS leads.
                oms_conv.setText(percent(number(omsleadsconv_tv), number(omslead_ev)));
            }
        };
        // The one watcher serves every field, so any edit refreshes all three figures.
        for (TextView field : inputs()) field.addTextChangedListener(totals);
        monthly_reset.setOnClickListener(v -> {
            // Clearing each field fires the watcher, so closing stock falls back to 0 and both
            // percentages to "0".
            for (TextView field : inputs()) field.setText("");
        });
        monthly_back.setOnClickListener(v -> finish());
        submitBtn.setOnClickListener(v -> submit());
    }

    /**
     * A new array on each call; its order must match the keys in submit.
     */
    private TextView[] inputs() {
        return new TextView[]{openStocks_ev, salesplan_ev, proc_plan_ev, warranty_unit_ev, warranty_values_ev, walkins_ev, debtor_warranty_unit_ev,
                debtor_roi_ev, proc_iep_ev, proc_ncd_ev, proc_cpt_ev, month_subcategory_ev, omslead_ev, omsleadsconv_tv};
    }

    /** Every target is needed; the first empty one is named. */
    private void submit() {
        // keys[i] names the value of inputs()[i].
        String[] keys = {"opening_stock", "sales_plan", "proc_plan", "warranty_units", "warranty_values", "walkins", "debtor_warranty_units",
                "debtor_roi", "proc_iep", "proc_ncd", "proc_cpt", "sub_category", "oms_leads", "oms_conversions"};
        Map<String, String> targets = new HashMap<>();
        TextView[] fields = inputs();
        for (int i = 0; i < keys.length; i++) {
            // Stops at the first blank field and names it by its hint, so nothing is sent until
            // all fourteen are filled.
            if (fields[i].getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Enter " + fields[i].getHint(), Toast.LENGTH_LONG).show();
                return;
            }
            targets.put(keys[i], fields[i].getText().toString().trim());
        }
        // The dealer and month are added after the loop, so they are never checked as inputs.
        targets.put("dealer_code", getIntent().getStringExtra("dealer_code"));
        targets.put("month", new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
        SpinnerManager.showSpinner(this);
        DvReport.pushMonthlyTarget(targets, new HttpCallResponse() {
            @Override
            public void OnSuccess(Object response) {
                SpinnerManager.hideSpinner(MonthlyTargetActivity.this);
                amsCreateRes reply = ((Response<amsCreateRes>) response).body();
                Toast.makeText(MonthlyTargetActivity.this, reply.getMessage(), Toast.LENGTH_LONG).show();
                // Only a SUCCESS status, in any letter case, closes the screen; otherwise the
                // message shows and the inputs stay for another try.
                if (reply.getStatus().equalsIgnoreCase("SUCCESS")) finish();
            }

            @Override
            public void OnFailure(Throwable t) {
                SpinnerManager.hideSpinner(MonthlyTargetActivity.this);
                Toast.makeText(MonthlyTargetActivity.this, "try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gives 0 for blank or non-integer text, and also for numbers outside int range.
     */
    private static int number(TextView field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounds to the nearest whole percent, and a zero whole gives "0" instead of dividing by zero;
     * e.g. 1 of 3 is 33.33, which rounds to 33.
     */
    static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100f / whole));
    }
}
