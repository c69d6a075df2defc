/*
 * Checks the sales stock screens through Robolectric: the paged list, search, sort, filter,
 * details and the state head's mail action. list() finds one tab's RecyclerView among the child
 * fragments of the fragment in fillLayout. shown() reads one view from each row laid out. Sort and
 * filter choices live in singletons that outlive a test, so forgetSortAndFilter() clears them
 * after each one.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SaleStockFilterBy;
import com.telvotia.mfc_dealer.SalesStocks.Activity.SalesDetailsActivity;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStocksAll;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.WarrantyStocks;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSSortInstanceLeadSection;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import server.BackEnd;

/** Sales stocks and warranty sales (JOBS F): list and paging, search, sort, filter, details, mail. */
@RunWith(RobolectricTestRunner.class)
public class SalesTest {

    static AppHost openSales(String user, String password) {
        return AccountTest.login(user, password).click("Open menu").menu("nav_sales");
    }

    private static RecyclerView list(AppHost host, Class<? extends Fragment> tab) {
        // The fragment in fillLayout holds the tabs as child fragments. An absent tab ends in the
        // AssertionError below.
        Fragment tabs = ((MainActivity) host.activity()).getSupportFragmentManager().findFragmentById(R.id.fillLayout);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.proc_recyclerView);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The text of one view of each row laid out, top down. */
    private static List<String> shown(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows currently laid out are read, not the whole adapter, so index 0 is the top
        // visible row.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString().trim());
        return texts;
    }

    @After
    public void forgetSortAndFilter() {
        // Clears the saved sort and filter so the next test sees the list unsorted and unfiltered.
        SSSortInstanceLeadSection.getInstance().setSortby("");
        SSFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        SSFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
    }

    @Test
    public void dealerPagesThroughHisSalesAndWarrantySales() {
        AppHost host = openSales("dealer1", "Dealer@123");
        RecyclerView all = list(host, SalesStocksAll.class);
        // A page holds 10 rows. Scrolling to index 9, the last of the first page, loads the
        // remaining 3 for 13 in all; scrolling to 12 loads nothing more.
        assertEquals("first page of the dealer's 13 sales", 10, all.getAdapter().getItemCount());
        assertEquals("oldest sale first", "MH12AB1013", shown(all, R.id.sales_registration).get(0));
        all.scrollToPosition(9);
        host.settle();
        assertEquals(13, all.getAdapter().getItemCount());
        all.scrollToPosition(12);
        host.settle();
        assertEquals("no page after the last", 13, all.getAdapter().getItemCount());
        // The mail item stays hidden for a dealer login.
        assertFalse("dealers mail no report", MainActivity.toolbar.getMenu().findItem(R.id.asm_mail).isVisible());

        host.click("Warranty");
        RecyclerView warranty = list(host, WarrantyStocks.class);
        assertEquals(8, warranty.getAdapter().getItemCount());
        assertFalse(shown(warranty, R.id.sales_warranty).contains("NA"));
    }

    @Test
    public void searchKeepsTheMatchingRows() {
        AppHost host = openSales("dealer1", "Dealer@123");
        RecyclerView all = list(host, SalesStocksAll.class);
        all.scrollToPosition(9);
        // The scroll loads the second page first, so the search covers all 13 sales.
        host.settle().click("searchicon").type("searchEdit", "honda");
        assertEquals("Honda City and Amaze of both pages", 2, all.getAdapter().getItemCount());
        assertEquals(2, shown(all, R.id.make_tv).stream().filter("Honda"::equals).count());
        // An empty query brings back every loaded row.
        host.type("searchEdit", "");
        assertEquals(13, all.getAdapter().getItemCount());
    }

