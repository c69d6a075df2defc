/*
 * Drives the app through Robolectric as area manager am1 to check the RDM screens end to end
 * against a local back end. Most tests start from landing() or hub(). These log in, pass the
 * tutorial and reach either the landing page or one tab of the first dealer's hub. The tests then
 * click and type through AppHost and check the text dump, the fragments shown and the intents
 * started. Records fetched with data() before a click are checked after it, so the app and the
 * tests share the same JsonObjects. For that reason, each test that changes a record or adds rows
 * puts them back in a finally block, and later tests see the seeded state.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.RDR.ViewDetailedListing;
import com.telvotia.mfc_dealer.Utility.AppConstants;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import mteams.MTeamsLogin;
import rdm.NotificationActivity;
import server.BackEnd;
import server.Data;
import solrarex.activity.RDMLandingPage;
import solrarex.activity.TutorialOne;
import solrarex.rdrform.ui.RDMHomeActivity;

/** The RDM side of an area manager (JOBS H): landing page, dashboards, dealer hub, RDR form, figures, lists, warnings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RdmTest {

    /** am1 logged in, through the tutorials, on the landing page with the day's reminder closed. */
    static AppHost landing() {
        // Opening the RDM entry of the drawer shows the tutorial first, not the landing page.
        AppHost host = AccountTest.login("am1", "Area@1234").click("Open menu").menu("nav_rdm");
        assertTrue(host.activity() instanceof TutorialOne);
        // Five taps on "tutonext" pass the tutorial. pendingActionItemsAreListedAndEscalated
        // repeats the same count.
        for (int i = 0; i < 5; i++) host.click("tutonext");
        assertTrue(host.activity() instanceof RDMLandingPage);
        // The landing page opens with a reminder dialog. btn_cancel closes it, while btn_ok opens
        // the pending list instead.
        assertTrue(host.texts().contains("There are 3 tasks which are pending"));
        return host.click("btn_cancel");
    }

    /**
     * Each call goes through BackEnd.startLocal(). The tests rely on it reaching the same store
     * the app writes to.
     */
    static Data data() throws Exception {
        return BackEnd.startLocal().data;
    }

    @Test
    public void landingPageShowsTheDashboardNotificationsAndLogsOut() {
        AppHost host = landing();
        String screen = host.texts();
        assertTrue(screen.contains("greencount: 1") && screen.contains("ambercount: 0") && screen.contains("redcount: 1"));
        // The percentage is actual over target: 33 / 60 = 55, and 1 / 2 = 50 on the next line.
        assertTrue(screen.contains("metricName: Total Sales\n  target: 60\n  actual: 33\n  percenatge: 55"));
        assertTrue(screen.contains("metricName: Zero Sales Dealers\n  target: 2\n  actual: 1\n  percenatge: 50"));

        host.menu("notificationicon");
        assertTrue(host.activity() instanceof NotificationActivity);
        assertTrue(host.texts().contains("3 action items of your dealers are pending"));
        assertTrue(host.click("llPendingTasks").activity() instanceof ViewDetailedListing);
        // Two backs leave the listing and then the notification screen, so the drawer opens from
        // the landing page.
        host.back().back();

        host.click("Open menu");
        assertTrue(host.texts().contains("Vikram Shah") && host.texts().contains("appversiontxt: App version : 7.0.5"));
        host.menu("rdr_menu_logout").click("yes");
        assertTrue(host.activity() instanceof LoginActivity);
        assertEquals("", CommonMethods.getToken("token"));
        // On the login screen reached by logging out, back finishes the activity instead of
        // returning to the RDM screens.
        assertTrue("Back leaves the app", host.back().activity().isFinishing());
    }

    @Test
    public void dealerRowCallsEmailsAndTurnsNonOperationalAndBack() throws Exception {
        // lldownarrow expands the first dealer row (code D1001), and moreoptions opens that row's
        // menu.
        AppHost host = landing().click("lldownarrow").click("moreoptions").click("Call");
        assertTrue(host.texts().contains("calldata: Meena Iyer | CRE\n  pohnenumber: 9800000011"));
        // the rows keep the contacts' order, so the first one calls the owner
        host.find("buttoncall").performClick();
        // The shadow records the started intent; no call is placed.
        Intent call = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000001", call.getDataString());

        // settle() lets the host come back after the call intent before the next menu is opened.
        host.settle().click("moreoptions").click("Email report");
        // The newest row of rdr_emails is the one this click added, so the last element is read.
        List<JsonObject> mails = data().table("rdr_emails");
        assertEquals("D1001", Data.text(mails.get(mails.size() - 1), "dealer_code"));
        assertEquals("am1", Data.text(mails.get(mails.size() - 1), "to"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // substring(0, 8) keeps "yyyy-MM-", and appending "01" gives the first day of the current
        // month.
        assertEquals("this month's report", today.substring(0, 8) + "01", Data.text(mails.get(mails.size() - 1), "from_date"));
        assertEquals(today, Data.text(mails.get(mails.size() - 1), "to_date"));

        JsonObject dealer = data().find("rdr_dealers", "dealer_code", "D1001");
        // Marking the dealer non-operational also shows the row as Completed. The finally block
        // therefore deletes every rdr_forms row and sets the flag back to "Yes", so the form test,
        // which reads rdr_forms.get(0), starts with no form.
        try {
            host.click("moreoptions").click("Mark non-operational");
            assertEquals("No", Data.text(dealer, "is_operational"));
            assertTrue(host.texts().contains("txtdealername: Sunrise Motors\n  txttype: 4 Wheeler\n  txtdealerstatus: Completed"));
            host.click("moreoptions");
            // The menu offers only the action opposite to the dealer's current state.
            assertFalse(host.texts().contains("Mark non-operational"));
            host.click("Make operational");
            assertEquals("Yes", Data.text(dealer, "is_operational"));
            host.click("moreoptions");
            assertFalse(host.texts().contains("Make operational"));
        } finally {
            Data data = data();
            data.table("rdr_forms").forEach(f -> data.delete("rdr_forms", f));
            dealer.addProperty("is_operational", "Yes");
        }
    }

    @Test
    public void dealerHubOpensEachTabAndSwitchesDealer() {
        // txtviewdetails opens the hub of the expanded dealer on its dashboard tab.
        AppHost host = landing().click("lldownarrow").click("txtviewdetails");
        assertTrue(host.activity() instanceof RDMHomeActivity);
        assertTrue(host.screen().contains("SolraRexDashboard"));
        assertTrue(host.texts().contains("tvRdrHeaderTitle: Sunrise Motors"));
        assertTrue(host.click("nav_meetings").screen().contains("EventListFragment"));
        assertTrue(host.click("nav_proc_and_stock").screen().contains("ProcAndSalesFragment"));
        assertTrue(host.click("nav_sales_and_leads").screen().contains("RDMSalesAndLeadsFragment"));
        assertTrue(host.click("nav_rdm_form").screen().contains("RDMFormFragment"));
        // arrow opens the dealer picker. Picking a dealer changes the header and stores that
        // dealer's code under the "dealer_code" key.
        host.click("arrow");
        assertTrue(host.screen().contains("ASMDealerFragment"));
        host.click("Highway Cars");
        assertTrue(host.texts().contains("tvRdrHeaderTitle: Highway Cars"));
        assertEquals("D1002", CommonMethods.getToken("dealer_code"));
    }

    @Test
    public void theDealerPickerOutlivesARotation() {
        AppHost host = landing().click("lldownarrow").click("txtviewdetails").click("arrow");
        // The rotation recreates the activity while the picker is open. The test passes only if
        // the recreated activity is still the hub.
        assertTrue(host.rotate().activity() instanceof RDMHomeActivity);
    }

    /**
     * Reads the current text of one view, for values the form computes. The key must name a
     * TextView, or the cast throws.
     */
    static String text(AppHost host, String key) {
        return ((android.widget.TextView) host.find(key)).getText().toString();
    }

    /** Types the values into the fields, each given as "layout/field". */
    static AppHost fill(AppHost host, String... fieldsAndValues) {
        // Arguments alternate key, value: index 0 is a key, index 1 its value, and so on. An
        // odd-length array throws ArrayIndexOutOfBoundsException on its last key.
        for (int i = 0; i < fieldsAndValues.length; i += 2) host.type(fieldsAndValues[i], fieldsAndValues[i + 1]);
        return host;
    }

    @Test
    public void rdrFormIsFilledWithRemarksSubmittedAndViewed() throws Exception {
        Data data = data();
        // This count taken first lets the assertion expect items + 1 rows and lets the finally
        // block delete only rows added after it.
        int items = data.table("rdr_action_items").size();
        try {
            AppHost host = landing().click("lldownarrow").click("fillRDR");
            assertTrue(host.texts().contains("buttonProc: Procurement (0%)"));
            // today's OMS auctions of Sunrise Motors (IEP 5, CPT 6) come filled in
            assertTrue(host.texts().contains("textViewTitle: No. of auctions\n  textViewFirstField: IEP\n  editTextFirstField: 5"));
            fill(host, "layoutVehicleNotAsPerRequirement/editTextFirstField", "1", "layoutVehicleNotAsPerRequirement/editTextSecondField", "2",
                    "layoutNoOfVehicleUnderNegotiation/editTextFirstField", "1", "layoutNoOfVehicleUnderNegotiation/editTextSecondField", "1");
            // Four filled fields move the procurement section from 0% to 50%. Four more take it to
            // 100%.
            assertTrue(host.texts().contains("buttonProc: Procurement (50%)"));
            fill(host, "layoutProcurement/editTextFirstField", "2", "layoutProcurement/editTextSecondField", "3",
                    "layoutProcurementThruAMSupport/editTextFullLayout", "1", "layoutSelfProcurement/editTextFullLayout", "4");
            assertTrue(host.texts().contains("buttonProc: Procurement (100%)"));
            // 10 is the sum of the four fields just filled: 2 + 3 + 1 + 4.
            assertEquals("10", text(host, "layoutTotalProcurement/editTextFullLayout"));
            assertTrue(host.texts().contains("textViewAchieved: 25% Achieved"));

            // buttonNext moves to the sales section. Ten fields leave it at 90%, and the eleventh
            // completes it; 10 of 11 is 90.9, shown as 90.
            fill(host.click("buttonNext"), "layoutWalkInAndSales/editTextFirstField", "6", "layoutWalkInAndSales/editTextSecondField", "3",
                    "layoutRetailAndBooking/editTextFirstField", "2", "layoutRetailAndBooking/editTextSecondField", "1",
                    "layoutOMSLeadAndRepeatLeads/editTextSecondField", "1", "layoutConversionAndBookingThroughOMS/editTextFirstField", "1",
                    "layoutConversionAndBookingThroughOMS/editTextSecondField", "1", "layoutQualifiedAndConversionThroughCRE/editTextFirstField", "4",
                    "layoutQualifiedAndConversionThroughCRE/editTextSecondField", "1", "layoutActualAndParkAndSellStock/editTextFirstField", "25");
            assertTrue(host.texts().contains("buttonSales: Sales (90%)"));
            fill(host, "layoutActualAndParkAndSellStock/editTextSecondField", "2");
            assertTrue(host.texts().contains("buttonSales: Sales (100%)"));
            // buttonSalesNext moves on to the warranty and finance section.
            fill(host.click("buttonSalesNext"), "layoutWarrantyUnitsAndValue/editTextFirstField", "2", "layoutWarrantyUnitsAndValue/editTextSecondField", "15000",
                    "layoutFinanceAndAggregatorNo/editTextFirstField", "1", "layoutFinanceAndAggregatorNo/editTextSecondField", "1",
                    "layoutFinanceCasesAndPendingRCs/editTextFirstField", "0", "layoutFinanceCasesAndPendingRCs/editTextSecondField", "2",
                    "layoutMIBLAndRoyaltyCollected/editTextFirstField", "1", "layoutMIBLAndRoyaltyCollected/editTextSecondField1", "Yes");
            // finance and warranty penetration are per retail sale: 1 of 2 and 2 of 2
            fill(host, "layoutRoyaltyRs/editTextFullLayout", "5000");
            assertEquals("50", text(host, "layoutFinancePenetration/editTextFirstField"));
            assertEquals("100", text(host, "layoutWarrantyPenetration/editTextFirstField"));
            // The floating button opens the action step. The procurement group is expanded, and
            // one suggested action is chosen there.
            host.click("floatingButton").click("imageViewProcurementExpand").click("Increase CPT bids");
            // A remark is added to that action, and buttonStackNext submits the form, which
            // returns to the landing page.
            host.type("editTextAddRemark", "Bid on ten cars this week").click("buttonAddRemark").click("buttonStackNext");

            assertTrue(host.activity() instanceof RDMLandingPage);
            assertTrue(host.texts().contains("txtdealername: Sunrise Motors\n  txttype: 4 Wheeler\n  txtdealerstatus: Completed"));
            // Index 0 is this submission, because tests that create forms delete all of them when
            // they finish.
            JsonObject form = data.table("rdr_forms").get(0);
            assertEquals("10", Data.text(form.getAsJsonObject("procurement"), "totalProcurementToday"));
            // 201 is also the AMId that the report URL carries when am1 opens the dealer report.
            assertEquals("201", Data.text(form.getAsJsonObject("report_for"), "visitedById"));
            List<JsonObject> raised = data.table("rdr_action_items");
            assertEquals(items + 1, raised.size());
            // The new action item is appended, so it sits at index items.
            assertEquals("Bid on ten cars this week", Data.text(raised.get(items), "remarks"));

            // View on the completed row reopens the submitted form with its saved values.
            host.click("View");
            assertTrue(host.screen().contains("ProcurementRDMFormFragment"));
            assertEquals("4", text(host, "layoutSelfProcurement/editTextFullLayout"));
        } finally {
            data.table("rdr_forms").forEach(f -> data.delete("rdr_forms", f));
            // Each pass deletes the row at index items and reads the table again, so rows are
            // removed until the seeded count is left.
            while (data.table("rdr_action_items").size() > items) {
                data.delete("rdr_action_items", data.table("rdr_action_items").get(items));
            }
        }
    }

    @Test
    public void dealerDashboardClosesAnInitiativeAndShowsMeetings() throws Exception {
        // Item 1 is fetched before the test. Deleting the initiative marks it Completed instead of
        // removing the row, so the finally block only resets the status.
        JsonObject item = data().find("rdr_action_items", "action_id", "1");
        try {
            AppHost host = landing().click("lldownarrow").click("txtviewdetails").click("parameter_layout");
            // 33 of the expected 35 is 94.3%, shown as 94%.
            assertTrue(host.texts().contains("parameter: Total Sales\n  expected: 35\n  actual: 33\n  percent: 94%"));
            host.click("initiative_layout");
            assertTrue(host.texts().contains("initiative_count: 2") && host.texts().contains("initiative_subHeading: Call back pending web leads"));
            host.click("delete_initiative");
            assertEquals("Completed", Data.text(item, "action_status"));
            assertTrue(host.texts().contains("initiative_count: 1") && !host.texts().contains("Call back pending web leads"));
            host.click("meeting");
            assertTrue(host.texts().contains("meeting_title: Today Meeting") && host.texts().contains("meeting_title: Tomorrow Meeting"));
        } finally {
            item.addProperty("action_status", "Pending");
        }
    }

    @Test
    public void figuresOpenTheStockAndLeadLists() throws Exception {
        AppHost host = landing().click("lldownarrow").click("txtviewdetails").click("nav_proc_and_stock");
        // today's and yesterday's CPT procurement of the month: 2 + 3 cars, 6 + 7 auctions
        assertTrue(host.texts().contains("tvProcuredThroughCPTOMS: 5") && host.texts().contains("tvNoOfActionsOMS: 13"));
        host.click("btnStocks").click("tvTotalStocks");
        assertTrue(host.screen().contains("RDMStocksListFragment"));
        host.click("tvMake");
        assertTrue(host.screen().contains("RDMStockDetailsFragment"));
        // the details get the stock with its photos, which a rotation writes out
        Object stock = new com.google.gson.Gson().fromJson("{images: [{url: 'cover.jpg'}]}", solrarex.model.stock.RDMStocksItem.class);
        // writeObject throws NotSerializableException if the item or its image entries cannot be
        // serialized, so the test fails here before the rotation.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(stock);
        assertTrue("the hub outlives a rotation", host.rotate().activity() instanceof RDMHomeActivity);

        host.click("nav_sales_and_leads");
        assertTrue(host.texts().contains("tvWebLeadsOMS: 6") && host.texts().contains("tvQualifiedLeadsOMS: 2"));
        host.click("tvTotalWebLeads");
        assertTrue(host.texts().contains("name: Amit Verma") && host.texts().contains("name: Priya Nair"));
        // The Hot filter keeps the hot lead and drops the other.
        host.click("llLeadFilterIV").click("cbFilterHot").click("btnFilterApply");
        assertTrue(host.texts().contains("name: Amit Verma") && !host.texts().contains("name: Priya Nair"));
        host.click("private_leads");
        assertTrue(host.texts().contains("name: Suresh Menon") && !host.texts().contains("name: Anita Desai"));
    }

    @Test
    public void pendingActionItemsAreListedAndEscalated() throws Exception {
        JsonObject item = data().find("rdr_action_items", "action_id", "4");
        try {
            AppHost host = AccountTest.login("am1", "Area@1234").click("Open menu").menu("nav_rdm");
            for (int i = 0; i < 5; i++) host.click("tutonext");
            // btn_ok in the reminder dialog opens the pending list, unlike the cancel button that
            // landing() uses.
            host.click("btn_ok");
            assertTrue(host.activity() instanceof ViewDetailedListing);
            assertTrue(host.texts().contains("totalcount: Total tasks: 4"));
            host.click("btnEscalate").type("etcomments", "No progress in a week").click("btn_ok");
            // The flag is stored as the string "true". The finally block writes both changed
            // fields back.
            assertEquals("true", Data.text(item, "is_escalated"));
            assertEquals("No progress in a week", Data.text(item, "comments"));
            assertTrue(host.texts().contains("btnEscalate: Escalated"));
        } finally {
            item.addProperty("is_escalated", "false");
            item.addProperty("comments", "");
        }
    }

    @Test
    public void areaManagerOpensTheDealerReportAndItsViews() {
        // The back arrow of the procurement tab leads to the dealer report fragment.
        AppHost host = AccountTest.login("am1", "Area@1234").click("Open menu").menu("nav_procurement").click("iv_back_asm_procurement_tab");
        assertTrue(host.screen().contains("PowerBIFragment"));
        String url = shadowOf((android.webkit.WebView) host.find("webview")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("/powerbi/home/embedstockreport?Date=")
                && url.contains("&AMId=201&dealercode="));
        // Both RDR buttons open MTeamsLogin. Only the MEETING_TYPE extra differs: "setRDR" or
        // "startRDR".
        assertTrue(host.click("tvSetRDR").activity() instanceof MTeamsLogin);
        assertEquals("setRDR", host.activity().getIntent().getStringExtra(AppConstants.MEETING_TYPE));
        assertEquals("startRDR", host.back().click("tvStartRDR").activity().getIntent().getStringExtra(AppConstants.MEETING_TYPE));
        assertTrue(host.back().screen().contains("PowerBIFragment"));
        // The list menu switches to the stock, sales-lead and procurement-lead views. Each view's
        // back arrow returns to the report before the next choice.
        assertTrue(host.click("iv_list_menu").click("Stock").screen().contains("StockFragment"));
        assertTrue(host.click("iv_back_asm_tab_stock_fragment").click("iv_list_menu").click("Sales Leads").screen().contains("LeadsFragmentSection"));
        assertTrue(host.click("iv_back_asm_leads_tab").click("iv_list_menu").click("Procurement Leads").screen().contains("ProcurementTAB"));
    }

    @Test
    public void salesFiguresOpenTheSalesList() {
        AppHost host = landing().click("lldownarrow").click("txtviewdetails").click("nav_sales_and_leads").click("btnSalesLeads");
        assertTrue(host.texts().contains("tvNonWarrantySales: Non-Warranty Sales (2)"));
        host.click("tvNonWarrantySales");
        assertTrue(host.screen().contains("RDMSalesListFragmentNew"));
        // the month's sales without warranty, latest first
        assertTrue(host.texts().contains("tvMake: Honda\n  tvModelVariant: City V CVT") && host.texts().contains("XUV500 W8"));
        assertFalse(host.texts().contains("Swift VXI"));
        host.click("btnWarrantySales");
        // The warranty tab lists today's sale, dated with the same getTodayDate() value.
        assertTrue(host.texts().contains("tvDateTime: " + CommonMethods.getTodayDate() + "\n  tvMake: Maruti Suzuki\n  tvModelVariant: Swift VXI"));
        assertFalse(host.texts().contains("City V CVT"));
        assertTrue("the hub outlives a rotation", host.rotate().activity() instanceof RDMHomeActivity);
    }

    @Test
    public void rdrFormLeftUnfinishedIsKeptAsDraft() throws Exception {
        Data data = data();
        try {
            // One field is filled, the form moves on a section, and back leaves it unfinished,
            // which stores a draft for the dealer.
            AppHost host = fill(landing().click("lldownarrow").click("fillRDR"), "layoutSelfProcurement/editTextFullLayout", "4").click("buttonNext");
            assertTrue(host.back().activity() instanceof RDMLandingPage);
            JsonObject draft = data.find("rdr_drafts", "dealer_code", "D1001");
            assertEquals("4", Data.text(draft.getAsJsonObject("procurement"), "selfProcurement"));
            // Only the parts reached are kept: the draft holds procurement but no "stack" entry.
            assertFalse(draft.has("stack"));
            // the dealer's form opens again with what was entered
            assertEquals("4", text(host.click("fillRDR"), "layoutSelfProcurement/editTextFullLayout"));
        } finally {
            // Deletes every draft, so the next opening of the form starts empty.
            data.table("rdr_drafts").forEach(f -> data.delete("rdr_drafts", f));
        }
    }

    /** am1's hub of Sunrise Motors on the given tab. */
    static AppHost hub(String tab) {
        // Same path as the other hub tests: expand the first dealer, open its details, then pick
        // the tab.
        return landing().click("lldownarrow").click("txtviewdetails").click(tab);
    }

    @Test
    public void aBookingRaisesTheBookedFigureAndIsListed() throws Exception {
        // A deep copy is taken before the booking changes the stock record.
        JsonObject dzire = data().find("stocks", "registration_number", "MH12UV7788"), kept = dzire.deepCopy();
        try {
            // The dealer books the car and logs out before the area manager logs in through hub().
            AccountTest.login("dealer1", "Dealer@123").click("Stock").click("MH12UV7788").click("Book Stock")
                    .click("saleexetv").click("Arjun Rao").type("sellingpricetv", "600000").click("booknowbtn").click("Open menu").menu("nav_logout");
            // the seed's booking of this month (Swift ZXI) and this one; the Creta was booked last month
            AppHost host = hub("nav_proc_and_stock").click("btnStocks");
            assertTrue(host.texts().contains("tvTotalBookedStocks: Booked Stocks(2)"));
            host.click("tvTotalBookedStocks");
            assertTrue(host.texts().contains("tvModelVariant: Swift ZXI") && !host.texts().contains("Creta"));
            assertTrue(host.click("Dzire VXI").screen().contains("RDMStockDetailsFragment"));
        } finally {
            // The keys are copied before removal so the loop does not iterate over the set it
            // changes. The same object is then refilled from the copy, keeping the instance the
            // store holds.
            for (String key : new java.util.ArrayList<>(dzire.keySet())) dzire.remove(key);
            kept.entrySet().forEach(e -> dzire.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void aWalkInAddedTodayIsCountedFoundAndOpensAsAWebLeadDoes() throws Exception {
        Data data = data();
        int leads = data.table("private_leads").size();
        String today = CommonMethods.getTodayDate();
        // substring(0, 7) is the year-month prefix of today's date, so this counts the dealer's
        // leads of the current month.
        long walkIns = data.table("private_leads").stream().filter(l -> Data.text(l, "dealer_id").equals("D1001")
                && Data.text(l, "lead_date2").startsWith(today.substring(0, 7))).count();
        try {
            // The dealer adds a walk-in lead, accepting both date pickers with OK at their initial
            // dates, then logs out.
            AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_add_lead").click("leadtypetv").click("Sales")
                    .click("lead_vehicle_private").click("leaddatetv").click("OK").click("leadstatustv").click("Walk-in")
                    .type("cusnametv", "Rahul Sen").type("cusmobiletv", "9876543210").click("citytv").click("Mumbai").click("maketv")
                    .click("Maruti Suzuki").click("Swift VXI").click("colortv").click("White").type("cusbudgettv", "600000")
                    .click("follwdatetv").click("OK").click("exeinfotv").click("Arjun Rao").click("add_savebtn").click("Open menu").menu("nav_logout");
            AppHost host = hub("nav_sales_and_leads").click("btnWalkinLeads");
            // The figure is the month's seeded walk-ins plus the lead just added.
            assertTrue(host.texts().contains("tvWalkInLeadsOMS: " + (walkIns + 1)));
            // a search that finds nothing says so, and the next one finds again
            host.click("tvWalkIn").click("llLeadSearchIV").type("etLeadSearchQ", "zzz");
            assertTrue(host.screen().contains("toast: No leads found"));
            host.type("etLeadSearchQ", "rahul");
            // The follow-up date is expected as today, in "dd MMM yyyy" with English month names,
            // because its picker was accepted unchanged.
            String due = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
            assertTrue(host.texts().contains("name: Rahul Sen\n  textView12: Walk-in\n  veh_make: Maruti Suzuki\n  veh_model: Swift\n  follow_up_date_leads: " + due));
            host.click("Rahul Sen");
            assertTrue(host.texts().contains("leads_details_name: Rahul Sen\n  leads_details_hot: Walk-In\n  leads_details_num: 9876543210")
                    && host.texts().contains("leads_details_model_name: Swift VXI"));
            // A web lead opens in the same details screen as the walk-in.
            host.back().click("web_leads").click("Amit Verma");
            assertTrue(host.texts().contains("leads_details_name: Amit Verma\n  leads_details_hot: Hot\n  leads_details_num: 9811100001")
                    && host.texts().contains("leads_details_model_name: Swift VXI"));
        } finally {
            while (data.table("private_leads").size() > leads) data.delete("private_leads", data.table("private_leads").get(leads));
        }
    }

    @Test
    public void backReturnsToTheTabLeftBefore() {
        // Back from the procurement tab returns to the meetings tab opened first.
        AppHost host = hub("nav_meetings").click("nav_proc_and_stock").back();
        assertTrue(host.screen().contains("EventListFragment"));
        // the tab left by back is no longer in the history
        assertTrue(host.click("nav_sales_and_leads").back().screen().contains("EventListFragment"));
    }

    @Test
    public void salesAndLeadsTabOutlivesARotation() {
        AppHost host = hub("nav_sales_and_leads");
        // The header of the chosen dealer survives the activity being recreated.
        assertTrue(host.rotate().texts().contains("tvRdrHeaderTitle: Sunrise Motors"));
    }

    @Test
    public void theSearchIconFiltersTheLeadsAndShowsTheQuery() {
        // ivNewLeadFilterSearch applies the typed query, which the list then shows in
        // tvSearchQuery.
        AppHost host = hub("nav_sales_and_leads").click("tvTotalWebLeads").click("llLeadSearchIV")
                .type("etLeadSearchQ", "amit").click("ivNewLeadFilterSearch");
        assertTrue(host.texts().contains("tvSearchQuery: amit") && !host.texts().contains("name: Priya Nair"));
    }
}
