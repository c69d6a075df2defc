/*
 * Screen for choosing the stock filter. While the screen is open the choice lives in instance
 * fields: read() copies them from the static filter, the sliders and dialogs change them, and
 * show() redraws them. Apply copies the fields back into the statics and stored flags, then
 * reloads whichever stock tab "status" names. Other screens read the statics through where() and
 * isFiltered(), and stockResetData() puts everything back to its default. Each default means "no
 * bound", so a value equal to its default adds no condition to the query.
 */
package com.telvotia.mfc_dealer.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.telvotia.mfc_dealer.Fragment.BookedStockFrag;
import com.telvotia.mfc_dealer.Fragment.StockStoreFrag;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import butterknife.ButterKnife;

/**
 * The stock filter: certified or all cars, a selling-price range, the oldest manufacturing year and
 * the most kilometres. Apply keeps the choice in the statics (and the "…val" flags StockFragment
 * colours its filter icon by) and reloads the stock tab on screen; Clear drops the filter.
 */
public class StockFilterActivity extends AppCompatActivity {

    /**
     * These defaults stand for "no filter". Values are compared with them as strings, so "1000000"
     * counts as no bound but "01000000" would not.
     */
    public static final String FIRST_YEAR = "2002", MAX_KMS = "1000000", MIN_PRICE = "0", MAX_PRICE = "10000000";
    /**
     * Choices in the price dialog, used by index. The first and last equal MIN_PRICE and
     * MAX_PRICE, so picking them sets no price bound.
     */
    static final String[] PRICES = {"0", "100000", "200000", "300000", "500000", "700000", "1000000", "1500000", "2000000", "5000000", "10000000"};
    /**
     * Each step of the kms slider is 10,000 km, so the slider runs from 0 to 1000000 / 10000 =
     * 100.
     */
    static final int KMS_STEP = 10000;

    /**
     * The filter in force. It is kept as static fields, so it outlasts this screen and is read by
     * where() and isFiltered().
     */
    public static String yearValues = FIRST_YEAR, kilometerValues = MAX_KMS, startPriceValues = MIN_PRICE, endPriceValues = MAX_PRICE;
    public static boolean stock_photocountsFlag = false;

    Button filterCetifiedCar, filterAllCar;
    CardView filterPrice, filterYear, certifiedValues, kmsValues, year_values, price_values;
    TextView certifiedLevel, kmsLelel, startprice, endprice, kmsvalues, year_change;
    SeekBar filter_seekbar, year_seekbar;
    LinearLayout filterby_apply, filterbycancelbtn;
    ImageView price_arrow, yearicon;

    /** The choice on screen: certified ("true" or ""), prices, year and kms. */
    String certified, start, end, year, kms;

