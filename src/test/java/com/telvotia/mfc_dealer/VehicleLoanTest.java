/*
 * Walks the vehicle-loan screens as dealer1 from the navigation drawer, checking the input
 * watchers (digit grouping, amounts in words, city lookup, delayed search), the application list
 * and the lender form built from the back end's autofin_fields. The test checks the request
 * objects held by the lead screen and the autofin_customers row that the back end updates. shown
 * finds the current screen inside the navigation host. The waitFor pauses of 600 to 3200 ms give
 * the delayed watchers and lookups time to run before the assertions. The lender-form test puts
 * back the field and customer data it changes in a finally block.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackEnd;
import v2.view.AddLeadDetailsFrag;
import v2.view.FinalSuccessActivity;

/** The vehicle-loan module (JOBS K): the lead forms' watchers, the application list and the lender's form. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLoanTest {

    private static AppHost open(String drawerItem) {
        // Signs in and opens the drawer item with the given menu id.
        return AccountTest.login("dealer1", "Dealer@123").click("Open menu").menu(drawerItem);
    }

    /** The module's screen on show. */
    private static Fragment shown(AppHost host) {
        // The activity's primary navigation fragment is the nav host, and its child manager's
        // primary fragment is the screen on show; if either is absent, the chained call throws
        // NullPointerException.
        Fragment navHost = ((FragmentActivity) host.activity()).getSupportFragmentManager().getPrimaryNavigationFragment();
        return navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void vehiclePriceIsShownInWordsAndNeededToGoOn() {
        AppHost host = open("nav_vehicle_loan").click("btnNext");
        assertTrue(host.texts().contains("Please enter the vehicle selling price"));
        // After 700 ms the watcher groups 12550000 as 12,550,000 and writes it in words as 1
        // crore, 25 lakh and 50 thousand, since 1 crore = 100 lakh = 10,000,000; the price prompt
        // then clears.
        host.type("etPrice", "12550000").waitFor(700);
        assertTrue(host.texts().contains("etPrice: 12,550,000"));
        assertTrue(host.texts().contains("tvVehiclePriceInWords: One Crore Twenty Five Lakh Fifty Thousand"));
        assertFalse(host.texts().contains("Please enter the vehicle selling price"));
        assertTrue(shown(host.click("btnNext")) instanceof AddLeadDetailsFrag);
    }

    @Test
    public void leadDetailsShowAmountsInWordsAndCheckTheExperience() {
        AppHost host = open("nav_vehicle_loan").type("etPrice", "550000").click("btnNext")
                .type("etEMI", "12500").type("etNetIncome", "1250000").type("etWorkExpriance", "5").waitFor(700);
        assertTrue(host.texts().contains("tvEMIInWords: Twelve Thousand Five Hundred"));
        assertTrue(host.texts().contains("tvNetIncomeInWords: Twelve Lakh Fifty Thousand"));
        assertTrue(host.texts().contains("cbMoreThanOneYearInCurrentOrganization"));
        AddLeadDetailsFrag lead = (AddLeadDetailsFrag) shown(host);
        // The grouped field texts reach the request objects as plain numbers, 12500 and 1250000.
        assertEquals(12500, lead.getAddResidentDetailsRequest().getData().getPersonalDetails().getTotalEMI());
        assertEquals(1250000, lead.getAddEmploymentDetailsRequest().getData().getEmploymentDetails().getNetAnualIncome());

        // Ticking the checkbox and then entering 0 years is refused with a toast: the 0 is not
        // kept, the checkbox is hidden, and the request's flag is false even though it had been
        // ticked.
        host.click("cbMoreThanOneYearInCurrentOrganization").type("etWorkExpriance", "0").waitFor(700);
        assertEquals("Please enter work experience more than 0 year.", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("etWorkExpriance: 0"));
        assertFalse(host.texts().contains("cbMoreThanOneYearInCurrentOrganization"));
        assertFalse(lead.getAddEmploymentDetailsRequest().getData().getEmploymentDetails().getCurrentCompanyExpMoreThanOne());
    }

    @Test
    public void residenceCityIsLookedUpOnTheServer() {
        AppHost host = open("nav_vehicle_loan").type("etPrice", "550000").click("btnNext").type("etAutoResidenceCity", "pu").waitFor(700);
        // texts is compared whole, so only the three suggestions for pu may show, in this order;
        // picking Pune and waiting 1100 ms fills the field and the request's city.
        assertEquals("  text1: Puducherry\n  text1: Pune\n  text1: Punjab Rupnagar\n", host.texts());
        host.click("Pune").waitFor(1100);
        assertTrue(host.texts().contains("etAutoResidenceCity: Pune"));
        assertEquals("Pune", ((AddLeadDetailsFrag) shown(host)).getAddResidentDetailsRequest().getData().getResidentialDetails().getCustomerCity());
    }

    @Test
    public void applicationsAreSearchedAsTheUserTypes() {
        AppHost host = open("nav_loan_applications");
        // Rows read name · phone · city · status and list only this dealer's customers; each
        // search waits 3200 ms, matches on city, shows an empty message for no match, and shows
        // every row again once cleared.
        assertTrue(host.texts().contains("Anil Sharma · 9876500101 · Pune · Registered"));
        assertTrue(host.texts().contains("Priya Nair"));
        assertFalse("another dealer's customer", host.texts().contains("Arun Pillai"));
        host.type("etSearch", "pune").waitFor(3200);
        assertTrue(host.texts().contains("Anil Sharma") && host.texts().contains("Rohit Patil"));
        assertFalse(host.texts().contains("Priya Nair"));
        host.type("etSearch", "nobody").waitFor(3200);
        assertTrue(host.texts().contains("No applications found"));
        host.type("etSearch", "").waitFor(3200);
        assertTrue(host.texts().contains("Priya Nair") && host.texts().contains("Farah Sheikh"));
    }

    @Test
    public void aRegisteredLeadOpensWithItsStoredDetails() {
        // Opening a registered lead loads its stored values; the city is confirmed by picking it
        // from the suggestions, and the amounts come back grouped.
        AppHost host = open("nav_loan_applications").click("Anil Sharma · 9876500101 · Pune · Registered").waitFor(700).click("Pune").waitFor(1100);
        assertTrue(host.texts().contains("etAutoResidenceCity: Pune"));
        assertTrue(host.texts().contains("etEMI: 12,000"));
        assertTrue(host.texts().contains("etNetIncome: 900,000"));
        assertTrue(host.texts().contains("etWorkExpriance: 6"));
    }

    @Test
    public void lenderFormIsBuiltFromTheServersFieldsWithSearchableDropDownsAndSent() throws Exception {
        JsonObject priya = BackEnd.startLocal().data.find("autofin_customers", "customerId", "102");
        // An optional date field is added under Employment, so the form holds a second date that
        // is left empty; finally deletes it again.
        JsonObject secondDate = BackEnd.GSON.fromJson("{section: Employment, label: 'Working here since', apiKey: JoinedOn, fieldType: date, url: '', isMandatory: false}", JsonObject.class);
        BackEnd.startLocal().data.insert("autofin_fields", secondDate);
        try {
            AppHost host = open("nav_loan_applications").click("Priya Nair · 9876500102 · Mumbai · Lender Selected")
                    .click("ResidenceType").type("etDropDownSearch", "own").waitFor(600);
            assertFalse(host.texts().contains("Rented"));
            // OK on the CityMovedInYear picker takes its default date, which is expected to equal
            // CommonMethods.getTodayDate() when checked below.
            host.click("Owned").type("AddressLine1", "12 MG Road").waitFor(600).click("CityMovedInYear").click("OK")
                    .click("Salaried").click("CompanyName").type("etDropDownSearch", "tata").waitFor(600);
            assertTrue(host.texts().contains("Tata Consultancy Services") && !host.texts().contains("Infosys"));
            host.type("etDropDownSearch", "zzz").waitFor(600);
            assertEquals("No filter found for your query", ShadowToast.getTextOfLatestToast());
            ConnectivityManager network = (ConnectivityManager) host.activity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            // Robolectric's shadow removes the active network, so the next search must show the
            // offline toast without leaving a progress dialog up; the saved NetworkInfo is put
            // back before going on.
            shadowOf(network).setActiveNetworkInfo(null);
            host.type("etDropDownSearch", "inf").waitFor(600);
            assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
            assertFalse("no spinner is left up offline", ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            shadowOf(network).setActiveNetworkInfo(online);
            host.click("Tata Motors").click("SalaryBank");
            // SalaryBank has one option, which is filled in at once without a list.
            assertTrue("a single option is taken at once", host.texts().contains("tvFieldValue: Autofin Bank, Pune"));
            host.type("CompanyPincode", "411018").click("btnSubmit");
            assertTrue(host.activity() instanceof FinalSuccessActivity);
            assertEquals("Banks Form Filled", priya.get("status").getAsString());
            // The company is stored as its id C105 rather than its name, and Occupation as the
            // upper-case SALARIED.
            assertEquals("C105", priya.getAsJsonObject("additionalFields").get("CompanyName").getAsString());
            assertEquals("SALARIED", priya.getAsJsonObject("additionalFields").get("Occupation").getAsString());
            assertEquals("a full pincode is taken at once", "411018", priya.getAsJsonObject("additionalFields").get("CompanyPincode").getAsString());
            assertEquals(CommonMethods.getTodayDate(), priya.getAsJsonObject("additionalFields").get("CityMovedInYear").getAsString());
            assertFalse("a date left empty sends nothing", priya.getAsJsonObject("additionalFields").has("JoinedOn"));
        } finally {
            BackEnd.startLocal().data.delete("autofin_fields", secondDate);
            // The row is put back by resetting status and removing additionalFields.
            priya.addProperty("status", "Lender Selected");
            priya.remove("additionalFields");
        }
    }

    @Test
    public void emptyRequiredFieldsAreRefused() {
        // Submitting the untouched form reports the first empty required field, Residence type.
        AppHost host = open("nav_loan_applications").click("Rohit Patil · 9876500103 · Pune · Employment Details Submitted")
                .click("btnSubmit");
        assertEquals("Please enter Residence type", ShadowToast.getTextOfLatestToast());
        // Typing and then clearing AddressLine1 shows the generic empty-value toast; the later
        // submit still reports the address as empty, so the cleared text is not kept.
        host.type("AddressLine1", "7 FC Road").waitFor(600).type("AddressLine1", "");
        assertEquals("Please enter Value", ShadowToast.getTextOfLatestToast());
        host.click("ResidenceType").click("Rented").click("btnSubmit");
        assertEquals("a cleared field holds no value", "Please enter Address line 1", ShadowToast.getTextOfLatestToast());
        host.type("AddressLine1", "7 FC Road").waitFor(600).click("btnSubmit");
        // The date field is the next one required, and the form never reaches the success screen.
        assertEquals("Please enter Living in this city since", ShadowToast.getTextOfLatestToast());
        assertFalse(host.activity() instanceof FinalSuccessActivity);
    }
}
