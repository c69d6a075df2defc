/*
 * Drives the app through AppHost against the local back end to check the account flows. Most tests
 * start with login, then assert on the top activity, on the visible texts and on the stored tokens
 * read through CommonMethods.getToken. The back end's data is shared between tests, so the upgrade
 * test puts back, in a finally block, the version row it changed.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.LoginActivity;
import com.telvotia.mfc_dealer.Activity.MainActivity;
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackEnd;

/** Start, log-in, log-out, forced re-login, password reset and the version check (JOBS A). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Launches the app, waits for the first screen to be still, fills both fields by id name and
     * clicks login. Each step settles, so the host it returns already shows the screen the log-in
     * led to. AsmTest reuses it for its own users.
     */
    static AppHost login(String user, String password) {
        return AppHost.launch().settle().type("username", user).type("password", password).click("login");
    }

    @Test
    public void dealerLogsInToTheShellWithHisName() {
        AppHost host = login("dealer1", "Dealer@123");
        assertTrue(host.activity() instanceof MainActivity);
        assertEquals("dealer", CommonMethods.getToken("user_type"));
        assertFalse("the lead access token is fetched", CommonMethods.getToken("access_token").isEmpty());
        // The user name lives in the drawer header, so the drawer must be opened before its text
        // is among the visible texts.
        assertTrue(host.click("Open menu").texts().contains("nav_user_name: Ravi Kumar"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        AppHost host = AppHost.launch().settle().click("login");
        assertTrue(host.texts().contains("Please enter username"));
        // Each refusal shows a dialog. Find searches only the top window, so Confirm must close it
        // before the login fields can be found again.
        host.click("Confirm").type("username", "dealer1").click("login");
        assertTrue(host.texts().contains("Please enter password"));
        host.click("Confirm").type("password", "wrong").click("login");
        assertTrue(host.activity() instanceof LoginActivity);
        assertTrue(host.texts().contains("Invalid username or password"));
    }

    @Test
    public void logoutAndUnauthorizedReturnToLogin() {
        // The menu step looks in the drawer's NavigationView when the options menu has no item of
        // that id. It then hands the item to the activity's selection listener.
        AppHost host = login("dealer1", "Dealer@123").click("Open menu").menu("nav_logout");
        assertTrue(host.activity() instanceof LoginActivity);
        assertEquals("", CommonMethods.getToken("token"));
        // Settle pops a finishing activity only while another lies under it. A top that is still
        // finishing after back therefore means the login screen was the last one left.
        assertTrue("Back leaves the app", host.back().activity().isFinishing());

        host = login("dealer1", "Dealer@123");
        // Stores a bad session token and calls the lead access token service directly. The app's
        // handling of the refusal must bring up the re-login prompt.
        CommonMethods.setvalueAgainstKey(host.activity(), "token", "expired");
        WebServicesCall.webCall(host.activity(), host.activity(), LoginActivity.jsonMakeLeadAccessToken(), "LeadAccessToken", 1);
        assertTrue(host.settle().texts().contains("Please Login again to continue"));
        assertTrue(host.click("ok_error").activity() instanceof LoginActivity);
    }

    @Test
    public void passwordResetReplacesTheOldPassword() {
        AppHost host = login("dealer2", "Dealer@456").click("Open menu").menu("nav_reset_password")
                .type("currentpassword", "Dealer@456").type("newpassword", "Newpass@1").type("confirmpass", "newpass@1")
                .click("sign_up_button");
        // Toasts appear only in screen(), not in texts(), so the toast is checked there.
        assertTrue("the confirmation must match in case too", host.screen().contains("toast: New password and confirm password not same"));
        // The confirmation now matches, so the wrong current password is the only thing left to
        // refuse.
        host.type("confirmpass", "Newpass@1").type("currentpassword", "Dealer@999").click("sign_up_button");
        assertTrue(host.texts().contains("Old password is incorrect"));
        host.click("Ok");
        assertFalse("a refused change keeps the session", CommonMethods.getToken("token").isEmpty());
        host.type("currentpassword", "Dealer@456").click("sign_up_button");
        assertTrue(host.texts().contains("Password changed successfully"));
        // After the change, Ok leads back to login. The old password must now fail and the new one
        // succeed.
        host.click("Ok").type("username", "dealer2").type("password", "Dealer@456").click("login");
        assertTrue(host.texts().contains("Invalid username or password"));
        host.click("Confirm").type("password", "Newpass@1").click("login");
        assertTrue(host.activity() instanceof MainActivity);
    }

    @Test
    public void olderAppIsOfferedTheUpgrade() throws Exception {
        // Raises the back end's Android version row to one above this build's version code, so the
        // launch sees itself as outdated.
        JsonObject android = BackEnd.startLocal().data.find("app_versions", "platform", "android");
        android.addProperty("version_code", BuildConfig.VERSION_CODE + 1);
        try {
            AppHost host = AppHost.launch().settle();
            assertTrue(host.texts().contains("A newer version of this App is now available"));
        } finally {
            android.addProperty("version_code", BuildConfig.VERSION_CODE);
        }
    }
}