    /**
     * onCreate takes its layout from here.
     */
    int layout() {
        return R.layout.activity_stock_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        // Must run before the sliders are set up, because their positions are worked out from year
        // and kms.
        read();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The year slider runs from FIRST_YEAR to this year; position 13 means 2015.
        year_seekbar.setMax(thisYear - Integer.parseInt(FIRST_YEAR));
        year_seekbar.setProgress(Integer.parseInt(year) - Integer.parseInt(FIRST_YEAR));
        filter_seekbar.setMax(Integer.parseInt(MAX_KMS) / KMS_STEP);
        filter_seekbar.setProgress(Integer.parseInt(kms) / KMS_STEP);
        // The listeners are attached only after setProgress. Otherwise the first setProgress would
        // call them and overwrite year and kms; for example, position 0 would turn kms into 10000.
        year_seekbar.setOnSeekBarChangeListener(new Slider() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 gives FIRST_YEAR, which means no year bound.
                year = String.valueOf(Integer.parseInt(FIRST_YEAR) + progress);
                show();
            }
        });
        filter_seekbar.setOnSeekBarChangeListener(new Slider() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 still gives 10,000, so the limit is never 0 km. Position 100 gives
                // 1000000, which equals MAX_KMS and so counts as no bound.
                kms = String.valueOf(Math.max(1, progress) * KMS_STEP);
                show();
            }
        });
        filterPrice.setOnClickListener(v -> toggle(price_values));
        // The dialog's callback writes into the start or end field; pickPrice redraws afterwards.
        startprice.setOnClickListener(v -> pickPrice("From", value -> start = value));
        endprice.setOnClickListener(v -> pickPrice("To", value -> end = value));
        filterby_apply.setOnClickListener(v -> {
            // Compared as numbers, not text; equal prices are allowed. If the check fails, the
            // screen stays open and nothing is applied.
            if (Long.parseLong(start) > Long.parseLong(end)) {
                CommonMethods.alertMessage(this, "The lowest price is above the highest price.");
                return;
            }
            // The statics are updated before the tab reloads, so the reload sees the new choice.
            apply();
            reloadList();
            finish();
        });
        // Clear drops the filter in force, even if Apply was never pressed, and reloads the tab.
        filterbycancelbtn.setOnClickListener(v -> {
            clear();
            reloadList();
            finish();
        });
        show();
    }

    /** Takes the filter in force onto the screen. */
    void read() {
        // Every show() and apply() calls equals on certified, so it must not be null here.
        certified = CommonMethods.getstringvaluefromkey(this, "certifiedstatus");
        start = startPriceValues;
        end = endPriceValues;
        year = yearValues;
        kms = kilometerValues;
    }

    /** Puts the screen's choice in force. */
    void apply() {
        startPriceValues = start;
        endPriceValues = end;
        yearValues = year;
        kilometerValues = kms;
        CommonMethods.setvalueAgainstKey(this, "certifiedstatus", certified);
        // Each flag is stored as "true" or "false". For example, start "100000" with end at
        // MAX_PRICE stores price_valuesval "true".
        CommonMethods.setvalueAgainstKey(this, "certifiedval", String.valueOf(certified.equals("true")));
        CommonMethods.setvalueAgainstKey(this, "price_valuesval", String.valueOf(!start.equals(MIN_PRICE) || !end.equals(MAX_PRICE)));
        CommonMethods.setvalueAgainstKey(this, "yearval", String.valueOf(!year.equals(FIRST_YEAR)));
        CommonMethods.setvalueAgainstKey(this, "kmsval", String.valueOf(!kms.equals(MAX_KMS)));
    }

    /** Clear: the stock filter is dropped. */
    void clear() {
        stockResetData(this);
    }

    /** The stock tab on screen ("status") asks for its rows again. */
    void reloadList() {
        // Any value of "status" other than "BookedStock" reloads StockStoreFrag.
        if (CommonMethods.getstringvaluefromkey(this, "status").equals("BookedStock")) {
            BookedStockFrag.sortbyapply();
        } else {
            StockStoreFrag.sortbyapply();
        }
    }

    void show() {
        filterCetifiedCar.setSelected(certified.equals("true"));
        filterAllCar.setSelected(!certified.equals("true"));
        certifiedLevel.setText(certified.equals("true") ? "Certified cars" : "All cars");
        startprice.setText(CommonMethods.formatAmount(start));
        endprice.setText(CommonMethods.formatAmount(end));
        year_change.setText("From " + year);
        // The expanded kms card always shows a number. The summary line instead says "Any Kms"
        // when the limit equals MAX_KMS.
        kmsvalues.setText("Up to " + kms + " Kms");
        kmsLelel.setText(kms.equals(MAX_KMS) ? "Any Kms" : "Up to " + kms + " Kms");
    }

    /**
     * Receives the price picked in the dialog.
     */
    interface Picked {
        void set(String value);
    }

    void pickPrice(String title, Picked picked) {
        String[] shown = new String[PRICES.length];
        // The labels are in the same order as PRICES, so the dialog's index picks the matching raw
        // value.
        for (int i = 0; i < PRICES.length; i++) shown[i] = CommonMethods.formatAmount(PRICES[i]);
        new AlertDialog.Builder(this).setTitle(title).setItems(shown, (dialog, which) -> {
            picked.set(PRICES[which]);
            show();
        }).show();
    }

    static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Has a click-handler signature; it picks certified cars and redraws. filter_all_cars stores
     * "" for all cars.
     */
    public void filter_cetified_car(View view) {
        certified = "true";
        show();
    }

    public void filter_all_cars(View view) {
        certified = "";
        show();
    }

    public void year_card(View view) {
        toggle(year_values);
    }

    public void certified_card(View view) {
        toggle(certifiedValues);
    }

    public void kms(View view) {
        toggle(kmsValues);
    }

    /** Whether a filter of this screen holds. */
    public static boolean isFiltered(Activity activity) {
        // Tests the same defaults as where(), but reads the certified choice from storage and the
        // rest from the statics. An open, unapplied screen therefore does not count.
        return CommonMethods.getstringvaluefromkey(activity, "certifiedstatus").equals("true") || !yearValues.equals(FIRST_YEAR)
                || !kilometerValues.equals(MAX_KMS) || !startPriceValues.equals(MIN_PRICE) || !endPriceValues.equals(MAX_PRICE);
    }

    /** The filter's conditions of a stock request. */
    public static void where(Activity activity, JSONArray where) throws JSONException {
        // A condition is added only for a value that differs from its default; for certified, only
        // when it is "true". For example, start "200000" with year "2015" adds selling_price >=
        // 200000 and manufacture_year >= 2015. Conditions are appended to the caller's array,
        // which is not cleared first.
        if (CommonMethods.getstringvaluefromkey(activity, "certifiedstatus").equals("true")) where.put(condition("is_certified", "=", "true"));
        if (!startPriceValues.equals(MIN_PRICE)) where.put(condition("selling_price", ">=", startPriceValues));
        if (!endPriceValues.equals(MAX_PRICE)) where.put(condition("selling_price", "<=", endPriceValues));
        if (!yearValues.equals(FIRST_YEAR)) where.put(condition("manufacture_year", ">=", yearValues));
        if (!kilometerValues.equals(MAX_KMS)) where.put(condition("kilometer", "<=", kilometerValues));
    }

    /**
     * Builds one condition as a JSON object with "column", "operator" and "value" keys.
     */
    static JSONObject condition(String column, String operator, String value) throws JSONException {
        return new JSONObject().put("column", column).put("operator", operator).put("value", value);
    }

    /** Drops the stock filter, and the ageing and missing-photo lists of Home and the notifications. */
    public static void stockResetData(Activity activity) {
        // Puts the four statics back to their defaults. Together with the stored flags reset
        // below, isFiltered() then returns false and where() adds nothing.
        yearValues = FIRST_YEAR;
        kilometerValues = MAX_KMS;
        startPriceValues = MIN_PRICE;
        endPriceValues = MAX_PRICE;
        stock_photocountsFlag = false;
        // Also clears Home's ageing flag and the stored photo and thirty-day flags, not just this
        // screen's filter.
        MainActivity.postdatelessthirty = false;
        for (String key : new String[]{"certifiedval", "price_valuesval", "yearval", "kmsval", "thirtydaycheckbox", "photocounts1", "photocounts"}) {
            CommonMethods.setvalueAgainstKey(activity, key, "false");
        }
        // Stores "" rather than "false" here, because the certified choice is tested for "true"
        // and written as "" for all cars.
        CommonMethods.setvalueAgainstKey(activity, "certifiedstatus", "");
    }

    /**
     * Supplies empty touch callbacks, so each slider listener needs only onProgressChanged.
     */
    abstract static class Slider implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
