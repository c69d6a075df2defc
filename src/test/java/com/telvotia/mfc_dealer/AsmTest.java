/*
 * Checks the screens of the area manager and of the state and zonal heads. Each test logs in
 * through AccountTest.login, drives AppHost and compares what the screen shows with counts worked
 * out directly from the local back end's tables (sales, web_leads, private_leads, stocks). Counts
 * that depend on the date are recomputed from today's date and the seed rows rather than written
 * in. Rows a test adds to the report, target and mail tables are deleted after each test, so the
 * next test starts from the same data.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.ASMFragments.MessageCenter;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.CreateReportActivity;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.DealerDashboardActivity;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.MonthlyTargetActivity;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedDVRExpanded;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.SubmittedWRExpanded;
import com.telvotia.mfc_dealer.Activity.ASM_Reports.WeeklyReport;
import com.telvotia.mfc_dealer.Activity.DealerVisit;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.Fragment.LeadSection.LeadsFragmentSection;
import com.telvotia.mfc_dealer.Fragment.StockFragment;
import com.telvotia.mfc_dealer.Fragment.StockStoreFrag;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.SalesStockTAB;
import com.telvotia.mfc_dealer.SalesStocks.Fragment.WarrantyStocks;
import com.telvotia.mfc_dealer.SalesStocks.Instances.SSFilterSaveInstance;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Helper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import albevan.StockReconciliationReport;
import server.BackEnd;
import server.Data;

/**
 * The area manager's side of the dealer app (JOBS G): dashboards of the AM, state and zonal heads,
 * a dealer's message center and summaries, dealer visit and weekly reports, dealer performance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class AsmTest {

    /**
     * Today as yyyy-MM-dd, fixed once when the class loads. Tests cut it to its first eight
     * characters plus 01 for the month's first day, or to seven characters for the month. They
     * compare these as text with the rows' dates, which orders correctly because the format is
     * zero-padded and fixed-width.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /** Reports, targets and mails made by a test go; the shared back end keeps its seed. */
    @After
    public void forgetReports() throws Exception {
        Data data = BackEnd.startLocal().data;
        // Walks each of the four tables the tests write to. Mails whose subject begins with Sales
        // report are kept; every other row of these tables is deleted, so later tests can take
        // rows by index.
        for (String table : new String[]{"dealer_visits", "weekly_reports", "monthly_targets", "mails"}) {
            for (JsonObject row : data.table(table)) {
                if (!table.equals("mails") || !Data.text(row, "subject").startsWith("Sales report")) data.delete(table, row);
            }
        }
    }

    /**
     * Logs in as the area manager and clicks a dealer by the name shown on his dashboard, which
     * opens that dealer's message center.
     */
    static AppHost dealer(String name) {
        return AccountTest.login("am1", "Area@1234").click(name);
    }

    private static Data data() throws Exception {
        return BackEnd.startLocal().data;
    }

    /**
     * The fragment now in the shell's fillLayout container, where the dashboard's taps place their
     * screens. It works only while MainActivity is on top; otherwise the cast fails.
     */
    private static Fragment shown(AppHost host) {
        return ((MainActivity) host.activity()).getSupportFragmentManager().findFragmentById(R.id.fillLayout);
    }

    /**
     * Counts the rows through the adapter, so rows not laid out on screen still count.
     */
    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Takes the last row of mails as the newest. It renders recipient, subject and body on three
     * lines so one string can be searched or prefix-matched.
     */
    private static String lastMail() throws Exception {
        JsonObject mail = data().table("mails").get(data().table("mails").size() - 1);
        return Data.text(mail, "to") + "\n" + Data.text(mail, "subject") + "\n" + Data.text(mail, "body");
    }

    @Test
    public void areaManagersDashboardListsHisDealersSearchesAndMails() throws Exception {
        AppHost host = AccountTest.login("am1", "Area@1234");
        String texts = host.texts();
        assertTrue(texts, texts.contains("dealearName: Sunrise Motors") && texts.contains("dealearName: Highway Cars"));
        assertFalse("another AM's dealer", texts.contains("Metro Bikes"));
        // Sums the warranty amounts of this dealer's sales from the first of the month on, the
        // month-to-date figure the tile must show.
        long warranty = 0;
        for (JsonObject sale : data().table("sales")) {
            if (Data.text(sale, "dealer_code").equals("D1001") && Data.text(sale, "sold_date").compareTo(TODAY.substring(0, 8) + "01") >= 0) {
                warranty += sale.get("warranty_amount").getAsLong();
            }
        }
        assertTrue(texts, texts.contains("twsr_tv: T.W.S.R.(MTD): " + warranty));
        // Logging in also fills Helper.dealerCode with the manager's dealer codes, in this order.
        assertEquals("the reports' and LPR's dealer lists", Arrays.asList("D1001", "D1002"), Helper.dealerCode);

        // The search matches part of the name regardless of case: high keeps Highway Cars and
        // drops the other dealer.
        host.click("searchicon").type("searchEdit", "high");
        assertFalse(host.texts().contains("Sunrise Motors"));
        assertTrue(host.texts().contains("Highway Cars"));

        // The mail action sits in the options or toolbar menu and asks for confirmation first. The
        // mail sent is then the last row of mails.
        host.menu("asm_mail");
        assertTrue(host.texts().contains("Are you sure you want to send mail?"));
        host.click("Confirm");
        assertTrue(host.texts(), host.texts().contains("Dashboard of 2 dealers sent to vikram.shah@mail.example"));
        assertTrue(lastMail(), lastMail().startsWith("vikram.shah@mail.example\nDealer dashboard\nD1001, Sunrise Motors"));
    }

    @Test
    public void aDealersMessageCenterOpensTheScreenOfEachMessage() throws Exception {
        AppHost host = dealer("Sunrise Motors");
        assertTrue(shown(host) instanceof MessageCenter);
        assertEquals("D1001", CommonMethods.getstringvaluefromkey(host.activity(), "dealer_code"));
        // Counts this dealer's used car sales web leads created on yesterday's date by the device
        // calendar, the number the first message must show.
        int yesterday = 0;
        for (JsonObject lead : data().table("web_leads")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            if (Data.text(lead, "dispatched.target_id").equals("D1001") && Data.text(lead, "leads.lead_type").equals("USEDCARSALES")
                    && Data.text(lead, "leads.created_at").startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()))) yesterday++;
        }
        assertTrue(host.texts(), host.texts().contains("message_count: " + yesterday + "\n  message_title: Used Car Sales Leads Created yesterday"));

        // Each message title paired with the fragment class it must open.
        Object[][] opens = {{"Total Warranty Sales Within Week", SalesStockTAB.class}, {"Used Car Sales Leads without Followup", LeadsFragmentSection.class},
                {"Booked Stock in last 2 weeks", StockFragment.class}};
        for (Object[] message : opens) {
            ((MainActivity) host.activity()).switchContent(R.id.fillLayout, new MessageCenter());
            // The message center is put back into fillLayout before each click, because the
            // previous click replaced it. Settle runs that fragment transaction so the title can
            // be found.
            host.settle().click((String) message[0]);
            assertTrue(message[0] + " opens " + shown(host), ((Class<?>) message[1]).isInstance(shown(host)));
            // The warranty message also stores Pstatus as Warranty, so the sales tab opens on
            // warranty sales.
            if (shown(host) instanceof SalesStockTAB) assertEquals("on its warranty sales", "Warranty", CommonMethods.getstringvaluefromkey(host.activity(), "Pstatus"));
        }
    }

    @Test
    public void leadSummaryOfARangeOpensTheLeadsOfAStatus() throws Exception {
        AppHost host = dealer("Sunrise Motors").click("Leads");
        // the range: from three days ago (start picker) to today (end picker, which reloads)
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -3);
        // The picker dialogs' buttons are clicked directly, not through AppHost, so settle must be
        // called afterwards to run the looper and the reload.
        host.click("llstart");
        ((DatePickerDialog) host.dialog()).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DATE));
        ((DatePickerDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle().click("llend");
        ((DatePickerDialog) host.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // The expected counts are this dealer's used car sales web leads created on or after the
        // start day, and of those the ones dispatched as hot. Only the date part of created_at is
        // compared.
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(from.getTime());
        int total = 0, hot = 0, walkIns = 0;
        for (JsonObject lead : data().table("web_leads")) {
            String created = Data.text(lead, "leads.created_at").substring(0, 10);
            if (Data.text(lead, "dispatched.target_id").equals("D1001") && Data.text(lead, "leads.lead_type").equals("USEDCARSALES")
                    && created.compareTo(start) >= 0) {
                total++;
                if (Data.text(lead, "dispatched.status").equals("hot")) hot++;
            }
        }
        // Walk-in leads come from private_leads. Here created_at is compared whole, which still
        // works against a yyyy-MM-dd start, because a longer string sorts after its own prefix.
        for (JsonObject lead : data().table("private_leads")) {
            if (Data.text(lead, "dealer_id").equals("D1001") && Data.text(lead, "lead_type").equals("sales") && Data.text(lead, "created_at").compareTo(start) >= 0) walkIns++;
        }
        String texts = host.texts();
        assertTrue(texts, texts.contains("txtstart: " + start) && texts.contains("txtend: " + TODAY));
        // Each summary row shows its count on the line just above its label, hence both lines in
        // one expected string.
        assertTrue(texts, texts.contains("default_id_title: " + total + "\n  default_id_options: Total Web Leads"));
        assertTrue(texts, texts.contains("default_id_title: " + hot + "\n  default_id_options: hot"));
        assertTrue(texts, texts.contains("private_leads_title: " + walkIns + " Walk-in Leads"));

        // Clicking the hot label opens the leads list filtered to that status, so its row count
        // must equal the hot count.
        host.click("hot");
        assertTrue(shown(host) instanceof LeadsFragmentSection);
        assertEquals(hot, rows(host.find("normal_leads_recycler")));
        assertTrue(host.texts().contains("leads_followup_history_warmorcold: Hot"));
    }

    @Test
    public void salesSummaryOpensTheSalesOfAWarrantyTypeInTheRange() throws Exception {
        AppHost host = dealer("Sunrise Motors").click("Sales");
        String monthStart = TODAY.substring(0, 8) + "01";
        int total = 0, standard = 0;
        for (JsonObject sale : data().table("sales")) {
            // Counts this month's sales of the dealer and, among them, those with Standard
            // warranty.
            if (!Data.text(sale, "dealer_code").equals("D1001") || Data.text(sale, "sold_date").compareTo(monthStart) < 0) continue;
            total++;
            if (Data.text(sale, "warranty_type").equals("Standard")) standard++;
        }
        assertTrue(host.texts(), host.texts().contains("totalsalescount: " + total + " Total sales"));
        host.click("Standard");
        assertTrue(shown(host) instanceof SalesStockTAB);
        // The sales list's saved filter holds the range under FCUSDATE as start and end joined by
        // @, from the month's first day to today.
        assertEquals("yyyy-MM-dd, as the back end compares", monthStart + "@" + TODAY, SSFilterSaveInstance.getInstance().getSavedatahashmap().get("FCUSDATE"));
        // Only the WarrantyStocks tab among the sales tab's child fragments is checked against the
        // Standard count.
        for (Fragment tab : shown(host).getChildFragmentManager().getFragments()) {
            if (tab instanceof WarrantyStocks) assertEquals(standard, rows(tab.getView().findViewById(R.id.proc_recyclerView)));
        }
        assertEquals("Warranty", CommonMethods.getstringvaluefromkey(host.activity(), "Pstatus"));
    }

    @Test
    public void stockSummaryRowsAndLprTilesOpenTheirScreens() throws Exception {
        AppHost host = dealer("Sunrise Motors").click("Stock");
        // Counts this dealer's unbooked stock posted more than 31 whole days before now. That is
        // 31 × 86400000 = 2,678,400,000 ms, past the int range, hence the long 31L. A car posted
        // 32 days ago counts; one posted 30 days ago does not.
        int old = 0;
        for (JsonObject stock : data().table("stocks")) {
            if (Data.text(stock, "dealer_code").equals("D1001") && Data.text(stock, "is_booked").equals("false")
                    && new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(Data.text(stock, "posted_date")).getTime() < System.currentTimeMillis() - 31L * 86400000) old++;
        }
        assertTrue(host.texts(), host.texts().contains("default_id_title: " + old + "\n  default_id_options: Stock older than 30 days"));
        // Reads the tile's number on the dealer's stock summary. Once the reconciliation report
        // opens, the view of the same id name on that report must show the same number.
        String inOms = ((TextView) host.find("countoms")).getText().toString();
        host.click("In OMS");
        assertTrue(host.activity() instanceof StockReconciliationReport);
        assertTrue(host.texts().contains("reconciliation_dealer: D1001"));
        assertEquals("the tile counts the reconciliation", inOms, ((TextView) host.find("countoms")).getText().toString());

        // Back returns from the report to the summary, whose row opens the stock list.
        host.back().click("Stock older than 30 days");
        assertTrue(shown(host) instanceof StockFragment);
        // The list is checked only on a fragment of exactly StockStoreFrag; subclasses are skipped
        // by the class equality.
        for (Fragment tab : ((MainActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            if (tab.getClass() == StockStoreFrag.class) assertEquals(old, rows(tab.getView().findViewById(R.id.stock_recycler)));
        }
        // its back arrow: the report of the dealer picked, whose menu's Stock lists his cars
        host.click("iv_back_asm_tab_stock_fragment");
        assertTrue(host.texts().contains("tvAllDealersDealerName: Sunrise Motors"));
        // The report's WebView is read through its shadow for the URL it loaded last, which must
        // end with the picked dealer's code.
        String url = shadowOf((android.webkit.WebView) host.find("webview")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&dealercode=D1001"));
        host.click("iv_list_menu").click("Stock");
        for (Fragment tab : ((MainActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            if (tab.getClass() == StockStoreFrag.class) assertEquals(old, rows(tab.getView().findViewById(R.id.stock_recycler)));
        }
    }

    @Test
    public void stateHeadSeesHisAreaManagersDealersAndOpensAFourWheelerOne() {
        AppHost host = AccountTest.login("sm1", "State@123");
        String texts = host.texts();
        assertTrue(texts, texts.contains("tv_header_title: State Head Dashboard"));
        // Dealers are listed under a heading for their area manager, so a heading and its first
        // dealer lie on consecutive lines.
        assertTrue(texts, texts.contains("sectionHeading: Vikram Shah\n  dealearName: Sunrise Motors")
                && texts.contains("sectionHeading: Pooja Nair\n  dealearName: Metro Bikes"));
        host.type("etSearch", "metro");
        assertFalse(host.texts().contains("Sunrise Motors"));
        // Tapping a two-wheeler dealer only shows a toast, whose expected text keeps its two
        // trailing spaces.
        host.click("Metro Bikes");
        assertEquals("2 Wheeler Dealer  ", ShadowToast.getTextOfLatestToast());
        assertFalse("a 2-wheeler dealer has no message center", shown(host) instanceof MessageCenter);
        // Clearing the search brings back the full list, where the four-wheeler dealer opens its
        // message center.
        host.click("ivClearSearch").click("Sunrise Motors");
        assertTrue(shown(host) instanceof MessageCenter);
        assertTrue(host.texts().contains("message_title: Total Warranty Sales Within Week"));
    }

    @Test
    public void zonalHeadSeesStateAndAreaHeadingsAndOpensADealer() {
        AppHost host = AccountTest.login("zm1", "Zonal@123");
        String texts = host.texts();
        assertTrue(texts, texts.contains("tv_header_title: Zonal Head Dashboard"));
        // The zonal view heads each group with the state head and the area manager, joined by an
        // arrow.
        assertTrue(texts, texts.contains("sectionHeading: Neha Joshi --> Vikram Shah") && texts.contains("sectionHeading: Neha Joshi --> Pooja Nair"));
        host.click("Highway Cars");
        assertTrue(shown(host) instanceof MessageCenter);
        assertEquals("D1002", CommonMethods.getstringvaluefromkey(host.activity(), "dealer_code"));
    }

    /** Fills the point on screen of the dealer visit report. */
    private static AppHost point(AppHost host, String focus, String discussed) {
        // Picks the focus area from its dropdown, then types the three texts. The action plan is
        // built from the discussed text so each point stays distinct.
        return host.click("focus_area_dd").click(focus).type("points_discussed", discussed).type("action_planned", "Plan " + discussed)
                .type("responsibility_tv", "Dealer");
    }

    @Test
    public void dealerVisitReportIsSubmittedWithItsPlaceListedOpenedAndMailed() throws Exception {
        // Sets a GPS fix and grants fine location before the visit screen starts, so the saved
        // report carries a latitude of 18.52.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        AppHost host = AccountTest.login("am1", "Area@1234").click("Visit Report");
        assertTrue(host.activity() instanceof DealerVisit);
        host.click("spinnerDealer").click("Sunrise Motors");
        point(host, "Stock Count", "Stock of 12 cars").click("dvr_next_btn");
        assertEquals("Point Discussed 1 is Completed", ShadowToast.getTextOfLatestToast());
        // Find skips views that are not shown, so a hidden submit button counts as absent.
        assertNull("three points are needed", host.find("dvr_sumbit_btn"));
        point(host, "Sales Discussion", "Sales target").click("dvr_next_btn");
        point(host, "Finance Discussion", "Finance cases").click("dvr_sumbit_btn");
        // The popup confirms the submission. The visit is then the first row of dealer_visits,
        // because the After method emptied that table.
        host.click("popup_submit");
        assertTrue(host.texts(), host.texts().contains("Data Inserted Successfully"));
        JsonObject visit = data().table("dealer_visits").get(0);
        assertEquals("D1001", Data.text(visit, "dealer_code"));
        assertEquals(3, visit.getAsJsonArray("points").size());
        assertEquals("18.52", Data.text(visit, "latitude"));
        // The follow-up date, left unchanged, is the day after today by the device calendar.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals("the calendar's tomorrow", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()), Data.text(visit, "follow_up_date"));

        // From the success dialog to the submitted reports, filtered to the dealer; View opens the
        // first match.
        host.click("OK").click("Submitted DVR").click("select_dealer").click("Sunrise Motors");
        assertTrue(host.texts(), host.texts().contains("wr_cname_tv: Sunrise Motors"));
        host.click("View");
        assertTrue(host.activity() instanceof SubmittedDVRExpanded);
        assertTrue(host.texts().contains("points_discussed: Stock of 12 cars"));
        // The expanded report pages through its points with the same next button, so the second
        // page shows the second focus area.
        assertTrue(host.click("dvr_next_btn").texts().contains("focus_area_dd: Sales Discussion"));
        // Back to the list, then Email and its confirmation. The mail lists each point as focus,
        // discussed, plan, responsibility and date, joined by bars.
        host.click("createRepo_backbtn").click("Email").click("Confirm");
        assertTrue(host.texts().contains("Email sent Sucessfully"));
        assertTrue(lastMail(), lastMail().contains("Stock Count | Stock of 12 cars | Plan Stock of 12 cars | Dealer | " + TODAY));
    }

    @Test
    public void dealerVisitPointsNeedEveryField() {
        // Next with nothing filled is refused first for the missing dealer. With a dealer and
        // focus area chosen, it is refused for the missing discussed text, and the point number
        // stays at 1.
        AppHost host = AccountTest.login("am1", "Area@1234").click("Visit Report").click("dvr_next_btn");
        assertEquals("Select Dealer", ShadowToast.getTextOfLatestToast());
        host.click("spinnerDealer").click("Sunrise Motors").click("focus_area_dd").click("Stock Count").click("dvr_next_btn");
        assertEquals("Enter Points discussed", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("point_tv: Point Discussed 1"));
    }

    /** Opens a new weekly report on Sunrise Motors and fills every field but those given. */
    private static AppHost newWeeklyReport(AppHost host, String... leftEmpty) {
        // Chooses the dealer on the weekly report screen and opens a new report, which must be the
        // report form.
        host.click("Weekly Report").click("select_dealer_tv").click("Sunrise Motors").click("Create new");
        assertTrue(host.activity() instanceof CreateReportActivity);
        // The four choice fields are given their text directly, found by id name, instead of going
        // through their pickers.
        for (String[] choice : new String[][]{{"zone_selectview", "West"}, {"dealer_category_selectview", "RD"}, {"cr_stockrefreshedsv", "Yes"},
                {"royalty_select_tv", "Yes"}}) {
            ((TextView) host.activity().findViewById(host.activity().getResources().getIdentifier(choice[0], "id", host.activity().getPackageName())))
                    .setText(choice[1]);
        }
        // Gives every EditText under layout_WR a value, except the id names the caller leaves
        // empty. These setText calls do not settle, so settle follows.
        fill(host.activity().findViewById(R.id.layout_WR), Arrays.asList(leftEmpty));
        return host.settle();
    }

    private static void fill(View v, java.util.List<String> leftEmpty) {
        // A field whose input type is exactly plain number gets 4; any other gets Pune. A number
        // field with extra flags, such as decimal, does not equal TYPE_CLASS_NUMBER and so gets
        // Pune too.
        if (v instanceof EditText && v.getId() > 0 && !leftEmpty.contains(v.getResources().getResourceEntryName(v.getId()))) {
            ((EditText) v).setText(((EditText) v).getInputType() == android.text.InputType.TYPE_CLASS_NUMBER ? "4" : "Pune");
        }
        // Recurses into child views; the loop condition ends at views that are not groups.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            fill(((android.view.ViewGroup) v).getChildAt(i), leftEmpty);
        }
    }

    @Test
    public void weeklyReportIsDraftedSubmittedListedOpenedAndMailed() throws Exception {
        // Saving the filled report returns to the weekly report list, where the draft shows for
        // the dealer.
        AppHost host = newWeeklyReport(AccountTest.login("am1", "Area@1234")).click("week_save_btn");
        assertTrue(host.activity() instanceof WeeklyReport);
        assertTrue(host.texts(), host.texts().contains("wr_cname_tv: Sunrise Motors"));
        host.click("wr_submit_btn");
        assertEquals("Successfully Submited", ShadowToast.getTextOfLatestToast());
        JsonObject report = data().table("weekly_reports").get(0);
        // Every plain number field holds 4, so the expected 8, 20 and later 16 are multiples of
        // that 4.
        assertEquals("8", Data.text(report, "total_sales"));
        assertEquals("20", Data.text(report, "total_procurement"));

        host.click("createRepo_backbtn").click("Submitted WR").click("select_dealer").click("Sunrise Motors");
        assertTrue(host.texts(), host.texts().contains("wr_cname_tv: Sunrise Motors"));
        host.click("View");
        assertTrue(host.activity() instanceof SubmittedWRExpanded);
        assertTrue(host.texts(), host.texts().contains("cr_totalet: 8") && host.texts().contains("cr_current_stocket: 16"));
        host.click("createRepo_backbtn").click("Email").click("Confirm");
        assertTrue(host.texts().contains("Email sent Sucessfully"));
        assertTrue(lastMail(), lastMail().contains("Weekly report Sunrise Motors"));
    }

    @Test
    public void weeklyReportsAreCompleteAndOneADealerAWeek() throws Exception {
        // With cr_cptet left empty the draft still saves, but submitting it is refused and the
        // draft stays.
        AppHost host = newWeeklyReport(AccountTest.login("am1", "Area@1234"), "cr_cptet").click("week_save_btn").click("wr_submit_btn");
        assertEquals("some field data missing.", ShadowToast.getTextOfLatestToast());
        assertTrue("the draft stays", host.texts().contains("wr_cname_tv: Sunrise Motors"));
        // A second draft for the same dealer in the same week is refused at save, until the first
        // is deleted from the list.
        newWeeklyReport(host).click("week_save_btn");
        assertEquals("A report on this dealer for this week is already saved.", ShadowToast.getTextOfLatestToast());
        host.click("createRepo_backbtn").click("delete").click("Confirm");
        assertFalse(host.texts().contains("wr_cname_tv: Sunrise Motors"));
        // The create screen's submitBtn submits without a draft. A second direct submit, and
        // submitting all saved reports from the list, are both refused as already submitted.
        newWeeklyReport(host).click("submitBtn");
        assertEquals("1 weekly reports submitted", ShadowToast.getTextOfLatestToast());
        newWeeklyReport(host).click("submitBtn");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("is already submitted"));
        host.click("week_save_btn").click("wr_submitallrpts");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("is already submitted"));
        assertTrue("a refused report stays saved", host.texts().contains("wr_cname_tv: Sunrise Motors"));
    }

    @Test
    public void dealerPerformanceIsMeasuredAgainstTheMonthlyTargets() throws Exception {
        // The performance dashboard is opened from the shell's drawer for the dealer picked.
        AppHost host = dealer("Highway Cars").click("Open menu").menu("nav_dealer_dashboard");
        assertTrue(host.activity() instanceof DealerDashboardActivity);
        String month = TODAY.substring(0, 7);
        // This dealer's sales in the current month: the left-hand number of the plan tile. The
        // right-hand number is the target, 0 while none is set.
        int sold = 0;
        for (JsonObject sale : data().table("sales")) {
            if (Data.text(sale, "dealer_code").equals("D1002") && Data.text(sale, "sold_date").startsWith(month)) sold++;
        }
        assertTrue(host.texts(), host.texts().contains("dealer_tv: Highway Cars") && host.texts().contains("countsalesplan: " + sold + " / 0"));

        // An empty target form is refused, starting with opening stock.
        host.click("fab").click("submitBtn");
        assertTrue(host.activity() instanceof MonthlyTargetActivity);
        assertEquals("Enter Opening stock", ShadowToast.getTextOfLatestToast());
        // Each type call settles, so the derived fields update between entries.
        String[][] targets = {{"openStocks_ev", "10"}, {"salesplan_ev", String.valueOf(sold + 1)}, {"proc_plan_ev", "5"}, {"warranty_unit_ev", "2"},
                {"warranty_values_ev", "20000"}, {"walkins_ev", "10"}, {"debtor_warranty_unit_ev", "1"}, {"debtor_roi_ev", "12"}, {"proc_iep_ev", "2"},
                {"proc_ncd_ev", "1"}, {"proc_cpt_ev", "2"}, {"month_subcategory_ev", "Gold"}, {"omslead_ev", "20"}, {"omsleadsconv_tv", "4"}};
        for (String[] t : targets) host.type(t[0], t[1]);
        // The expected closing stock is 15 - sold - 1, that is opening 10 plus procurement plan 5
        // minus sales plan sold + 1; with 3 sold, 10 + 5 - 4 = 11. The expected conversion 20 is 4
        // of 20 leads as a percentage.
        assertTrue(host.texts(), host.texts().contains("closing_stock_tv: " + (15 - sold - 1)) && host.texts().contains("oms_conv: 20"));
        host.click("submitBtn");
        assertTrue(host.activity() instanceof DealerDashboardActivity);
        assertTrue(host.texts(), host.texts().contains("countsalesplan: " + sold + " / " + (sold + 1)));
        // The target set is sold + 1, one above what was achieved, so the tile must show the
        // below-target colour.
        assertEquals("below its target", R.color.graph_yellow, colour(host.find("colorcodesalesplan")));
    }

    /**
     * Maps the view's background colour back to which of four colour resources it equals,
     * returning 0 for none. The background must be a ColorDrawable, or the cast fails.
     */
    private static int colour(View v) {
        int shown = ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
        for (int id : new int[]{R.color.graph_yellow, R.color.asm_green, R.color.asm_red, R.color.grey}) {
            if (v.getResources().getColor(id) == shown) return id;
        }
        return 0;
    }
}
