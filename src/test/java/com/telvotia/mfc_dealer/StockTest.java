package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvotia.mfc_dealer.Activity.ToolsFilterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stock (JOBS C1–C3, C6): the stock lists, details, featuring, add, edit, booking and the trade-in
 * tool. The screen is tall, so that a page of ten rows shows whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class StockTest {

    static AppHost dealer() {
        return AccountTest.login("dealer1", "Dealer@123");
    }

    @After
    public void clearFilters() {
        ToolsFilterActivity.certifiedValue = "";
    }

    @Test
    public void tradeInToolFiltersSortsAndPricesAStock() {
        AppHost host = dealer().click("Open menu").menu("nav_tools");
        assertTrue(host.screen(), host.texts().contains("tool_row_name: Honda Amaze S"));

        host.click("tool_filter").click("filter_cetified_car").click("filterby_apply");
        assertFalse("not certified", host.texts().contains("Honda Amaze S"));
        assertTrue(host.texts().contains("tool_row_name: Tata Nexon XZ"));

        host.click("tool_sort").click("lsrl2").click("stock_sort_apply");
        assertTrue("highest price first", host.texts().indexOf("Toyota Innova Crysta GX") < host.texts().indexOf("Hyundai Creta SX"));

        host.click("Toyota Innova Crysta GX");
        assertTrue(host.texts().contains("marketprice: Rs. 1,650,000"));
        long fair = Long.parseLong(host.texts().replaceAll("(?s).*fairprice: Rs. ([0-9,]+).*", "$1").replace(",", ""));
        long best = Long.parseLong(host.texts().replaceAll("(?s).*bestprice: Rs. ([0-9,]+).*", "$1").replace(",", ""));
        assertTrue(fair < best && best < 1650000);
        assertTrue(host.back().screen().contains("ToolFragment"));
    }
}
