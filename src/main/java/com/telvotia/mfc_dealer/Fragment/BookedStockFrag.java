/*
 * Fills in the hooks StockStoreFrag calls to choose its request method, status, booked flag and
 * list, and keeps the last registered instance in a static field. The static entry points let
 * other screens drive that instance, and each does nothing while none is registered.
 */
package com.telvotia.mfc_dealer.Fragment;

import android.app.Activity;

import com.telvotia.mfc_dealer.Model.StockModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The "Booked Stocks" tab of StockFragment: the dealer's booked, unsold stock, as StockStoreFrag lists it. */
public class BookedStockFrag extends StockStoreFrag {

    /**
     * Shared across instances and returned by list(), so it outlives any one fragment.
     */
    public static List<StockModel> stock = new ArrayList<>();
    private static BookedStockFrag booked;

    @Override
    String method() {
        return "BookedStock";
    }

    @Override
    String status() {
        return "BookedStock";
    }

    @Override
    boolean booked() {
        return true;
    }

    @Override
    List<StockModel> list() {
        return stock;
    }

    @Override
    void register() {
        booked = this;
    }

    public static void sortbyapply() {
        if (booked != null && booked.activity != null) booked.reload();
    }

    public static void loadmore(int count) {
        if (booked != null) booked.more(count);
    }

    public static void onSerarchResultUpdate(String text) {
        if (booked != null) booked.search(text);
    }

    public static void Parsebookedstock(JSONObject jObj, Activity activity) {
        if (booked != null) booked.parse(jObj);
    }
}
