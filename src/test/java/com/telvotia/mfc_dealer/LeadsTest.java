/*
 * Robolectric tests that drive the dealer app through an AppHost and check both its screens and
 * the rows of the local back end's data, reached through data(). Tests either edit existing rows,
 * which keep() snapshots first, or add rows to tables whose sizes counting() records beforehand.
 * After each test, restore() uses those two records to return the shared rows to their prior state
 * and to reset the lead sort and filter singletons. The helpers tab(), list(), names() and press()
 * find the visible tab fragment of a given class and read or click inside it, so assertions check
 * what is laid out on screen.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.AddLeadActivity;
import com.telvotia.mfc_dealer.Activity.LeadSection.LeadFilterActivitySection;
import com.telvotia.mfc_dealer.Activity.Leads.LeadDetailsActivity;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Fragment.LeadSection.NormalLeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.LeadSection.PrivateLeadsFragmentSection;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.SortInstanceLeadSection;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackEnd;
import server.Data;

/**
 * Dealer leads (JOBS D): web and private leads with paging, search, filter and sort, a lead's
 * details and contact intents, the follow-up update and its history, add lead, booking a stock
 * for a lead and the mailed report. Every row a test changes is put back, as other areas read them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LeadsTest {

    /**
     * Each entry pairs the live row object held by the data with a deep copy taken before the test
     * touched it; restore() writes the copy back into the live object.
     */
    private final List<JsonObject[]> changed = new ArrayList<>();
    /** The tables whose rows added by a test are removed afterwards, with their size before. */
    private final Map<String, Integer> sizes = new HashMap<>();

    /**
     * Logs in through AccountTest.login with the given user and password, then clicks "Leads", so
     * the host starts on the leads screen.
     */
    static AppHost leads(String user, String password) {
        return AccountTest.login(user, password).click("Leads");
    }

    /**
     * Every helper and test goes through this call, so keep(), counting() and restore() only agree
     * if it hands back the same store whose rows they recorded.
     */
    static Data data() throws Exception {
        return BackEnd.startLocal().data;
    }

    /** A row that the test changes, restored afterwards. */
    private JsonObject keep(String table, String column, String value) throws Exception {
        // The live row is returned, not a copy, so a test can assert on the app's writes directly,
        // as with karan's status going from "closed" to "Lost".
        JsonObject row = data().find(table, column, value);
        // deepCopy is needed: a shallow copy would share nested elements that the app could change
        // along with the original.
        changed.add(new JsonObject[]{row, row.deepCopy()});
        return row;
    }

    /**
     * Runs after every test, pass or fail, so a failed assertion still leaves the shared rows and
     * singletons as they were.
     */
    @After
    public void restore() throws Exception {
        for (JsonObject[] row : changed) {
            // Every key is removed before the snapshot is added back, so a key the app added
            // during the test disappears as well. The object is reset in place rather than
            // replaced because the data holds this same reference. Iterating over a copy of the
            // key set avoids changing the set while walking it.
            for (String key : new ArrayList<>(row[0].keySet())) row[0].remove(key);
            for (Map.Entry<String, JsonElement> e : row[1].entrySet()) row[0].add(e.getKey(), e.getValue());
        }
        // This relies on added rows going to the end of each table: rows at or past the recorded
        // size are treated as the ones the test added.
        for (Map.Entry<String, Integer> table : sizes.entrySet()) {
            List<JsonObject> rows = data().table(table.getKey());
            // For example, if counting saw 40 web_leads rows and the test inserted 100, the rows
            // from index 40 on are the ones handed to delete.
            for (int i = table.getValue(); i < rows.size(); i++) data().delete(table.getKey(), rows.get(i));
        }
        // The sort choice and the lead filter are singletons that outlive the activity, so without
        // this reset a sort or filter applied in one test would still shape the lists in the next.
        SortInstanceLeadSection.getInstance().setSortby("");
        LeadFilterSaveInstance.getInstance().setSavedatahashmap(new HashMap<>());
        LeadFilterSaveInstance.getInstance().setStatusarray(new JSONArray());
    }

    /** Rows added to these tables from now on are removed after the test. */
    private void counting(String... tables) throws Exception {
        // Must be called before the test inserts anything. Calling it again for the same table
        // overwrites the earlier size.
        for (String table : tables) sizes.put(table, data().table(table).size());
    }

    /**
     * The leads tabs live in the child fragment managers of the fragments that MainActivity shows,
     * so each level is searched. A fragment whose view is null is skipped, so only a tab with a
     * created view can match, and the first match wins. The cast fails unless the current activity
     * is a MainActivity.
     */
    private static Fragment tab(AppHost host, Class<? extends Fragment> cls) {
        for (Fragment shown : ((MainActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) return f;
            }
        }
        // The message includes the host's current screen so a failure shows where the app actually
        // was.
        throw new AssertionError("no " + cls.getSimpleName() + " on " + host.screen());
    }

    /**
     * The web and private tabs both use the normal_leads_recycler id, so one lookup serves either
     * class.
     */
    private static RecyclerView list(AppHost host, Class<? extends Fragment> cls) {
        return tab(host, cls).getView().findViewById(R.id.normal_leads_recycler);
    }

    /** The names of the rows laid out, top down. */
    private static List<String> names(AppHost host, Class<? extends Fragment> cls) {
        // Only the rows the RecyclerView has laid out as children are read, not every adapter
        // item, so the result depends on how many rows fit on the screen height set by the h1600dp
        // qualifier.
        RecyclerView list = list(host, cls);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.leads_name)).getText().toString());
        return names;
    }

    /**
     * Clicks a view by id inside the given tab, then settles the host and returns it so calls can
     * be chained.
     */
    private static AppHost press(AppHost host, Class<? extends Fragment> cls, int id) {
        tab(host, cls).getView().findViewById(id).performClick();
        return host.settle();
    }

    /**
     * Builds a flat row from key/value pairs. Dotted keys such as "leads.id" are stored as single
     * property names, not nested objects. The extra arguments must come in pairs; an odd count
     * runs past the end of the array.
     */
    private static JsonObject lead(String key, String value, String... more) {
        JsonObject row = new JsonObject();
        row.addProperty(key, value);
        for (int i = 0; i < more.length; i += 2) row.addProperty(more[i], more[i + 1]);
        return row;
    }

    @Test
    public void webLeadsAllFollowUpSearchAndPages() throws Exception {
        // Counting web_leads before the inserts is what lets restore() remove the 100 rows
        // afterwards.
        counting("web_leads");
        // The 100 old leads, with ids 9000 to 9099, belong to dealer D1001 so they join the
        // dealer's own list and push it past one page.
        for (int i = 0; i < 100; i++) {
            data().insert("web_leads", lead("leads.id", String.valueOf(9000 + i), "dispatched.id", String.valueOf(19000 + i),
                    "leads.customer_name", "Old Lead " + i, "leads.customer_mobile", "9800000000", "leads.primary_make", "Fiat",
                    "leads.primary_model", "Punto", "leads.primary_variant", "Emotion", "leads.lead_type", "USEDCARSALES",
                    "leads.created_at", "2020-01-01 10:00:00", "dispatched.status", "cold", "dispatched.followup_date", "2020-02-01 10:00:00",
                    "dispatched.target_id", "D1001", "dispatched.target_source", "MFC"));
        }
        AppHost host = leads("dealer1", "Dealer@123");
        RecyclerView web = list(host, NormalLeadsFragmentSection.class);
        // The adapter holds 100 items, a full first page, before any scrolling.
        assertEquals("a page of 100", 100, web.getAdapter().getItemCount());
        assertTrue(names(host, NormalLeadsFragmentSection.class).containsAll(java.util.Arrays.asList("Amit Verma", "Karan Mehta", "Sneha Patil")));
        assertFalse("another dealer's lead", names(host, NormalLeadsFragmentSection.class).contains("Neha Shah"));
        assertFalse("dealers mail no report", MainActivity.toolbar.getMenu().findItem(R.id.asm_mail).isVisible());
        // Scrolling to the last item of the first page is what makes the list load its second
        // page, which settle() lets finish.
        web.scrollToPosition(99);
        host.settle();
        // With the 100 inserted rows, 106 items means six more leads in the list for this dealer.
        assertEquals("the dealer's 106 leads in two pages", 106, web.getAdapter().getItemCount());
        // Typing "punto" and then clearing the field checks that an empty search restores both
        // loaded pages, not just the first.
        host.click("searchicon").type("searchEdit", "punto").type("searchEdit", "");
        assertEquals("a search cleared brings back both pages", 106, web.getAdapter().getItemCount());

        // press() returns the settled host, so names() reads the list as it stands after the
        // follow-up button has filtered it.
        List<String> followUps = names(press(host, NormalLeadsFragmentSection.class, R.id.btnFollowUpLeads), NormalLeadsFragmentSection.class);
        assertTrue(followUps.contains("Amit Verma") && followUps.contains("Sneha Patil"));
        assertFalse("due tomorrow", followUps.contains("Priya Nair"));
        assertFalse("closed", followUps.contains("Karan Mehta"));

        // After switching back to all leads, the search "creta" must narrow the list to exactly
        // one row.
        press(host, NormalLeadsFragmentSection.class, R.id.btnAllLeads).type("searchEdit", "creta");
        assertEquals("[Priya Nair]", names(host, NormalLeadsFragmentSection.class).toString());
    }

    @Test
    public void homeCardsOpenTodaysFollowUps() {
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("listWebLeads");
        List<String> names = names(host, NormalLeadsFragmentSection.class);
        assertTrue(names.contains("Amit Verma") && names.contains("Divya Rao"));
        assertFalse("due yesterday", names.contains("Sneha Patil"));
        names = names(host.click("Home").click("listPrivate"), PrivateLeadsFragmentSection.class);
        assertEquals("opens on the private tab", 1, ((androidx.viewpager.widget.ViewPager) host.find("leads_viewpager")).getCurrentItem());
        assertTrue(names.contains("Suresh Menon") && names.contains("Farhan Ali"));
        assertFalse("due two days ago", names.contains("Pooja Kulkarni"));
    }

    @Test
    public void privateLeadsAllFollowUpSearchAndPages() throws Exception {
        counting("private_leads");
        // The same paging setup as the web test, for the private table. The rows carry dealer_id
        // D1001 and lead_type "sales", the two fields the assertions below use to tell the
        // dealer's sales walk-ins apart.
        for (int i = 0; i < 100; i++) {
            data().insert("private_leads", lead("id", String.valueOf(9000 + i), "customer_name", "Walk In " + i,
                    "customer_mobile", "9700000000", "make", "Fiat", "model", "Linea", "variant", "Emotion", "lead_status", "cold",
                    "lead_type", "sales", "dealer_id", "D1001", "created_at", "2020-01-01 10:00:00", "follow_date", "2020-02-01"));
        }
        AppHost host = leads("dealer1", "Dealer@123").click("Private Leads");
        RecyclerView walkIns = list(host, PrivateLeadsFragmentSection.class);
        assertEquals(100, walkIns.getAdapter().getItemCount());
        List<String> names = names(host, PrivateLeadsFragmentSection.class);
        assertTrue(names.contains("Suresh Menon") && names.contains("Pooja Kulkarni"));
        assertFalse("another dealer's", names.contains("Manoj Pillai"));
        assertFalse("a procurement lead", names.contains("Imran Qureshi"));
        walkIns.scrollToPosition(99);
        host.settle();
        // Of the 104 items, 100 are the inserted rows, so four more sales walk-ins belong to this
        // dealer.
        assertEquals("the dealer's 104 sales walk-ins", 104, walkIns.getAdapter().getItemCount());

        List<String> followUps = names(press(host, PrivateLeadsFragmentSection.class, R.id.btnFollowUpLeads), PrivateLeadsFragmentSection.class);
        assertTrue(followUps.contains("Farhan Ali") && followUps.contains("Pooja Kulkarni"));
        assertFalse("due tomorrow", followUps.contains("Anita Desai"));

        press(host, PrivateLeadsFragmentSection.class, R.id.btnAllLeads).click("searchicon").type("searchEdit", "baleno");
        assertEquals("[Suresh Menon]", names(host, PrivateLeadsFragmentSection.class).toString());
    }

    @Test
    public void filterByPostedDateFollowUpDateAndStatusThenClear() {
        AppHost host = leads("dealer1", "Dealer@123").click("Filter");
        assertTrue(host.activity() instanceof LeadFilterActivitySection);
        host.click("rb_posted_today").click("btn_lead_filter_apply");
        List<String> names = names(host, NormalLeadsFragmentSection.class);
        assertTrue(names.contains("Amit Verma") && names.contains("Divya Rao"));
        assertFalse("posted yesterday", names.contains("Rahul Gupta"));

        host.click("Filter").click("btn_lead_filter_clear");
        assertTrue(names(host, NormalLeadsFragmentSection.class).contains("Rahul Gupta"));

        host.click("Filter").click("rb_follow_yesterday").click("Cold").click("btn_lead_filter_apply");
        assertEquals("[Sneha Patil]", names(host, NormalLeadsFragmentSection.class).toString());

        // A range picked in the calendar takes both whole days: today's leads.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Clearing first removes the earlier follow-up and status filter. Clicking today's day
        // number twice sets both ends of the custom range to the same day.
        host.click("Filter").click("btn_lead_filter_clear").click("Filter").click("tv_posted_custom").click(today).click(today).click("buttonok");
        names = names(host.click("btn_lead_filter_apply"), NormalLeadsFragmentSection.class);
        assertTrue(names.contains("Priya Nair") && !names.contains("Sneha Patil"));
        names = names(host.click("Private Leads"), PrivateLeadsFragmentSection.class);
        assertTrue("the private tab takes the filter too", names.contains("Suresh Menon") && !names.contains("Pooja Kulkarni"));
    }

    @Test
    public void sortByFollowUpDate() {
        // Opens the sort screen, picks the lsrl2 option and applies it. The orders asserted below
        // then hold on both tabs, because the sort is shared through SortInstanceLeadSection.
        AppHost host = leads("dealer1", "Dealer@123").click("Sort").click("lsrl2").click("stock_sort_apply");
        List<String> names = names(host, NormalLeadsFragmentSection.class);
        assertTrue("oldest follow-up first", names.indexOf("Sneha Patil") < names.indexOf("Amit Verma") && names.indexOf("Amit Verma") < names.indexOf("Priya Nair"));
        names = names(host.click("Private Leads"), PrivateLeadsFragmentSection.class);
        assertTrue(names.indexOf("Pooja Kulkarni") < names.indexOf("Suresh Menon") && names.indexOf("Suresh Menon") < names.indexOf("Anita Desai"));
    }

    @Test
    public void leadDetailsCallSmsAndWhatsApp() {
        AppHost host = leads("dealer1", "Dealer@123").click("Sneha Patil");
        assertTrue(host.activity() instanceof LeadDetailsActivity);
        assertTrue(host.texts().contains("leads_details_email: sneha@mail.example"));
        assertTrue(host.texts().contains("leads_details_hot: cold"));
        // Each entry pairs a button's text with the prefix its intent data must start with.
        // startsWith allows extra text after the prefix, such as a message parameter.
        String[][] intents = {{"Call", "tel:9811100004"}, {"SMS", "sms:9811100004"}, {"WhatsApp", "https://api.whatsapp.com/send?phone=919811100004"}};
        for (String[] contact : intents) {
            host.find(contact[0]).performClick();
            // getNextStartedActivity consumes the recorded intents in order, so each loop pass
            // reads the intent its own click started.
            Intent sent = shadowOf(host.activity()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertTrue(sent.getDataString(), sent.getDataString().startsWith(contact[1]));
        }
    }

    @Test
    public void followUpUpdateShowsInHistoryAndList() throws Exception {
        // Both leads are updated below, and keep() lets restore() undo the status, date and remark
        // the app writes.
        keep("web_leads", "dispatched.id", "1503");
        keep("private_leads", "id", "703");
        // The updates add history rows, so both history tables are counted and cleaned afterwards.
        counting("web_lead_history", "private_lead_history");
        AppHost host = leads("dealer1", "Dealer@123").click("Rahul Gupta").click("leads_update_followup")
                .click("spinSelectStatus").click("Hot").click("datefollup").click("OK").type("edit_Remark", "Test drive on Sunday").click("updatenowbtn");
        assertTrue(host.screen().contains("toast: Updated successfully"));
        assertTrue(host.texts().contains("leads_details_hot: Hot"));
        assertTrue("in the history", host.texts().contains("leads_followup_history_booked: Test drive on Sunday"));
        host.back();
        // (?s) lets .* span line breaks. \s+ between the name and the status requires the status
        // to follow the name directly, which ties "Hot" to Rahul Gupta's row and not to some other
        // row.
        assertTrue("the list shows it", host.texts().matches("(?s).*leads_name: Rahul Gupta\\s+leads_followup_history_warmorcold: Hot.*"));

        host.click("Private Leads").click("Farhan Ali").click("leads_update_followup")
                .click("spinSelectStatus").click("Warm").click("datefollup").click("OK").type("edit_Remark", "Wants a loan").click("updatenowbtn");
        assertTrue(host.texts().contains("leads_followup_history_booked: Wants a loan"));
        assertEquals("Warm", data().find("private_leads", "id", "703").get("lead_status").getAsString());
        host.back();
        assertTrue(host.texts().matches("(?s).*leads_name: Farhan Ali\\s+leads_followup_history_warmorcold: Warm.*"));
    }

    @Test
    public void followUpUpdateNeedsAStatusAndADateUnlessTheLeadCloses() throws Exception {
        // Karan Mehta's row starts as "closed", which the assertion after the two rejected
        // attempts relies on.
        JsonObject karan = keep("web_leads", "dispatched.id", "1505");
        counting("web_lead_history");
        AppHost host = leads("dealer1", "Dealer@123").click("Karan Mehta").click("leads_update_followup").click("updatenowbtn");
        assertTrue(host.screen().contains("toast: Please select the status"));
        host.click("spinSelectStatus").click("Hot").click("updatenowbtn");
        assertTrue(host.screen().contains("toast: Please select the follow up date"));
        // The row still reading "closed" shows that neither rejected attempt wrote anything to the
        // data.
        assertEquals("nothing sent", "closed", karan.get("dispatched.status").getAsString());

        host.click("spinSelectStatus").click("Lost");
        // A null result from find means the date field is no longer on screen once "Lost" is
        // chosen, which is why the update below succeeds without a date.
        assertTrue("a lost lead takes no date", host.find("datefollup") == null);
        host.click("updatenowbtn");
        assertEquals("Lost", karan.get("dispatched.status").getAsString());
        assertEquals("an empty remark goes as NA", "NA", karan.get("dispatched.followup_comments").getAsString());
        assertTrue(host.texts().contains("leads_details_message: No comments available"));
        assertTrue("a lost lead is neither booked nor followed up", host.find("leads_book_now") == null);
    }

    @Test
    public void addedLeadShowsInThePrivateLeads() throws Exception {
        counting("private_leads");
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_add_lead");
        assertTrue(host.activity() instanceof AddLeadActivity);
        host.type("cusmobiletv", "12345").click("add_savebtn");
        assertTrue(host.texts().contains("namevaildtv: Enter customer name"));
        assertTrue(host.texts().contains("numbervaildtv: Enter a valid 10 digit mobile no."));
        // The difference from the size counting() recorded is zero, so neither validation failure
        // added a row.
        assertEquals("nothing sent", 0, data().table("private_leads").size() - sizes.get("private_leads"));

        host.click("leadtypetv").click("Sales").click("lead_vehicle_private").click("leaddatetv").click("OK")
                .click("leadstatustv").click("Walk-in").type("cusnametv", "Rahul Sen").type("cusmobiletv", "9876543210")
                .click("citytv").click("Mumbai").click("maketv").click("Maruti Suzuki").click("Swift VXI").click("colortv").click("White")
                .type("cusbudgettv", "600000").click("follwdatetv").click("OK").click("exeinfotv").click("Arjun Rao").click("add_savebtn");
        assertTrue(host.screen().contains("toast: Lead added successfully"));
        assertTrue(host.activity() instanceof MainActivity);
        // This relies on the new lead being appended, which makes the last row the one just saved.
        JsonObject lead = data().table("private_leads").get(data().table("private_leads").size() - 1);
        assertEquals("Swift", lead.get("model").getAsString());
        assertEquals("U103", lead.get("executive_id").getAsString());

        host.click("Leads").click("Private Leads").click("searchicon").type("searchEdit", "Rahul Sen");
        assertEquals("[Rahul Sen]", names(host, PrivateLeadsFragmentSection.class).toString());
    }

    @Test
    public void bookingAStockForALead() throws Exception {
        // The returned stock row is live, so the is_booked, executive and price checks below read
        // what the booking wrote into it.
        JsonObject stock = keep("stocks", "registration_number", "MH12OP1122");
        keep("web_leads", "dispatched.id", "1506");
        counting("web_lead_history");
        AppHost host = leads("dealer1", "Dealer@123").click("Divya Rao").click("leads_book_now").click("booknowbtn");
        assertTrue(host.screen().contains("toast: Select stock registration no."));
        host.click("storestocktv").click("MH12OP1122").click("booknowbtn");
        assertTrue(host.screen().contains("toast: Select sales executive name"));
        host.click("saleexetv").click("Arjun Rao").type("sellingpricetv", "515000").click("booknowbtn");
        assertTrue(host.screen().contains("toast: Booked successfully"));
        assertEquals("true", stock.get("is_booked").getAsString());
        assertEquals("U103", stock.get("sales_executive_id").getAsString());
        assertEquals("515000", stock.get("actual_selling_price").getAsString());
        List<JsonObject> history = data().table("web_lead_history");
        assertEquals("Booked The Stock", history.get(history.size() - 1).get("followup_comments").getAsString());
    }

    @Test
    public void salesAndCreSeeTheirOwnLeadsAndMayNotUpdateOrBook() throws Exception {
        counting("web_leads", "private_leads");
        data().insert("web_leads", lead("leads.id", "9101", "dispatched.id", "19101", "leads.customer_name", "Own Web Lead",
                "leads.customer_mobile", "9800000001", "leads.customer_email", "own@mail.example", "leads.primary_make", "Kia",
                "leads.primary_model", "Sonet", "leads.primary_variant", "HTX", "leads.stock_listed_price", "900000", "leads.register_no", "",
                "leads.register_city", "Pune", "leads.register_year", "2022", "leads.color", "Red", "leads.lead_type", "USEDCARSALES",
                "leads.created_at", "2026-01-01 10:00:00", "dispatched.status", "hot", "dispatched.followup_comments", "",
                "dispatched.followup_date", "2026-01-02 10:00:00", "dispatched.target_id", "D1001", "dispatched.target_source", "MFC",
                "dispatched.employee_id", "U103", "dispatched.employee_name", "Arjun Rao"));
        // deepCopy keeps the changes below from touching the row just inserted. The copy keeps
        // every field of the own lead, so it differs only in its ids, its name and its executive,
        // U102 instead of U103.
        JsonObject others = data().table("web_leads").get(data().table("web_leads").size() - 1).deepCopy();
        for (String[] kv : new String[][]{{"leads.id", "9103"}, {"dispatched.id", "19103"}, {"leads.customer_name", "Another's Web Lead"}, {"dispatched.employee_id", "U102"}}) others.addProperty(kv[0], kv[1]);
        data().insert("web_leads", others);
        data().insert("private_leads", lead("id", "9102", "customer_name", "Own Walk In", "customer_mobile", "9700000001",
                "make", "Kia", "model", "Seltos", "variant", "HTX", "remark", "", "lead_status", "hot", "lead_type", "sales", "dealer_id", "D1001", "created_at", "2026-01-01 10:00:00", "executive_id", "U102"));

        AppHost host = leads("sales1", "Sales@123");
        List<String> his = names(host, NormalLeadsFragmentSection.class);
        // sales1 must see the web lead given to U103 and not the copy given to U102, so the
        // executive decides which web leads it lists.
        assertTrue("the leads given to him: " + his, his.contains("Own Web Lead") && his.contains("Amit Verma") && !his.contains("Another's Web Lead"));
        assertTrue(host.click("Own Web Lead").click("leads_update_followup").screen().contains("toast: You are not authorized"));
        assertTrue("a salesman books", host.click("leads_book_now").dialog() != null);
        host.back().back().click("Open menu").menu("nav_logout");

        host = leads("cre1", "Cre@12345");
        assertTrue(names(host, NormalLeadsFragmentSection.class).contains("Amit Verma"));
        // The walk-in assigned to U102 is the only private lead the cre1 login may list.
        assertEquals("[Own Walk In]", names(host.click("Private Leads"), PrivateLeadsFragmentSection.class).toString());
        assertTrue(host.click("Own Walk In").click("leads_book_now").screen().contains("toast: You are not authorized"));
    }

    @Test
    public void areaManagerMailsTheLeadReport() throws Exception {
        // The report adds a row to mails, which restore() removes afterwards.
        counting("mails");
        AppHost host = AccountTest.login("am1", "Area@1234");
        // The dealer the area manager picks on his dashboard.
        CommonMethods.setvalueAgainstKey(host.activity(), "dealer_code", "D1001");
        host.click("Open menu").menu("nav_leads").menu("asm_mail");
        assertTrue(host.texts().contains("Are you sure you want to send mail?"));
        host.click("Confirm");
        // The text is passed as the failure message so a mismatch prints what the screen actually
        // showed.
        assertTrue(host.texts(), host.texts().contains("Follow up Sales Lead Report (6 leads) sent to "));
        List<JsonObject> mails = data().table("mails");
        assertTrue(mails.get(mails.size() - 1).get("subject").getAsString().endsWith("(6 leads)"));
    }

    @Test
    public void privateFollowUpsGoPastAPageOfSoldLeads() throws Exception {
        counting("private_leads");
        // 100 "Sold" rows for the same dealer, created in 2030, fill a whole page of private
        // leads.
        for (int i = 0; i < 100; i++) {
            data().insert("private_leads", lead("id", String.valueOf(9200 + i), "customer_name", "Sold " + i, "customer_mobile", "9700000000",
                    "make", "Fiat", "model", "Linea", "variant", "Emotion", "lead_status", "Sold", "lead_type", "sales", "dealer_id", "D1001",
                    "created_at", "2030-01-01 10:00:00", "follow_date", "2020-02-01"));
        }
        AppHost host = leads("dealer1", "Dealer@123").click("Private Leads");
        List<String> followUps = names(press(host, PrivateLeadsFragmentSection.class, R.id.btnFollowUpLeads), PrivateLeadsFragmentSection.class);
        // The follow-up list must still reach Farhan Ali and Pooja Kulkarni even with a full page
        // of sold leads added for the dealer.
        assertTrue(followUps.toString(), followUps.contains("Farhan Ali") && followUps.contains("Pooja Kulkarni"));
    }
}
