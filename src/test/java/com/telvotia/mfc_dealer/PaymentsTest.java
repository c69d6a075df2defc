/*
 * Exercises the warranty balance top-up, the re-report of a payment the back end has not yet
 * recorded, and the payments ledger screen. The gateway's answer is played by gatewayPays; without
 * it a top-up ends as unpaid. A payment waiting to be reported is held in the txnid token, which
 * Home reports again. ledgerSize counts the dealer's rows in the local back end's payments table.
 * After each test, rows whose gateway transaction id starts with PGTEST are deleted, so the next
 * test's counts start from the fixture rows.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sdc.mfcpaymentgateway.PaymentResponse;
import com.telvotia.mfc_dealer.Activity.OfflinePaymentDetails;
import com.telvotia.mfc_dealer.Activity.PaymentActivity;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.BackEnd;
import server.Data;

/** The warranty top-up through the payment gateway, its re-report, and the payments ledger (JOBS B2, B3). */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    /** The ledger rows the tests add, taken out again after each test. */
    @After
    public void removeTestPayments() throws Exception {
        // Only ids starting with PGTEST, the prefix of every id these tests create, are deleted;
        // fixture ids such as PG53000031 remain.
        for (JsonObject row : BackEnd.startLocal().data.table("payments")) {
            if (Data.text(row, "payment_gateway_transaction_id").startsWith("PGTEST")) BackEnd.startLocal().data.delete("payments", row);
        }
    }

    /** A paid gateway, which only a test may play: the SDK's result broadcast with a paid payment. */
    static AppHost gatewayPays(AppHost host, String amount, String txnid) {
        // setPackage keeps the broadcast inside the app; the result extra carries status
        // "success", the amount and the transaction id.
        host.activity().sendBroadcast(new Intent("paymentstatus").setPackage(host.activity().getPackageName())
                .putExtra("result", new PaymentResponse("success", amount, txnid)));
        // Settling lets the app handle the broadcast before the caller asserts.
        return host.settle();
    }

    static int ledgerSize() throws Exception {
        // Counts payments rows whose dealer_code is HomeTest.DEALER.
        return HomeTest.count("payments", p -> Data.text(p, "dealer_code").equals(HomeTest.DEALER));
    }

    @Test
    public void topUpIsRefusedAsUnpaid() throws Exception {
        int entries = ledgerSize();
        AppHost host = HomeTest.dealer().click("btn_update");
        assertTrue(host.texts().contains("tv_balance: " + HomeTest.balance()));
        // With no amount the button only toasts a prompt; with 5000 but no gateway broadcast the
        // payment is reported as failed.
        host.click("btn_makepayment");
        assertEquals("Please enter warranty balance", ShadowToast.getTextOfLatestToast());
        host.type("et_price", "5000").click("btn_makepayment");
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing recorded", entries, ledgerSize());
        // An empty txnid token means nothing is left for Home to report again.
        assertEquals("nothing pending", "", CommonMethods.getToken("txnid"));
    }

    @Test
    public void paidTopUpIsAddedToTheBalanceAndTheLedger() throws Exception {
        long before = HomeTest.balance();
        AppHost host = gatewayPays(HomeTest.dealer().click("btn_update").type("et_price", "7500"), "7500", "PGTEST0001");
        assertTrue(host.texts().contains("Your warranty balance has been updated successfully."));
        host.click("OK");
        // The home balance is the earlier balance plus the 7500 paid.
        assertTrue(host.texts().contains("warrant_bal: " + (before + 7500)));
        host.click("Open menu").menu("nav_payments");
        // The new transaction's text comes before the first date_tv entry, so its row is the
        // list's first.
        assertTrue("newest first", host.texts().indexOf("trans_id: Transaction Id : PGTEST0001") < host.texts().indexOf("date_tv"));
    }

    @Test
    public void refusedReportOffersTheMailAndHomeReportsAPendingPaymentOnce() throws Exception {
        // a transaction id the ledger already holds with another amount
        AppHost host = gatewayPays(HomeTest.dealer().click("btn_update").type("et_price", "1000"), "1000", "PG53000031");
        // PG53000031 is already in the ledger with another amount, so the report is refused; the
        // mail below carries error code 409.
        assertTrue(host.texts().contains("Something went wrong !"));
        host.find("Confirm").performClick();
        // Confirm starts an intent whose EXTRA_INTENT holds the mail, with dealer code, amount and
        // error code in its text.
        Intent mail = shadowOf(host.activity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("payments.team@mail.example"));
        String details = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(details, details.contains("Dealer Code :D1001") && details.contains("Amount :1000") && details.contains("Error Code :409"));
        // A refused report leaves the txnid token set, so the payment stays pending.
        assertEquals("pending", "PG53000031", CommonMethods.getToken("txnid"));

        // Opening Home reports PG53000031 again; it is refused again, so the token stays.
        host.settle().back().click("Open menu").menu("nav_home");
        assertEquals("refused again, still pending", "PG53000031", CommonMethods.getToken("txnid"));

        // a payment whose report got no answer is reported again from Home, and recorded once
        long before = HomeTest.balance();
        int entries = ledgerSize();
        // The same pending payment of 2500 is set up twice, and each Home visit clears the token.
        // The ledger still gains only 1 row and the balance only 2500, so a second report of the
        // same id is not recorded again.
        for (int i = 0; i < 2; i++) {
            CommonMethods.setvalueAgainstKey(host.activity(), "amount", "2500");
            CommonMethods.setvalueAgainstKey(host.activity(), "txnid", "PGTEST0002");
            host.click("Open menu").menu("nav_home");
            assertEquals("no longer pending", "", CommonMethods.getToken("txnid"));
        }
        assertEquals(entries + 1, ledgerSize());
        assertEquals(before + 2500, HomeTest.balance());
    }

    @Test
    public void ledgerPagesSearchesAndOpensTheOfflineDetails() throws Exception {
        AppHost host = HomeTest.dealer().click("Open menu").menu("nav_payments");
        assertTrue(host.activity() instanceof PaymentActivity);
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        // The first page shows 100 rows plus a loading row: 101 items.
        assertEquals("a page of 100 and the loading row", 101, list.getAdapter().getItemCount());
        // Typing a search and then clearing it brings back the paged list with its loading row.
        host.type("payment_search", "ecosport").type("payment_search", "");
        assertEquals("a search keeps the loading row", 101, list.getAdapter().getItemCount());
        // Scrolling to the loading row at index 100 loads the next page, after which the list
        // holds exactly the dealer's ledger rows.
        list.scrollToPosition(100);
        host.settle();
        assertEquals("the next page", ledgerSize(), list.getAdapter().getItemCount());

        // The search finds erp4104 in one row only, the one for PG53000031.
        host.type("payment_search", "erp4104");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(host.texts().contains("trans_id: Transaction Id : PG53000031"));
        host.type("payment_search", "");
        assertEquals(ledgerSize(), list.getAdapter().getItemCount());

        // The offline entry opens OfflinePaymentDetails, showing its Royalty and OMS parts.
        assertTrue(host.click("paycashorcheck").activity() instanceof OfflinePaymentDetails);
        assertTrue(host.texts().contains("royalty: Royalty") && host.texts().contains("oms: OMS"));
    }
}
