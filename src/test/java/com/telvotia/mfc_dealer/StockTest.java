/*
 * Exercises the stock lists, the details screen, the add and edit forms, booking and the trade-in
 * tools screen as signed-in users, reading list rows out of AppHost.texts(). row records a live
 * back-end row with a copy, and restore puts the recorded rows back after each test. restore also
 * resets static filter values on ToolsFilterActivity and StockFilterActivity, which would
 * otherwise carry one test's filter into the next. The static helpers stock, rows and add are
 * shared with other test classes; StockMediaTest uses add to create a stock.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.StockFilterActivity;
import com.telvotia.mfc_dealer.Activity.StockStoreInfoActivity;
import com.telvotia.mfc_dealer.Activity.ToolsFilterActivity;
import com.telvotia.mfc_dealer.Fragment.BookedStockFrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.BackEnd;

/**
 * Stock (JOBS C1–C3, C6): the stock lists, details, featuring, add, edit, booking and the trade-in
 * tool. The screen is tall, so that a page of ten rows shows whole. Each test puts back the stock
 * rows it changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class StockTest {

    /**
     * Each entry is a live row and its copy taken before the test; for a missing registration both
     * are null.
     */
    private final List<JsonObject[]> changed = new ArrayList<>();

    static AppHost stock(String user, String password) {
        return AccountTest.login(user, password).click("Stock");
    }

    /** The back end's row of a stock; the test puts it back as it was. */
    JsonObject row(String registration) throws Exception {
        JsonObject row = BackEnd.startLocal().data.find("stocks", "registration_number", registration);
        // Unlike a plain deepCopy call, a registration with no row yields null here instead of
        // throwing, and the null pair is recorded.
        changed.add(new JsonObject[]{row, row == null ? null : row.deepCopy()});
        return row;
    }

    @After
    public void restore() throws Exception {
        for (JsonObject[] rows : changed) {
            // Null pairs are skipped; the keys are copied to a list before removal so the key set
            // is not changed while it is iterated.
            if (rows[0] == null) continue;
            for (String key : new ArrayList<>(rows[0].keySet())) rows[0].remove(key);
            rows[1].entrySet().forEach(e -> rows[0].add(e.getKey(), e.getValue()));
        }
        // These statics keep the chosen filters beyond the screens that set them, so
        // filterAndClearIt's certified choice and end price are reset here.
        ToolsFilterActivity.certifiedValue = "";
        StockFilterActivity.startPriceValues = StockFilterActivity.MIN_PRICE;
        StockFilterActivity.endPriceValues = StockFilterActivity.MAX_PRICE;
    }

    /** The registration numbers of the list's rows, in order (the Store tab's, then the Booked tab's). */
    static List<String> rows(AppHost host) {
        List<String> rows = new ArrayList<>();
        for (String line : host.texts().split("\n")) {
            // Each list row prints a line sales_registration: X; trimming drops the indentation
            // before the prefix is matched and cut off.
            if (line.trim().startsWith("sales_registration: ")) rows.add(line.trim().substring("sales_registration: ".length()));
        }
        return rows;
    }

    @Test
    public void storeAndBookedTabsListTheDealersStockPageByPage() {
        AppHost host = stock("dealer1", "Dealer@123");
        List<String> store = rows(host);
        // The h3000dp screen lets both pages, ten rows plus two, be laid out at once, so all 12
        // store cars are counted.
        assertEquals("two pages of the 12 cars in store", 12, store.size());
        assertTrue(store.contains("MH12AB1234") && !store.contains("MH02AA2468"));
        assertFalse("another dealer's car", store.contains("MH01CC1111"));

        // After the Booked tab opens, the store rows come first, so subList(12, size) leaves the
        // booked rows, expected newest booking first; a sold car is on neither tab.
        List<String> all = rows(host.click("Booked Stocks"));
        assertEquals("the latest booked first", "[MH02AA2468, MH12YZ1357]", all.subList(12, all.size()).toString());
        assertFalse("sold", all.contains("MH12BB3579"));
    }

    @Test
    public void searchKeepsTheRowsThatMatch() {
        // Searching swift leaves one row; clearing the search field brings back all 12.
        AppHost host = stock("dealer1", "Dealer@123").click("searchicon").type("searchEdit", "swift");
        assertEquals("[MH12AB1234]", rows(host).toString());
        assertEquals(12, rows(host.type("searchEdit", "")).size());
    }

    @Test
    public void sortByEachKey() {
        AppHost host = stock("dealer1", "Dealer@123");
        assertEquals("latest posted first", "MH12WX9900", rows(host).get(0));
        // Choosing Price shows Price(Low-High), so the cheapest car leads after Apply. Clicking a
        // label already chosen (pricelbl, later posteddatelbl) is expected to give the reverse
        // order, so the first row changes.
        host.click("Sort").click("Price");
        assertTrue(host.texts().contains("pricelbl: Price(Low-High)"));
        assertEquals("MH01QR3344", rows(host.click("Apply")).get(0));
        assertEquals("MH12MN6789", rows(host.click("Sort").click("pricelbl").click("Apply")).get(0));
        assertEquals("Kms(Low-High)", "MH12WX9900", rows(host.click("Sort").click("Kms").click("Apply")).get(0));
        assertEquals("Year(New-Old)", "MH12WX9900", rows(host.click("Sort").click("Year").click("Apply")).get(0));
        assertEquals("Posted Date(Oldest-Latest)", "MH12AB1234", rows(host.click("Sort").click("posteddatelbl").click("Apply")).get(0));
    }

    @Test
    public void filterAndClearIt() {
        // Certified only with an end price of 700,000 leaves one row; Clear brings back all 12.
        AppHost host = stock("dealer1", "Dealer@123").click("Filter").click("filter_cetified_car")
                .click("endprice").click("700,000").click("Apply");
        assertEquals("the certified cars up to 7 lakh", "[MH12AB1234]", rows(host).toString());
        assertEquals(12, rows(host.click("Filter").click("Clear")).size());
    }

    /** The add-stock form filled in, a Honda City V with this registration, and submitted. */
    static AppHost add(AppHost host, String registration) {
        // First page: ownership, manufacture month and year, make and variant, registration, kms,
        // colour, owner, registration city and date; Next opens the second page.
        host.click("Paid Up").click("Private").click("addstock_monthtv").click("Mar").click("addstock_yesrtv").click("2020")
                .click("maketv").click("Honda").click("City V").type("regtv", registration).type("kmstv", "22000")
                .click("colortv").click("White").click("owner_1").click("regcitytv").click("Pune")
                .click("regmonthtv").click("Apr").click("regontv").click("2020").click("Next");
        // Returns the host on whatever Submit leads to, which is an error message when the
        // registration is already listed.
        return host.type("chassisnotv", "CH123").type("enginenotv", "EN123").type("boughttv", "600000").click("procuretv")
                .click("Kiran Das").click("None").type("dealerptv", "680000").type("sellingptv", "700000").click("Submit");
    }

    @Test
    public void aRowOpensItsDetails() {
        AppHost host = stock("dealer1", "Dealer@123").click("MH12WX9900");
        assertTrue(host.activity() instanceof StockStoreInfoActivity);
        assertTrue(host.texts().contains("Registration no.: MH12WX9900"));
        assertTrue(host.texts().contains("Selling price: 915000"));
        // The details show the seeded price, and a paid-up car offers no Delete.
        assertFalse("a paid-up car cannot be deleted", host.texts().contains("Delete"));
    }

    @Test
    public void featureUpToThreeCarsAndTakeThemOff() throws Exception {
        JsonObject nexon = row("MH12WX9900"), dzire = row("MH12UV7788");
        // Two more rows are recorded so restore also puts them back if featuring changes them.
        row("MH12CD5678");
        row("MH12AB1234");
        AppHost host = stock("dealer1", "Dealer@123").click("MH12WX9900").click("Featured");
        assertTrue(host.screen().contains("Successfully marked"));
        assertEquals("true", nexon.get("is_featured_car").getAsString());

        host.back().click("MH12UV7788").click("Featured");
        // With three cars featured, featuring a fourth is refused and a dialog offers to take one
        // off; No, keep changes nothing, and Yes, take off clears the nexon flag so the dzire can
        // then be featured.
        assertTrue("refused: three are featured", host.screen().contains("Only 3 cars can be featured"));
        host.click("Take off featured").click("No, keep");
        assertEquals("true", nexon.get("is_featured_car").getAsString());
        host.click("Take off featured").click("Yes, take off");
        assertEquals("false", nexon.get("is_featured_car").getAsString());
        host.click("Close").click("Featured");
        assertEquals("true", dzire.get("is_featured_car").getAsString());

        // Tapping Featured on a featured car unmarks it and closes the details screen.
        host.click("Featured");
        assertTrue(host.screen().contains("Successfully unmarked"));
        assertFalse("the details close", host.activity() instanceof StockStoreInfoActivity);
        assertEquals("false", dzire.get("is_featured_car").getAsString());
    }

    @Test
    public void addAStockAfterItsRequiredFieldsThenSeeItListed() throws Exception {
        // Next on the empty form shows the field errors and stays on the first page.
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_add_stock").click("Next");
        assertTrue("refused while empty", host.texts().contains("reg_error: Enter the registration number"));
        assertTrue(host.texts().contains("make_error: Select the make"));

        // Reusing the seeded MH12WX9900 is refused after Submit.
        add(host, "MH12WX9900");
        assertTrue("a listed registration no.", host.screen().contains("A stock with registration no. MH12WX9900 is already listed"));

        // addstockbackbtn returns to the first page; only the registration is replaced, and the
        // rest of the filled form is submitted again.
        host.click("addstockbackbtn").type("regtv", "MH12TT0001").click("Next").click("Submit");
        JsonObject added = row("MH12TT0001");
        try {
            assertTrue(host.texts().contains("stId: Stock ID: " + added.get("stock_id").getAsString()));
            assertEquals("Kiran Das", added.get("procurement_executive_name").getAsString());
            // The fuel type comes from the chosen variant, which the form never asks for.
            assertEquals("the variant's", "Petrol", added.get("fuel_type").getAsString());
            assertEquals("listed first, as the latest", "MH12TT0001", rows(host.click("stocklisting")).get(0));
        } finally {
            BackEnd.startLocal().data.delete("stocks", added);
        }
    }

    @Test
    public void editAStock() throws Exception {
        JsonObject nexon = row("MH12WX9900");
        AppHost host = stock("dealer1", "Dealer@123").click("MH12WX9900").click("editstockbtn");
        // The edit form shows the stored month 12 as Dec, and saving after changing only the
        // selling price must keep manufacture_month at 12.
        assertTrue(host.texts().contains("addstock_monthtv: Dec"));
        host.click("eadditionallbl").type("sellingptv", "905000").click("Save");
        assertEquals("905000", nexon.get("selling_price").getAsString());
        assertEquals("12", nexon.get("manufacture_month").getAsString());
        assertTrue("the list shows it", host.texts().contains("textView2: 905000"));
    }

    @Test
    public void bookAStock() throws Exception {
        JsonObject dzire = row("MH12UV7788");
        // booknowbtn with no sales executive chosen shows a prompt; after filling in the form, the
        // row is booked and the stock moves from the Store tab to the Booked tab.
        AppHost host = stock("dealer1", "Dealer@123").click("MH12UV7788").click("Book Stock").click("booknowbtn");
        assertTrue(host.screen().contains("Select sales executive name"));
        host.click("saleexetv").click("Arjun Rao").type("sellingpricetv", "600000").click("financereqtv").click("booknowbtn");
        assertEquals("true", dzire.get("is_booked").getAsString());
        assertEquals("Arjun Rao", dzire.get("sales_executive_name").getAsString());
        assertFalse(rows(host).contains("MH12UV7788"));
        assertTrue("in the booked list", rows(host.click("Booked Stocks")).contains("MH12UV7788"));
    }

    @Test
    public void onlyAParkAndSellStockIsDeleted() throws Exception {
        JsonObject city = row("MH02EF9012");
        try {
            // The first Delete is on the details screen and the second confirms it.
            AppHost host = stock("dealer1", "Dealer@123").click("MH02EF9012").click("Delete").click("Delete");
            assertTrue(host.screen().contains("Stock deleted successfully"));
            assertFalse(rows(host).contains("MH02EF9012"));
        } finally {
            // If no stock with stock_id 1003 remains, the saved row object is inserted again.
            if (BackEnd.startLocal().data.find("stocks", "stock_id", "1003") == null) BackEnd.startLocal().data.insert("stocks", city);
        }
    }

    @Test
    public void dealerCreAndSalesMayNotOpenBookedStock() {
        // A cre1 user is refused the Booked tab: a message shows, BookedStockFrag's static list
        // stays empty, and the pager stays on page 0.
        AppHost host = stock("cre1", "Cre@12345").click("Booked Stocks");
        assertTrue(host.screen().contains("You are not authorized"));
        assertTrue(BookedStockFrag.stock.isEmpty());
        assertEquals("the Store tab stays", 0, ((ViewPager) host.find("viewpager")).getCurrentItem());
    }

    @Test
    public void tradeInToolFiltersSortsAndPricesAStock() {
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_tools");
        assertTrue(host.texts().contains("tool_row_name: Honda Amaze S"));

        // Filtering to certified cars hides the uncertified row; the lsrl2 sort is expected to
        // list a higher-priced car before a cheaper one, judged by their order in texts.
        host.click("tool_filter").click("filter_cetified_car").click("filterby_apply");
        assertFalse("not certified", host.texts().contains("Honda Amaze S"));
        assertTrue(host.texts().contains("tool_row_name: Tata Nexon XZ"));

        host.click("tool_sort").click("lsrl2").click("stock_sort_apply");
        assertTrue("highest price first", host.texts().indexOf("Toyota Innova Crysta GX") < host.texts().indexOf("Hyundai Creta SX"));

        host.click("Toyota Innova Crysta GX");
        assertTrue(host.texts().contains("marketprice: Rs. 1,650,000"));
        // A dot-all regex keeps only the digits and commas after each label, and the commas are
        // dropped before parsing, so Rs. 1,234,000 becomes 1234000; a missing label leaves the
        // whole text, and parseLong throws.
        long fair = Long.parseLong(host.texts().replaceAll("(?s).*fairprice: Rs. ([0-9,]+).*", "$1").replace(",", ""));
        long best = Long.parseLong(host.texts().replaceAll("(?s).*bestprice: Rs. ([0-9,]+).*", "$1").replace(",", ""));
        assertTrue(fair < best && best < 1650000);
        // rotate recreates the activity, and the market price must still show; back returns to
        // ToolFragment.
        assertTrue("the prices outlive a rotation", host.rotate().texts().contains("marketprice: Rs. 1,650,000"));
        assertTrue(host.back().screen().contains("ToolFragment"));
    }
}
