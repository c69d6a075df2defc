package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Activity.StockFilterActivity;
import com.telvotia.mfc_dealer.Adapter.StockStoreAdapter;
import com.telvotia.mfc_dealer.Model.StockModel;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Store Stocks" tab of StockFragment: the dealer's stock that is not booked, ten at a time
 * (StockStoreAdapter asks for the next page from its last row), filtered as StockFilterActivity
 * left it, sorted by the "sortbystatus" key of the sort dialog and searched from MainActivity's
 * search bar. Only the tab on screen asks the server, because WebServicesCall routes every reply by
 * the name of the latest call.
 */
public class StockStoreFrag extends Fragment {

    static final int PAGE_ITEMS = 10;

    /** The rows shown, shared with StockStoreAdapter (HomeFragment clears it before a new list). */
    public static List<StockModel> stock = new ArrayList<>();
    private static StockStoreFrag store;

    Activity activity;
    List<StockModel> rows;
    StockStoreAdapter adapter;
    TextView empty;
    int total, asked;

    /** The web call of this tab, the "status" it stands for, and its is_booked value. */
    String method() {
        return "StockStore";
    }

    String status() {
        return "StockStore";
    }

    boolean booked() {
        return false;
    }

    List<StockModel> list() {
        return stock;
    }

    void register() {
        store = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_store, container, false);
        activity = getActivity();
        rows = list();
        rows.clear();
        register();
        setHasOptionsMenu(true);
        empty = view.findViewById(R.id.stock_empty);
        RecyclerView recyclerView = view.findViewById(R.id.stock_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new StockStoreAdapter(activity, rows);
        recyclerView.setAdapter(adapter);
        // The tab the screen opens on loads its first page; StockFragment's tab listener loads a
        // tab chosen later (sortbyapply), as far as the user may see it.
        if (getUserVisibleHint()) {
            CommonMethods.setvalueAgainstKey(activity, "status", status());
            reload();
        }
        return view;
    }

    /** The tab on screen is the "status" that the search, the filter and the adapter follow. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) CommonMethods.setvalueAgainstKey(activity, "status", status());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stock added, edited or booked elsewhere changes this list.
        if (getUserVisibleHint() && CommonMethods.getstringvaluefromkey(activity, "stockcreated").equals("true")) {
            CommonMethods.setvalueAgainstKey(activity, "stockcreated", "false");
            reload();
        }
    }

    /** Asks for the first page again, after a change of filter, sort or tab. */
    void reload() {
        MainActivity.searchFlag = false;
        total = 0;
        asked = 1;
        WebServicesCall.webCall(activity, activity, jsonMake(1), method(), 1);
    }

    /** Asks once for the page after the count rows shown, unless every row is shown. */
    void more(int count) {
        int page = count / PAGE_ITEMS + 1;
        if (count < total && count % PAGE_ITEMS == 0 && page > asked) {
            asked = page;
            WebServicesCall.webCall(activity, activity, jsonMake(page), method(), 1);
        }
    }

    public static void sortbyapply() {
        if (store != null && store.activity != null) store.reload();
    }

    public static void loadmore(int count) {
        if (store != null) store.more(count);
    }

    /** MainActivity's search bar: keeps the rows whose make, model, variant, number or year hold the text. */
    public static void onSerarchResultUpdate(String text) {
        if (store != null) store.search(text);
    }

    void search(String text) {
        MainActivity.searchFlag = !text.isEmpty();
        adapter.filter(text);
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The reply of "StockStore": {page, total, data: [stock rows]}. Page 1 replaces the rows. */
    public static void Parsestockstore(JSONObject jObj, Activity activity) {
        if (store != null) store.parse(jObj);
    }

    void parse(JSONObject jObj) {
        try {
            total = jObj.optInt("total");
            if (jObj.optInt("page", 1) == 1) rows.clear();
            JSONArray data = jObj.getJSONArray("data");
            List<StockModel> page = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) page.add(new StockModel(data.getJSONObject(i)));
            rows.addAll(page);
            adapter.notifyDataChanged(page);
            if (MainActivity.searchFlag) search(MainActivity.searchVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        activity.invalidateOptionsMenu();
    }

    /** Clear (the options menu) shows while a filter of StockFilterActivity holds. */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem clear = menu.findItem(R.id.stock_fil_clear);
        if (clear != null) clear.setVisible(getUserVisibleHint() && StockFilterActivity.isFiltered(activity));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.stock_fil_clear && getUserVisibleHint()) {
            StockFilterActivity.stockResetData(activity);
            reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The stock request: the dealer's unsold stock of this tab, the filter, the ageing (older than
     * 30 days) and missing-photo lists that Home and the notifications open, an area manager's
     * dashboard row, and the sort.
     */
    JSONObject jsonMake(int page) {
        JSONObject jObj = new JSONObject();
        JSONArray where = new JSONArray();
        try {
            where(where, "dealer_code", "=", CommonMethods.getstringvaluefromkey(activity, "dealer_code"));
            where(where, "is_booked", "=", booked() ? "true" : "false");
            where(where, "is_sold", "=", "0");
            StockFilterActivity.where(activity, where);
            if (MainActivity.postdatelessthirty) where(where, "stock_age", ">", "30");
            if (StockFilterActivity.stock_photocountsFlag || CommonMethods.getstringvaluefromkey(activity, "photocounts").equals("true")) {
                where(where, "photo_count", "=", "0");
            }
            if (CommonMethods.getstringvaluefromkey(activity, "stockfilterOnclick").equals("true")
                    && !CommonMethods.getstringvaluefromkey(activity, "column").isEmpty()) {
                where(where, CommonMethods.getstringvaluefromkey(activity, "column"),
                        CommonMethods.getstringvaluefromkey(activity, "operator"), CommonMethods.getstringvaluefromkey(activity, "value"));
            }
            jObj.put("Page", String.valueOf(page));
            jObj.put("PageItems", String.valueOf(PAGE_ITEMS));
            String[] order = order(CommonMethods.getstringvaluefromkey(activity, "sortbystatus"));
            jObj.put("OrderBy", order[0]);
            jObj.put("OrderByReverse", order[1]);
            jObj.put("where", where);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj;
    }

    static void where(JSONArray where, String column, String operator, String value) throws JSONException {
        where.put(new JSONObject().put("column", column).put("operator", operator).put("value", value));
    }

    /**
     * The column and direction ("true" is descending) of a sort key of StockFragment's sort dialog,
     * as the dialog labels it: "pricehighlow" shows "Price(Low-High)", "pricelowhigh"
     * "Price(High-Low)", and so on. No key is the latest posted first.
     */
    static String[] order(String key) {
        switch (key) {
            case "pricehighlow":
                return new String[]{"selling_price", "false"};
            case "pricelowhigh":
                return new String[]{"selling_price", "true"};
            case "postnewtoold":
                return new String[]{"posted_date", "false"};
            case "kmshightolow":
                return new String[]{"kilometer", "false"};
            case "kmslowtohigh":
                return new String[]{"kilometer", "true"};
            case "yearnewtoold":
                return new String[]{"manufacture_year", "false"};
            case "yearoldtonew":
                return new String[]{"manufacture_year", "true"};
            default:
                return new String[]{"posted_date", "true"};
        }
    }
}
