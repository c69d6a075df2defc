/*
 * Drives the app's number-plate scanning screens in a Robolectric host and checks both what the
 * screens show and what the local back end stores. A test logs in through AccountTest.login and
 * opens the LPR entry from the drawer. It feeds plates to the simulated camera through scan, stops
 * the scan to reach StockActivity, then submits to reach StockReconciliationReport. Afterwards
 * scansOf reads the back end's lpr_scans table, and SqlAdapterForDML's LPR list count shows
 * whether the scans were kept on the device.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.videoAppSpecific.SqlAdapterForDML;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import albevan.StockActivity;
import albevan.StockReconciliationReport;
import server.BackEnd;

/** Number-plate scanning (LPR) of a dealer's stock and its reconciliation (JOBS J). */
@RunWith(RobolectricTestRunner.class)
public class LprTest {

    /** Starts a scan on the camera screen and shows the camera these plates. */
    private static AppHost scan(AppHost host, String... plates) {
        // The scan is started before any plate is shown, and the plates reach the camera in
        // argument order, duplicates included; the host is returned so callers can chain the stop
        // click.
        host.click("actOnBoardCamera_tvStarScans");
        for (String plate : plates) host.camera(plate);
        return host;
    }

    /**
     * Keeps the lpr_scans rows whose dealer_code equals dealer, in table order; with Gson, a row
     * lacking dealer_code makes get return null and getAsString throw a NullPointerException.
     */
    private static List<JsonObject> scansOf(String dealer) throws Exception {
        List<JsonObject> scans = new ArrayList<>();
        for (JsonObject scan : BackEnd.startLocal().data.table("lpr_scans")) {
            if (dealer.equals(scan.get("dealer_code").getAsString())) scans.add(scan);
        }
        return scans;
    }

    @Test
    public void dealerScansHisStockAndSubmitsItForReconciliation() throws Exception {
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_lpr").click("beginscan");
        SeekBar zoom = (SeekBar) host.find("SeekBarZoomIndex");
        // Setting 2 first makes the move to 0 a real change, so the slider's listener fires for
        // position 0 rather than leaving the camera at whatever it started with.
        zoom.setProgress(2);
        zoom.setProgress(0);
        // Gives the zoom change time to reach the opened camera before its parameters are read.
        host.waitFor(300);
        assertEquals("the slider's start is the widest view", 0, HostDevice.Cameras.opened.getParameters().getZoom());
        // Four reads with MH12AB1234 twice: 4 reads minus 1 repeat gives the 3 distinct plates
        // counted below.
        scan(host, "MH12AB1234", "MH12CD5678", "MH12AB1234", "MH99ZZ0001");
        assertTrue("a plate read twice counts once", host.texts().contains("Scanned: 3"));
        host.click("actOnBoardCamera_tvStopScans");
        assertTrue(host.activity() instanceof StockActivity);
        assertTrue(host.texts().contains("txt_count: - 3"));
        assertNotNull("the plates show their pictures", ((ImageView) host.find("iv_plate_image")).getDrawable());

        // After the removal the count drops from 3 to 2 and MH99ZZ0001 no longer appears, so that
        // plate's row is the one removed.
        host.click("Remove");
        assertTrue(host.texts().contains("txt_count: - 2"));
        assertFalse(host.texts().contains("MH99ZZ0001"));

        host.click("btn_submit");
        assertTrue(host.activity() instanceof StockReconciliationReport);
        String report = host.texts();
        // For this dealer, 2 plates found at the dealership against 14 in OMS gives 14 - 2 = 12
        // discrepancies.
        assertTrue(report, report.contains("countatdealership: 2") && report.contains("countoms: 14") && report.contains("countdiscrepancy: 12"));
        assertTrue(report, report.contains("MH01QR3344  Honda Amaze\nIn OMS, not found at the dealership"));
        // A successful submit leaves no LPR rows on the device, unlike the failed upload below,
        // where 1 row stays.
        assertEquals(0, SqlAdapterForDML.getInstance().getLPRListCount());
        List<JsonObject> scans = scansOf("D1001");
        assertEquals(2, scans.size());
        // plate_image holds a URL; a first read that is not end of stream shows the uploaded
        // picture can be fetched.
        try (InputStream picture = new URL(scans.get(0).get("plate_image").getAsString()).openStream()) {
            assertTrue("the plate picture is in the S3 store", picture.read() >= 0);
        }
    }

    @Test
    public void areaManagerPicksADealerAndScansItsStock() throws Exception {
        // The area manager's dashboard, where he starts, lists his dealers for the picker.
        AppHost host = AccountTest.login("am1", "Area@1234");
        // Picking Highway Cars stores its code D1002 under the dcode key, and the report and
        // stored scans below carry that code.
        host.click("Open menu").menu("nav_lpr").click("select_dealer_tv").click("Highway Cars");
        assertEquals("D1002", CommonMethods.getstringvaluefromkey(host.activity(), "dcode"));
        host.click("startLPR").click("btn_lpr_start");
        scan(host, "MH04EE3333").click("actOnBoardCamera_tvStopScans");
        assertTrue(host.activity() instanceof StockActivity);
        // The plate is read with spaces, yet the report lists it as MH01CC1111 with its stock, so
        // spaces are dropped before matching.
        scan(host.click("Scan more").click("btn_lpr_start"), "MH 01 CC 1111").click("actOnBoardCamera_tvStopScans");
        assertTrue(host.texts().contains("txt_count: - 2"));
        host.click("btn_submit");
        String report = host.texts();
        // 2 plates at the dealership against 3 in OMS gives 1 discrepancy.
        assertTrue(report, report.contains("reconciliation_dealer: D1002") && report.contains("countatdealership: 2")
                && report.contains("countoms: 3") && report.contains("countdiscrepancy: 1"));
        assertTrue("the plate read with spaces is the stock's", report.contains("MH01CC1111  Maruti Suzuki Swift\nAt the dealership and in OMS"));
        assertEquals(2, scansOf("D1002").size());
    }

    @Test
    public void aMisreadPlateIsCorrectedAndScansStayWhenTheUploadFails() {
        AppHost host = AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu("nav_lpr").click("beginscan");
        // Tapping the misread plate opens the correction popup; the four-character MH12 is tried
        // first and must be refused.
        scan(host, "MH12AB12B4").click("MH12AB12B4").type("popupScan_etRegistration", "MH12").click("popupScan_btnYes");
        assertNotNull("a number shorter than a registration is refused", host.dialog());
        // Lower-case input is accepted and shown upper-cased in the preview.
        host.type("popupScan_etRegistration", "mh12ab1234").click("popupScan_btnYes");
        assertTrue(host.texts().contains("itemScanPreview_tvPlate: MH12AB1234"));

        // the session ends before the list opens, so the back end grants no S3 access
        CommonMethods.setvalueAgainstKey(host.activity(), "token", "expired");
        // With the upload refused, submit stays on StockActivity with its message, the plate stays
        // listed and the device keeps its 1 LPR row.
        host.click("actOnBoardCamera_tvStopScans").click("btn_submit");
        assertTrue(host.activity() instanceof StockActivity);
        assertTrue(host.screen().contains("The pictures could not be uploaded"));
        assertTrue(host.texts().contains("tv_plate_number: MH12AB1234"));
        assertEquals(1, SqlAdapterForDML.getInstance().getLPRListCount());
    }

    @Test
    public void onlyDealersAndAreaManagersScanStock() {
        // A sales login's drawer has no LPR entry.
        AppHost host = AccountTest.login("sales1", "Sales@123").click("Open menu");
        assertFalse(host.texts().contains("Stock scan (LPR)"));
    }
}
