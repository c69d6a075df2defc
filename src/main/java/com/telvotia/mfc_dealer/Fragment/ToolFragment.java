/*
 * Lists the dealer's unsold stock for the trade-in price tool and opens a stock's trade-in prices.
 * load builds a where list and asks WebServicesCall for the first 100 rows. The static
 * ParseToolsStockStore refills rows and refreshes the inline adapter. Tapping a row requests
 * "ToolsStockDetails", whose static parser swaps ToolTradeInPrice into fillLayout on the back
 * stack. The static tool field, set in onCreateView, is how the static reply handlers and reload
 * reach the live instance.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.ToolsFilterActivity;
import com.telvotia.mfc_dealer.Model.StockModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Popup.ToolsSortCustomDialogClass;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade-in price tool: the dealer's stock ("ToolsStockStore"), filtered by ToolsFilterActivity
 * and sorted by ToolsSortCustomDialogClass; a stock's trade-in prices ("ToolsStockDetails") open in
 * ToolTradeInPrice.
 */
public class ToolFragment extends Fragment {

    private static ToolFragment tool;
    Activity activity;
    /**
     * The adapter reads this list directly. It is cleared and refilled in place, so that reference
     * stays valid.
     */
    final List<StockModel> rows = new ArrayList<>();
    RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    TextView empty;
    /** The sort: latest posted first, or the highest price first. */
    boolean byPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        activity = getActivity();
        tool = this;
        MainActivity.setMainHeading("Trade-in Price");
        empty = view.findViewById(R.id.tool_empty);
        view.findViewById(R.id.tool_filter).setOnClickListener(v -> startActivity(new Intent(activity, ToolsFilterActivity.class)));
        view.findViewById(R.id.tool_sort).setOnClickListener(v -> sort());
        RecyclerView list = view.findViewById(R.id.tool_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass wraps each inflated row;
                // its views are looked up again on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_stock_row, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                StockModel stock = rows.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tool_row_name)).setText(stock.getMake() + " " + stock.getModel() + " " + stock.getVariant());
                ((TextView) holder.itemView.findViewById(R.id.tool_row_details)).setText(stock.getManufacture_year() + " | " + stock.getKilometer()
                        + " Kms | Rs. " + CommonMethods.formatAmount(stock.getSellingPrice()) + " | " + stock.getRegistrationNumber());
                // Each bind replaces the click listener, so the captured stock matches what the
                // row currently shows.
                holder.itemView.setOnClickListener(v -> {
                    JSONObject jObj = new JSONObject();
                    try {
                        // A failed put is only logged; the request below is sent either way.
                        jObj.put("stock_id", stock.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    WebServicesCall.webCall(activity, activity, jObj, "ToolsStockDetails", 1);
                });
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        list.setAdapter(adapter);
        load();
        return view;
    }

    /** The sort dialog: its first row sorts by posted date, its second by price. */
    void sort() {
        ToolsSortCustomDialogClass dialog = new ToolsSortCustomDialogClass(activity, activity);
        dialog.setOnDismissListener(d -> {
            // Read when the dialog closes: a visible folowimg means price order, otherwise posted
            // date. load runs on every dismissal.
            byPrice = ToolsSortCustomDialogClass.folowimg.getVisibility() == View.VISIBLE;
            load();
        });
        dialog.show();
        // Relabels the dialog's two rows for this tool, matching the two states of byPrice.
        ToolsSortCustomDialogClass.leads_posted_date_l_to_o.setText("Posted Date(Latest-Oldest)");
        ToolsSortCustomDialogClass.leads_followup_date_l_to_o.setText("Price(High-Low)");
    }

    public static void reload() {
        if (tool != null) tool.load();
    }

    void load() {
        JSONObject jObj = new JSONObject();
        JSONArray where = new JSONArray();
        try {
            // Reuses StockStoreFrag's helper, so each condition becomes a {column, operator,
            // value} object, followed by ToolsFilterActivity's conditions.
            StockStoreFrag.where(where, "dealer_code", "=", CommonMethods.getstringvaluefromkey(activity, "dealer_code"));
            StockStoreFrag.where(where, "is_sold", "=", "0");
            ToolsFilterActivity.where(where);
            // OrderByReverse is "true" for both sorts, so either column is descending: latest
            // posted first, or highest price first. Only page 1 with 100 items is asked for.
            jObj.put("Page", "1").put("PageItems", "100").put("OrderBy", byPrice ? "selling_price" : "posted_date")
                    .put("OrderByReverse", "true").put("where", where);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebServicesCall.webCall(activity, activity, jObj, "ToolsStockStore", 1);
    }

    /** The reply of "ToolsStockStore": {data: [stock rows]}. */
    public static void ParseToolsStockStore(JSONObject jObj, Activity activity) {
        // Without a created instance, the reply is dropped.
        if (tool == null) return;
        // Clearing before adding makes each reply replace the list. An absent "data" array leaves
        // the list empty and shows the empty text.
        tool.rows.clear();
        JSONArray data = jObj.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) tool.rows.add(new StockModel(data.optJSONObject(i)));
        tool.adapter.notifyDataSetChanged();
        tool.empty.setVisibility(tool.rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The reply of "ToolsStockDetails": the stock's trade-in fair, best and market prices. */
    public static void ParseToolsStockDetails(JSONObject jObj, Activity activity) {
        JSONObject prices = jObj.optJSONObject("data");
        // A reply without a "data" object shows its "message", or the fallback text when that is
        // missing.
        if (prices == null) {
            CommonMethods.alertMessage(activity, jObj.optString("message", "Network or Server Problem."));
            return;
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fillLayout, new ToolTradeInPrice(price(prices, "trade_in_fair_price"), price(prices, "trade_in_best_price"),
                        price(prices, "trade_in_market_price")))
                .addToBackStack(null).commit();
    }

    static String price(JSONObject prices, String key) {
        // A missing key passes optString's empty string to formatAmount, still prefixed with "Rs.
        // ".
        return "Rs. " + CommonMethods.formatAmount(prices.optString(key));
    }
}
