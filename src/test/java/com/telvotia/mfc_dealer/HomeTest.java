package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Predicate;

import server.BackEnd;
import server.Data;

/** The dealer's home (JOBS B1, B2): its counts and cards, the warranty top-up and its re-report. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String DEALER = "D1001";

    static AppHost dealer() {
        return AccountTest.login("dealer1", "Dealer@123");
    }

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
        return Data.text(stock, "dealer_code").equals(DEALER) && Data.text(stock, "is_booked").equals("false") && Data.text(stock, "is_sold").equals("0");
    }

    static int webFollowUps(String type) throws Exception {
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
            balance += (Data.text(row, "operation_status").equals("Deposit") ? 1 : -1) * row.get("amount").getAsLong();
        }
        return balance;
    }

    @Test
    public void homeShowsTheDealersCountsFromTheBackEnd() throws Exception {
        AppHost host = dealer();
        String texts = host.texts();
        assertTrue(texts, texts.contains("warrant_bal: " + balance()));
        assertTrue(texts.contains("total_store_stocks: " + count("stocks", HomeTest::inStore)));
        assertTrue(texts.contains("total_old_stock_count: " + count("stocks", s -> inStore(s) && Data.text(s, "posted_date").compareTo(day(-30)) < 0)));
        int web = webFollowUps("USEDCARSALES"), own = privateFollowUps("sales");
        assertTrue(texts.contains("weblead_id: " + web) && texts.contains("private_leads_followup_count: " + own));
        assertTrue(texts.contains("total_lead_private: " + (web + own)));
        int procWeb = webFollowUps("PROCUREMENT"), procOwn = privateFollowUps("procurement");
        assertTrue(texts.contains("Proc_WebleadId: " + procWeb) && texts.contains("proc_privateLeadsFollowupCount: " + procOwn));
        assertTrue(texts.contains("proc_totalLeadPrivate: " + (procWeb + procOwn)));
    }
}
