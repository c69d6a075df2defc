/*
 * Drives the procurement lead screens under Robolectric on a tall h1600dp screen, so short lists
 * are laid out whole and names can read every row. Tests log in, then reach ProcurementTAB from
 * Home's cards or the drawer. names reads a tab's visible rows through the fragment that tab
 * finds, and press clicks inside that same fragment. Tests that change a lead copy its back end
 * row first. In finally they write the copy back and delete follow-up history rows added past the
 * size noted at the start. After each test the filter and sort singletons are reset, as they keep
 * their values across tests.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.AddStockActivity;
import com.telvotia.mfc_dealer.Activity.AddStockSucessActivity;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcConvertStock;
import com.telvotia.mfc_dealer.Procurement.Activity.ProcurementDetails;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcPrivateLead;
import com.telvotia.mfc_dealer.Procurement.Fragment.ProcurementWebLeads;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcLeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Procurement.Instances.ProcSortInstanceLeadSection;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import server.BackEnd;
import server.Data;

/**
 * Procurement leads (JOBS E): the web and private tabs of ProcurementTAB (all / follow-up, paging,
 * search, sort, filter), a lead's details with its follow-up update and history, convert to stock
 * and the mailed report; reached from Home's cards and from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProcurementTest {

    /**
     * Logs in and opens the procurement entry of the drawer.
     */
    static AppHost procurement(String user, String password) {
        return AccountTest.login(user, password).click("Open menu").menu("nav_procurement");
    }

    /**
     * Each call goes through BackEnd.startLocal(); its data is used to find, read and delete rows.
     */
    static Data data() throws Exception {
        return BackEnd.startLocal().data;
    }

    @After
    public void forgetSortAndFilter() {
        // An empty map, an empty status array and an empty sort key put the lists back to
        // unfiltered and unsorted for the next test.
        ProcLeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        ProcLeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
        ProcSortInstanceLeadSection.getInstance().setSortby("");
    }

    /** The page of a tab of ProcurementTAB. */
    static Fragment tab(AppHost host, Class<? extends Fragment> type) {
        // Searches the child fragments of each top-level fragment, since the tabs sit one level
        // down; the first instance of type is returned, and none at all is an AssertionError.
        for (Fragment tabs : ((FragmentActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The customers of a tab's rows laid out, top down. */
    static List<String> names(AppHost host, Class<? extends Fragment> type) {
        // Reads laid-out child views, not the adapter, so rows off screen are left out; the tall
        // screen keeps whole short lists laid out.
        RecyclerView list = tab(host, type).getView().findViewById(R.id.proc_recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.leads_name)).getText().toString());
        return names;
    }

    static AppHost press(AppHost host, Class<? extends Fragment> type, int id) {
        // Looking the button up inside the given tab's view keeps it apart from a same-id button
        // on the other tab.
        tab(host, type).getView().findViewById(id).performClick();
        return host.settle();
    }

    /** What a touch of a view (the details' call, SMS and WhatsApp icons) that ends so (lift or cancel) starts. */
    static Intent touch(AppHost host, String id, int end) {
        View v = host.find(id);
        // Down and end share one timestamp at (1,1), and the end is sent only if the view took the
        // down. Robolectric returns null when nothing was started, as after ACTION_CANCEL.
        long now = SystemClock.uptimeMillis();
        if (v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
            v.dispatchTouchEvent(MotionEvent.obtain(now, now, end, 1, 1, 0));
        }
        return shadowOf(host.activity()).getNextStartedActivity();
    }

    static String today() {
        // Today's local date in the yyyy-MM-dd form that follow_date is compared with.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void executiveListsHisWebLeadsAllAndToFollowUpSortedAndSearched() {
        AppHost host = AccountTest.login("proc1", "Proc@1234");
        // Home's web card counts 3, the three follow-ups the card then opens.
        assertTrue(host.texts().contains("Proc_WebleadId: 3"));
        host.click("Proc_listWebLeads");
        assertEquals("Home's card: today's follow-ups", Arrays.asList("Sameer Kale", "Rohit Sinha", "Prakash Shetty"), names(host, ProcurementWebLeads.class));

        // Clearing the card's filter shows all 7 of his web leads, newest first.
        host.click("ll_proc_filter").click("btn_proc_clear");
        assertEquals("his own, latest first", Arrays.asList("Sameer Kale", "Rekha Jadhav", "Rohit Sinha", "Kavita Rane", "Ajay Pawar", "Farida Khan", "Prakash Shetty"), names(host, ProcurementWebLeads.class));

        press(host, ProcurementWebLeads.class, R.id.proc_btnFollowUpLeads);
        // The follow-up button keeps 4 of the 7, dropping Kavita Rane, Ajay Pawar and Farida Khan.
        assertEquals("due by today and still open", Arrays.asList("Sameer Kale", "Rekha Jadhav", "Rohit Sinha", "Prakash Shetty"), names(host, ProcurementWebLeads.class));

        // The first sort option, lsrl1, puts the oldest lead first.
        press(host, ProcurementWebLeads.class, R.id.proc_btnAllLeads).click("ll_proc_sortBy").click("lsrl1").click("stock_sort_apply");
        assertEquals("oldest first", "Prakash Shetty", names(host, ProcurementWebLeads.class).get(0));
        // Choosing the same, already selected option again reverses the order, so the newest is
        // first.
        host.click("ll_proc_sortBy").click("lsrl1").click("stock_sort_apply");
        assertEquals("a tap on the restored sort flips it", "Sameer Kale", names(host, ProcurementWebLeads.class).get(0));

        // "Brio" is in none of the names, yet finds Ajay Pawar, so the search also matches other
        // fields.
        host.type("searchEdit", "Brio");
        assertEquals(Arrays.asList("Ajay Pawar"), names(host, ProcurementWebLeads.class));
    }

    @Test
    public void privateLeadsPageSearchAndFilterByStatusAndFollowUp() {
        AppHost host = AccountTest.login("proc1", "Proc@1234").click("proc_listPrivate");
        // The private card opens the private tab with today's follow-ups, Deepak Joshi first.
        assertEquals("Home's card: today's follow-ups, on the private tab", "Deepak Joshi", names(host, ProcPrivateLead.class).get(0));
        host.click("ll_proc_filter").click("btn_proc_clear");
        RecyclerView list = tab(host, ProcPrivateLead.class).getView().findViewById(R.id.proc_recyclerView);
        // Unfiltered, the first page holds 23 leads; scrolling to its last index, 22, loads the
        // next page and the adapter grows to 25.
        assertEquals("a page of 23", 23, list.getAdapter().getItemCount());
        list.scrollToPosition(22);
        host.settle();
        assertEquals("the next page joins it", 25, list.getAdapter().getItemCount());

        host.type("searchEdit", "Ertiga");
        assertEquals(Arrays.asList("Deepak Joshi", "Harish Nair", "Mohan Das"), names(host, ProcPrivateLead.class));
        host.type("searchEdit", "");

        // The Warm status filter leaves three leads.
        host.click("ll_proc_filter").click("Warm").click("btn_proc_apply");
        assertEquals(Arrays.asList("Kavita Rao", "Ritu Verma", "Nisha Thomas"), names(host, ProcPrivateLead.class));
        // Clearing first drops the Warm status, so only the follow-up-today choice applies; only
        // the first three rows are checked.
        host.click("ll_proc_filter").click("btn_proc_clear").click("ll_proc_filter").click("rb_proc_follow_today").click("btn_proc_apply");
        assertEquals("to follow up today", Arrays.asList("Deepak Joshi", "Neha Bansal", "Vivek Menon"), names(host, ProcPrivateLead.class).subList(0, 3));

        press(host, ProcPrivateLead.class, R.id.proc_btnFollowUpLeads);
        // The follow-up button then leaves out lost leads: Neha Bansal stays, while Vivek Menon,
        // due today above, is dropped.
        List<String> open = names(host, ProcPrivateLead.class);
        assertTrue("a lost lead is over", open.contains("Neha Bansal") && !open.contains("Vivek Menon"));
    }

    @Test
    public void dealerSeesEveryProcurementLeadOfHisDealershipButNoOtherKind() {
        AppHost host = procurement("dealer1", "Dealer@123");
        // The dealer's list leaves out another dealer's lead and a sales lead.
        assertFalse("another dealer's", names(host, ProcurementWebLeads.class).contains("Gopal Rao"));
        assertFalse("a sales lead", names(host, ProcurementWebLeads.class).contains("Amit Verma"));
        host.click("Private Leads").type("searchEdit", "Vinod");
        // A private lead that no executive holds still shows for the dealer.
        assertEquals("not given to an executive", Arrays.asList("Vinod Khanna"), names(host, ProcPrivateLead.class));

        host.type("searchEdit", "").click("ll_proc_filter").click("Hot").click("btn_proc_apply");
        // With Hot applied, his hot sales lead stays out while a procurement lead stays in.
        assertFalse("his hot sales lead is not a procurement one", names(host, ProcPrivateLead.class).contains("Suresh Menon"));
        assertTrue(names(host, ProcPrivateLead.class).contains("Deepak Joshi"));

        // Logs out and back in as sales1, whose drawer has no procurement entry.
        host.click("Open menu").menu("nav_logout").type("username", "sales1").type("password", "Sales@123").click("login");
        AppHost sales = host.click("Open menu");
        assertFalse("sales users may not open them", sales.texts().contains("Procurement Leads"));
    }

    @Test
    public void privateLeadFollowUpIsRefusedUntilCompleteThenKeptInItsHistory() throws Exception {
        // Lead 802 is copied before the test changes it. history is the follow-up table's size
        // now, so rows past it can be deleted in finally.
        JsonObject lead = data().find("private_leads", "id", "802");
        JsonObject before = lead.deepCopy();
        int history = data().table("private_lead_followups").size();
        try {
            AppHost host = procurement("proc1", "Proc@1234").click("Private Leads").type("searchEdit", "Kavita").click("Kavita Rao");
            assertTrue(host.activity() instanceof ProcurementDetails);
            assertTrue(host.texts().contains("leads_details_model_num: MH12AB1002"));
            // A touch ended by ACTION_CANCEL starts nothing. Ending with ACTION_UP starts a tel,
            // sms or chat intent with the lead's number, and the chat link puts 91 before it.
            assertEquals("a scroll that starts on it calls no one", null, touch(host, "leads_details_phonecall", MotionEvent.ACTION_CANCEL));
            assertEquals("tel:9833300002", touch(host, "leads_details_phonecall", MotionEvent.ACTION_UP).getDataString());
            assertEquals("sms:9833300002", touch(host, "leads_details_messages", MotionEvent.ACTION_UP).getDataString());
            assertEquals("https://api.whatsapp.com/send?phone=919833300002&text=", touch(host, "leads_details_whatsapp", MotionEvent.ACTION_UP).getDataString());

            // Update is refused first without a status, then without a date, each with its
            // message. Only with both, the picker's OK giving today, is the lead changed.
            host.settle().click("proc_leads_update_followup").click("updatenowbtn");
            assertTrue(host.screen().contains("Please select the status"));
            host.click("spinSelectStatus").click("Hot").click("updatenowbtn");
            assertTrue(host.screen().contains("Please select the follow up date"));
            host.click("datefollup").click("OK").type("edit_Remark", "Inspection booked").click("updatenowbtn");
            assertEquals("Hot", Data.text(lead, "lead_status"));
            assertEquals(today(), Data.text(lead, "follow_date"));
            assertTrue(host.texts().contains("leads_details_hot: Hot"));

            host.click("Follow-up History");
            assertTrue(host.texts().contains("leads_followup_history_booked: Inspection booked"));
            // Rotating recreates the screen; the history and the details must still be shown
            // afterwards.
            assertTrue("the details outlive a rotation", host.rotate().texts().contains("leads_followup_history_booked: Inspection booked")
                    && host.texts().contains("leads_details_model_num: MH12AB1002"));
            host.back();
            assertTrue(host.activity() instanceof MainActivity);
        } finally {
            // Writes each saved property back onto the same row object, which the back end holds,
            // so later tests see the original lead.
            for (String key : before.keySet()) lead.add(key, before.get(key));
            List<JsonObject> rows = data().table("private_lead_followups");
            // Rows from index history on are the follow-ups this test added, and they are deleted.
            for (int i = history; i < rows.size(); i++) data().delete("private_lead_followups", rows.get(i));
        }
    }

    @Test
    public void webLeadLostNeedsNoDateAndClosesTheLead() throws Exception {
        // The web lead is looked up by the dotted path dispatched.id.
        JsonObject lead = data().find("web_leads", "dispatched.id", "1512");
        JsonObject before = lead.deepCopy();
        int history = data().table("web_lead_followups").size();
        try {
            AppHost host = procurement("proc1", "Proc@1234").click("Rekha Jadhav");
            host.click("proc_leads_update_followup").click("spinSelectStatus").click("Lost");
            // Choosing Lost removes the date field, so find returns null for it.
            assertEquals("no follow-up for a lost lead", null, host.find("datefollup"));
            host.type("edit_Remark", "Sold elsewhere").click("updatenowbtn");
            assertEquals("Lost", Data.text(lead, "dispatched.status"));
            assertEquals("Sold elsewhere", Data.text(lead, "dispatched.followup_comments"));
            // Once lost, the lead's action bar is gone.
            assertEquals("a closed lead has no actions", null, host.find("ll_about"));

            host.click("Follow-up History");
            assertTrue(host.texts().contains("leads_followup_history_booked: Sold elsewhere"));
            assertTrue(host.texts().contains("leads_followup_history_warmorcold: Lost"));
        } finally {
            for (String key : before.keySet()) lead.add(key, before.get(key));
            List<JsonObject> rows = data().table("web_lead_followups");
            for (int i = history; i < rows.size(); i++) data().delete("web_lead_followups", rows.get(i));
        }
    }

    @Test
    public void privateLeadConvertsToAStockThatBuysIt() throws Exception {
        JsonObject lead = data().find("private_leads", "id", "812");
        JsonObject before = lead.deepCopy();
        int history = data().table("private_lead_followups").size();
        try {
            // Book now on a web lead opens plain AddStockActivity; on a private lead it opens
            // ProcConvertStock, filled from the lead.
            AppHost host = procurement("proc1", "Proc@1234").click("Sameer Kale").click("leads_book_now");
            assertEquals("a web lead opens add stock", AddStockActivity.class, host.activity().getClass());
            host.back().back().click("Private Leads").type("searchEdit", "Pallavi").click("Pallavi Deshmukh").click("leads_book_now");
            assertTrue(host.activity() instanceof ProcConvertStock);
            String form = host.texts();
            assertTrue(form, form.contains("maketv: Hyundai") && form.contains("modelvarianttv: i20 Asta") && form.contains("regtv: MH12AB1012")
                    && form.contains("kmstv: 58500") && form.contains("regcitytv: Nashik") && form.contains("regontv: 2015"));
            // Picks the fields the lead cannot supply before moving to the next page.
            host.click("Paid Up").click("Private").click("addstock_monthtv").click("Mar").click("regmonthtv").click("Apr").click("Next");
            assertTrue("the lead's price is the bought price", host.texts().contains("boughttv: 575000"));
            host.type("chassisnotv", "CH812").type("enginenotv", "EN812").click("procuretv").click("Kiran Das").click("None")
                    .type("dealerptv", "600000").type("sellingptv", "640000").click("Submit");
            assertTrue(host.activity() instanceof AddStockSucessActivity);
            // Submitting marks the lead Bought and creates a stock whose model is i20, taken from
            // "i20 Asta".
            assertEquals("Bought", Data.text(lead, "lead_status"));
            JsonObject stock = data().find("stocks", "registration_number", "MH12AB1012");
            assertEquals("i20", Data.text(stock, "vehicle_model"));
            // The new stock is deleted here, as finally restores only the lead and its history.
            data().delete("stocks", stock);
        } finally {
            for (String key : before.keySet()) lead.add(key, before.get(key));
            List<JsonObject> rows = data().table("private_lead_followups");
            for (int i = history; i < rows.size(); i++) data().delete("private_lead_followups", rows.get(i));
        }
    }

    @Test
    public void areaManagerMailsTheReportOfTheDealerHeOpened() throws Exception {
        AppHost host = procurement("proc1", "Proc@1234");
        // A procurement user's screen has no mail action.
        assertFalse("no mail for a procurement user", host.texts().contains("asm_mail"));

        host.click("Open menu").menu("nav_logout").type("username", "am1").type("password", "Area@1234").click("login").click("Open menu").menu("nav_rdm");
        // Five taps move through the pages of the screen opened from nav_rdm before the dealer is
        // opened there.
        for (int i = 0; i < 5; i++) host.click("tutonext");
        host.click("btn_cancel").click("lldownarrow").click("txtviewdetails").back().back().click("Open menu").menu("nav_procurement").menu("asm_mail").click("Confirm");
        // The confirmation names the web lead report with its 7 leads.
        assertTrue(host.texts(), host.texts().contains("Follow up Sales Lead Report (7 leads) sent to vikram.shah@mail.example"));
        host.click("Confirm").click("Private Leads").menu("asm_mail").click("Confirm");
        // The newest row of the back end's mails table is the private lead report just sent, with
        // 28 leads.
        List<JsonObject> mails = data().table("mails");
        assertEquals("Private Lead Report (28 leads)", Data.text(mails.get(mails.size() - 1), "subject"));
    }
}