    @Test
    public void sortGoesToTheShownTab() {
        // The second sort option sorts the all tab cheapest first. The same position on the
        // warranty tab reads "Selling price(High to low)".
        AppHost host = openSales("dealer1", "Dealer@123").click("ll_sales_sortBy").click("lsrl2").click("stock_sort_apply");
        assertEquals("cheapest first", "260000", shown(list(host, SalesStocksAll.class), R.id.price_tv).get(0));

        host.click("Warranty").click("ll_sales_sortBy").click("lsrl2");
        assertTrue(host.texts().contains("Selling price(High to low)"));
        host.click("stock_sort_apply");
        assertEquals("dearest warranty sale first", "1650000", shown(list(host, WarrantyStocks.class), R.id.price_tv).get(0));
    }

    @Test
    public void filterBySoldDateRangeAndWarrantyType() {
        Calendar today = Calendar.getInstance();
        AppHost host = openSales("dealer1", "Dealer@123").click("ll_sales_filter");
        assertTrue(host.activity() instanceof SaleStockFilterBy);
        host.click("tv_sold_custom").click("buttonok");
        assertTrue("OK needs a date", host.screen().contains("toast: Please select valid Date"));
        // From the first of last month (28 to 61 days back) to today: the sales of the last 27 days.
        host.click("<").click("1").click(">").click(String.valueOf(today.get(Calendar.DAY_OF_MONTH))).click("buttonok");
        host.click("Standard").click("btn_sales_apply");
        assertTrue(host.activity() instanceof MainActivity);
        RecyclerView all = list(host, SalesStocksAll.class);
        // Three Standard-warranty sales fall in the chosen range.
        assertEquals(3, all.getAdapter().getItemCount());
        assertTrue(shown(all, R.id.sales_warranty).stream().allMatch("Standard"::equals));

        // A range of one day holds that day's sales: the end is inclusive.
        host.click("ll_sales_filter");
        assertTrue(host.texts().contains("tv_sold_custom: "));
        // The calendar reopens on the current month, so tapping today's day number alone gives a
        // one-day range.
        host.click("tv_sold_custom").click(String.valueOf(today.get(Calendar.DAY_OF_MONTH))).click("buttonok").click("btn_sales_apply");
        all = list(host, SalesStocksAll.class);
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("MH12AB1001", shown(all, R.id.sales_registration).get(0));

        host.click("ll_sales_filter").click("btn_sales_clear");
        // Clearing the filter reloads the first page of 10.
        assertEquals(10, list(host, SalesStocksAll.class).getAdapter().getItemCount());
    }

    @Test
    public void saleOpensItsDetails() {
        AppHost host = openSales("dealer1", "Dealer@123").click("MH12AB1013");
        assertTrue(host.activity() instanceof SalesDetailsActivity);
        assertEquals("Hyundai Creta SX", ((CollapsingToolbarLayout) host.find("collapsing_toolbar")).getTitle().toString());
        // The details screen receives the tapped row's position as a string; the top row is "0".
        assertEquals("0", SalesDetailsActivity.position);
        assertTrue(host.click("Back").activity() instanceof MainActivity);
    }

    @Test
    public void stateHeadMailsTheReport() throws Exception {
        AppHost host = AccountTest.login("sm1", "State@123");
        // The dealer the state head picks on his dashboard.
        CommonMethods.setvalueAgainstKey(host.activity(), "dealer_code", "D1001");
        host.click("Open menu").menu("nav_sales").menu("asm_mail");
        assertTrue(host.texts().contains("Are you sure you want to send mail?"));
        host.click("Confirm");
        // The confirmation counts the 13 sales of the chosen dealer.
        assertTrue(host.texts().contains("Report of 13 sales sent to neha.joshi@mail.example"));
        List<JsonObject> mails = BackEnd.startLocal().data.table("mails");
        JsonObject mail = mails.get(mails.size() - 1);
        assertEquals("neha.joshi@mail.example", mail.get("to").getAsString());
        // The body has one line per sale: 13 lines.
        assertEquals(13, mail.get("body").getAsString().split("\n").length);
        // Removes the mail this test caused, so later readers of the table see only earlier mails.
        BackEnd.startLocal().data.delete("mails", mail);
    }
}
