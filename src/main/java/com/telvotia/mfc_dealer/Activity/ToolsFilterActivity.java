/*
 * Reuses StockFilterActivity's screen through its hooks (layout, read, apply, reloadList, show,
 * clear) but keeps its choices in its own statics, so this filter and the stock list's filter
 * never overwrite each other. It adds a dealer price range. read copies the statics into the
 * working fields and sets the dealer-price listeners, apply saves the working fields back, and
 * where turns the saved values into request conditions.
 */
package com.telvotia.mfc_dealer.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvotia.mfc_dealer.Fragment.ToolFragment;
import com.telvotia.mfc_dealer.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The filter of the trade-in price tool (ToolFragment): the stock filter's choices plus a dealer
 * price range, kept apart from the stock list's filter.
 */
public class ToolsFilterActivity extends StockFilterActivity {

    /**
     * Being static, the choices last between openings of the screen. Each default is a base-class
     * limit that where reads as "no condition".
     */
    public static String certifiedValue = "", yearValues = FIRST_YEAR, kilometerValues = MAX_KMS, startPriceValues = MIN_PRICE,
            endPriceValues = MAX_PRICE, startDealerPriceValues = MIN_PRICE, endDealerPriceValues = MAX_PRICE;

    CardView dealerfilterPrice, dealer_price_values;
    TextView start_dealerprice, end_dealer_price;
    ImageView dealer_price_arrow;

    /**
     * Working copies of the dealer range. The pickers change them, and only apply saves them.
     */
    String dealerStart, dealerEnd;

    @Override
    int layout() {
        return R.layout.activity_tools_filter;
    }

    @Override
    void read() {
        certified = certifiedValue;
        start = startPriceValues;
        end = endPriceValues;
        year = yearValues;
        kms = kilometerValues;
        dealerStart = startDealerPriceValues;
        dealerEnd = endDealerPriceValues;
        dealerfilterPrice.setOnClickListener(v -> toggle(dealer_price_values));
        // A picked dealer price changes only the working copy, so leaving without applying
        // discards it.
        start_dealerprice.setOnClickListener(v -> pickPrice("From", value -> dealerStart = value));
        end_dealer_price.setOnClickListener(v -> pickPrice("To", value -> dealerEnd = value));
    }

    @Override
    void apply() {
        certifiedValue = certified;
        startPriceValues = start;
        endPriceValues = end;
        yearValues = year;
        kilometerValues = kms;
        startDealerPriceValues = dealerStart;
        endDealerPriceValues = dealerEnd;
    }

    @Override
    void reloadList() {
        // After apply, the tool's list is reloaded instead of the stock list.
        ToolFragment.reload();
    }

    @Override
    void show() {
        // The base fields are shown first, then the two dealer prices formatted by
        // CommonMethods.formatAmount.
        super.show();
        start_dealerprice.setText(com.telvotia.mfc_dealer.Utility.CommonMethods.formatAmount(dealerStart));
        end_dealer_price.setText(com.telvotia.mfc_dealer.Utility.CommonMethods.formatAmount(dealerEnd));
    }

    /** Clear: the tool's filter is dropped. */
    @Override
    void clear() {
        // Puts every static back to its default, so where then adds no conditions at all.
        certifiedValue = "";
        yearValues = FIRST_YEAR;
        kilometerValues = MAX_KMS;
        startPriceValues = MIN_PRICE;
        endPriceValues = MAX_PRICE;
        startDealerPriceValues = MIN_PRICE;
        endDealerPriceValues = MAX_PRICE;
    }

    /** The tool filter's conditions of a stock request. */
    public static void where(JSONArray where) throws JSONException {
        // A value still at its default adds nothing; certified counts only as the exact text
        // "true". If only the start price was moved, to 500000, the request gets the single
        // condition selling_price >= 500000.
        if (certifiedValue.equals("true")) where.put(condition("is_certified", "=", "true"));
        if (!startPriceValues.equals(MIN_PRICE)) where.put(condition("selling_price", ">=", startPriceValues));
        if (!endPriceValues.equals(MAX_PRICE)) where.put(condition("selling_price", "<=", endPriceValues));
        if (!startDealerPriceValues.equals(MIN_PRICE)) where.put(condition("dealer_price", ">=", startDealerPriceValues));
        if (!endDealerPriceValues.equals(MAX_PRICE)) where.put(condition("dealer_price", "<=", endDealerPriceValues));
        // The year is a lower bound on manufacture_year and the kilometre value an upper bound on
        // kilometer.
        if (!yearValues.equals(FIRST_YEAR)) where.put(condition("manufacture_year", ">=", yearValues));
        if (!kilometerValues.equals(MAX_KMS)) where.put(condition("kilometer", "<=", kilometerValues));
    }
}
