/*
 * Tests the dealer's home screen by recomputing each count it shows from the back-end tables and
 * comparing it with the screen text, then checks that its cards open the right screens with their
 * filters and refuse roles they are not for. The helpers use the dealer code D1001, dates from
 * day(offset), and row filters passed to count, so expected numbers follow whatever seed data the
 * back end holds.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackEnd;
import server.Data;

/** The dealer's home (JOBS B1, B2): its counts and cards, the warranty top-up and its re-report. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The dealer code that every count filters on; dealer1 is expected to be this dealer.
     */
    static final String DEALER = "D1001";

    static AppHost dealer() {
        return AccountTest.login("dealer1", "Dealer@123");
    }

    /**
     * Gives a date relative to today as yyyy-MM-dd, for example day(-30) for thirty days ago;
     * Locale.US keeps the digits ASCII so strings compare with stored dates.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** How many rows of a back-end table meet the test. */
    static int count(String table, Predicate<JsonObject> test) throws Exception {
        int n = 0;
        for (JsonObject row : BackEnd.startLocal().data.table(table)) if (test.test(row)) n++;
        return n;
    }

    static boolean inStore(JsonObject stock) {
        // A stock row counts as in store only for this dealer, with is_booked of "false" and
        // is_sold of "0", both compared as text.
        return Data.text(stock, "dealer_code").equals(DEALER) && Data.text(stock, "is_booked").equals("false") && Data.text(stock, "is_sold").equals("0");
    }

    static int webFollowUps(String type) throws Exception {
        // Web leads dispatched to this dealer, of the given lead type, whose follow-up date starts
        // with today's date.
        return count("web_leads", l -> Data.text(l, "dispatched.target_id").equals(DEALER) && Data.text(l, "leads.lead_type").equals(type)
                && Data.text(l, "dispatched.followup_date").startsWith(day(0)));
    }

    static int privateFollowUps(String type) throws Exception {
        return count("private_leads", l -> Data.text(l, "dealer_id").equals(DEALER) && Data.text(l, "lead_type").equals(type)
                && Data.text(l, "follow_date").startsWith(day(0)));
    }

    static long balance() throws Exception {
        long balance = 0;
        for (JsonObject row : BackEnd.startLocal().data.table("payments")) {
            if (!Data.text(row, "dealer_code").equals(DEALER)) continue;
            // Deposits add their amount and any other status subtracts it: a 5000 deposit and a
            // 2000 debit give 3000.
            balance += (Data.text(row, "operation_status").equals("Deposit") ? 1 : -1) * row.get("amount").getAsLong();
        }
        return balance;
    }

    @Test
    public void homeShowsTheDealersCountsFromTheBackEnd() throws Exception {
        AppHost host = dealer();
        String texts = host.texts();
        // Screen texts hold "name: value" pairs, so each check looks for the label followed by the
        // recomputed number.
        assertTrue(texts, texts.contains("warrant_bal: " + balance()));
        assertTrue(texts.contains("total_store_stocks: " + count("stocks", HomeTest::inStore)));
        // Comparing yyyy-MM-dd strings orders them by date, so old stock is in-store stock posted
        // before thirty days ago.
        assertTrue(texts.contains("total_old_stock_count: " + count("stocks", s -> inStore(s) && Data.text(s, "posted_date").compareTo(day(-30)) < 0)));
        int web = webFollowUps("USEDCARSALES"), own = privateFollowUps("sales");
        assertTrue(texts.contains("weblead_id: " + web) && texts.contains("private_leads_followup_count: " + own));
        // The combined total is the sum of the web and private follow-ups, for both sales and
        // procurement.
        assertTrue(texts.contains("total_lead_private: " + (web + own)));
        int procWeb = webFollowUps("PROCUREMENT"), procOwn = privateFollowUps("procurement");
        assertTrue(texts.contains("Proc_WebleadId: " + procWeb) && texts.contains("proc_privateLeadsFollowupCount: " + procOwn));
        assertTrue(texts.contains("proc_totalLeadPrivate: " + (procWeb + procOwn)));
    }

    /** The days in stock of the stock rows shown. */
    static List<Integer> ages(AppHost host) {
        List<Integer> ages = new ArrayList<>();
        // Collects every "N D ago" age shown in the stock list.
        Matcher age = Pattern.compile("day_text: (\\d+) D ago").matcher(host.texts());
        while (age.find()) ages.add(Integer.parseInt(age.group(1)));
        return ages;
    }

    static AppHost home(AppHost host) {
        return host.click("Open menu").menu("nav_home");
    }

    @Test
    public void cardsOpenTheirScreensWithTheirFilters() {
        AppHost host = dealer().click("thirtydays");
        assertTrue(host.screen().contains("> StockFragment"));
        // The thirty-days card must list stock and only rows older than thirty days.
        assertTrue("only stock older than 30 days", !ages(host).isEmpty() && Collections.min(ages(host)) > 30);

        home(host).click("click_stock");
        assertTrue(host.screen().contains("> StockFragment"));
        // The plain stock card has no age filter, so newer rows appear too.
        assertTrue("the whole stock", Collections.min(ages(host)) <= 30);

        home(host).click("listPrivate");
        assertTrue(host.screen().contains("> LeadsFragmentSection"));
        // Page index 1 of the pager is the private leads tab.
        assertEquals("on its private leads", 1, ((ViewPager) host.find("leads_viewpager")).getCurrentItem());
        // The saved follow-up filter spans today to tomorrow, joined by "@".
        assertEquals(day(0) + "@" + day(1), LeadFilterSaveInstance.getInstance().getSavedatahashmap().get("FTODAY"));

        home(host).click("proc_listPrivate");
        assertTrue(host.screen().contains("> ProcurementTAB"));
        assertEquals("on its private leads", 1, ((ViewPager) host.find("proc_viewpager")).getCurrentItem());
        assertEquals(day(0) + "@" + day(1), ProcLeadFilterSaveInstance.getInstance().getSavedatahashmap().get("FTODAY"));
    }

    @Test
    public void cardsAreRefusedToTheRolesTheyAreNotFor() {
        // A sales login is refused the procurement card with a toast and stays on the home screen.
        AppHost host = AccountTest.login("sales1", "Sales@123").click("ll_procData");
        assertEquals("You are not authorized", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("> HomeFragment"));
        // The top-up button opens no payment screen for this role.
        host.click("btn_update");
        assertFalse("no top-up", host.activity() instanceof com.telvotia.mfc_dealer.Activity.OnlinePaymentActivity);

        // After logging out, the procurement user is refused web leads but can open the
        // procurement card.
        host.click("Open menu").menu("nav_logout").type("username", "proc1").type("password", "Proc@1234").click("login").click("listWebLeads");
        assertEquals("You are not authorized", ShadowToast.getTextOfLatestToast());
        assertTrue(host.click("ll_procData").screen().contains("> ProcurementTAB"));
    }
}
