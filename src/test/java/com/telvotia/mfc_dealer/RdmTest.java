package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.RDR.ViewDetailedListing;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rdm.NotificationActivity;
import server.BackEnd;
import server.Data;
import solrarex.activity.RDMLandingPage;
import solrarex.activity.TutorialOne;
import solrarex.rdrform.ui.RDMHomeActivity;

/** The RDM side of an area manager (JOBS H): landing page, dashboards, dealer hub, RDR form, figures, lists, warnings. */
@RunWith(RobolectricTestRunner.class)
public class RdmTest {

    /** am1 logged in, through the tutorials, on the landing page with the day's reminder closed. */
    static AppHost landing() {
        AppHost host = AccountTest.login("am1", "Area@1234");
        assertTrue(host.activity() instanceof TutorialOne);
        for (int i = 0; i < 5; i++) host.click("tutonext");
        assertTrue(host.activity() instanceof RDMLandingPage);
        assertTrue(host.texts().contains("There are 3 tasks which are pending"));
        return host.click("btn_cancel");
    }

    static Data data() throws Exception {
        return BackEnd.startLocal().data;
    }

    @Test
    public void landingPageShowsTheDashboardNotificationsAndLogsOut() {
        AppHost host = landing();
        String screen = host.texts();
        assertTrue(screen.contains("greencount: 1") && screen.contains("ambercount: 0") && screen.contains("redcount: 1"));
        assertTrue(screen.contains("metricName: Total Sales\n  target: 60\n  actual: 33\n  percenatge: 55"));
        assertTrue(screen.contains("metricName: Zero Sales Dealers\n  target: 2\n  actual: 1\n  percenatge: 50"));

        host.menu("notificationicon");
        assertTrue(host.activity() instanceof NotificationActivity);
        assertTrue(host.texts().contains("3 action items of your dealers are pending"));
        assertTrue(host.click("llPendingTasks").activity() instanceof ViewDetailedListing);
        host.back().back();

        host.click("Open menu");
        assertTrue(host.texts().contains("Vikram Shah") && host.texts().contains("appversiontxt: App version : 7.0.5"));
        host.menu("rdr_menu_logout").click("yes");
        assertTrue(host.activity() instanceof LoginActivity);
        assertEquals("", CommonMethods.getToken("token"));
    }

    @Test
    public void dealerRowCallsEmailsAndTurnsNonOperationalAndBack() throws Exception {
        AppHost host = landing().click("lldownarrow").click("moreoptions").click("Call");
        assertTrue(host.texts().contains("calldata: Meena Iyer | CRE\n  pohnenumber: 9800000011"));
        host.find("buttoncall").performClick();
        Intent call = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9800000011", call.getDataString());

        host.settle().click("moreoptions").click("Email report");
        List<JsonObject> mails = data().table("rdr_emails");
        assertEquals("D1001", Data.text(mails.get(mails.size() - 1), "dealer_code"));
        assertEquals("am1", Data.text(mails.get(mails.size() - 1), "to"));

        JsonObject dealer = data().find("rdr_dealers", "dealer_code", "D1001");
        try {
            host.click("moreoptions").click("Mark non-operational");
            assertEquals("No", Data.text(dealer, "is_operational"));
            assertTrue(host.texts().contains("txtdealername: Sunrise Motors\n  txttype: 4 Wheeler\n  txtdealerstatus: Completed"));
            host.click("moreoptions");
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
        AppHost host = landing().click("lldownarrow").click("txtviewdetails");
        assertTrue(host.activity() instanceof RDMHomeActivity);
        assertTrue(host.screen().contains("SolraRexDashboard"));
        assertTrue(host.texts().contains("tvRdrHeaderTitle: Sunrise Motors"));
        assertTrue(host.click("nav_meetings").screen().contains("EventListFragment"));
        assertTrue(host.click("nav_proc_and_stock").screen().contains("ProcAndSalesFragment"));
        assertTrue(host.click("nav_sales_and_leads").screen().contains("RDMSalesAndLeadsFragment"));
        assertTrue(host.click("nav_rdm_form").screen().contains("RDMFormFragment"));
        host.click("arrow");
        assertTrue(host.screen().contains("ASMDealerFragment"));
        host.click("Highway Cars");
        assertTrue(host.texts().contains("tvRdrHeaderTitle: Highway Cars"));
        assertEquals("D1002", CommonMethods.getToken("dealer_code"));
    }
}
