/*
 * Checks the notification list: the message each kind shows, the screen and filters a tap leads
 * to, how a send time becomes an age, and that reopening with nothing new shows the same list.
 * Tests start from HomeTest.dealer() and the bell menu, and message lifts a whole notification
 * line from the host's text dump so it can be clicked. One test calls
 * NotificationListActivity.ParseNotification directly, after clearing its static NotificationNames
 * and datetime lists, whose entries pair up by index. Another edits the local back end's rows in
 * place and restores them in finally.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Activity.NotificationListActivity;
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import server.BackEnd;
import server.Data;

/** The dealer's notifications, each kind opening its screen (JOBS B4). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * texts() lists views as "id: text" lines; with (?s) the dot also spans newlines, and the
     * greedy leading .* makes the capture the last notification_text line containing part. The
     * whole dump is replaced by that line's text. part enters the pattern unquoted, so regex
     * characters in it act as regex, and with no matching line the dump comes back unchanged.
     */
    static String message(AppHost host, String part) {
        return host.texts().replaceAll("(?s).*notification_text: ([^\n]*" + part + "[^\n]*)\n.*", "$1");
    }

    @Test
    public void eachNotificationOpensItsScreen() throws Exception {
        AppHost host = HomeTest.dealer().menu("notification_bell");
        assertTrue(host.activity() instanceof NotificationListActivity);
        // posted_date is compared as a string against HomeTest.day(-30), so the count is of
        // in-store stocks posted before that day.
        int old = HomeTest.count("stocks", s -> HomeTest.inStore(s) && Data.text(s, "posted_date").compareTo(HomeTest.day(-30)) < 0);
        assertTrue(host.texts(), host.texts().contains("notification_text: " + old + " stocks older than 30 days in your store"));

        host.click(message(host, "older than"));
        assertTrue(host.screen().contains("MainActivity > StockFragment"));
        // Ages come from the rows on screen, so every row shown must be older than 30 days.
        assertTrue("only old stock", HomeTest.ages(host).stream().allMatch(age -> age > 30));

        host.back().click(message(host, "missing images"));
        assertTrue(host.screen().contains("MainActivity > StockFragment"));
        // The missing-images message sets the photocounts token to "true". Some rows are 30 days
        // old or less, so the age filter from the first tap is not carried over.
        assertEquals("stock without photos", "true", CommonMethods.getToken("photocounts"));
        assertTrue(HomeTest.ages(host).stream().anyMatch(age -> age <= 30));

        host.back().click(message(host, "new lead"));
        assertTrue(host.screen().contains("MainActivity > LeadsFragmentSection"));
        // The new-lead message opens the first page of the leads pager with the saved lead filter
        // emptied.
        assertEquals("the web leads", 0, ((ViewPager) host.find("leads_viewpager")).getCurrentItem());
        assertTrue("no filter left", LeadFilterSaveInstance.getInstance().getSavedatahashmap().isEmpty());

        host.back().click(message(host, "Follow up"));
        assertTrue(host.screen().contains("MainActivity > LeadsFragmentSection"));
        // The follow-up message saves FTODAY as today and tomorrow joined by "@".
        assertEquals(HomeTest.day(0) + "@" + HomeTest.day(1), LeadFilterSaveInstance.getInstance().getSavedatahashmap().get("FTODAY"));
    }

    @Test
    public void aFollowUpWithoutASendTimeTakesNoOtherNotificationsTime() throws Exception {
        HomeTest.dealer().menu("notification_bell");
        // Both lists are static and already hold the entries of the screen just opened; clearing
        // them leaves only what this call adds.
        NotificationListActivity.NotificationNames.clear();
        NotificationListActivity.datetime.clear();
        // A send time two hours back (2 × 3,600,000 ms) in the yyyy-M-dd HH:mm:ss form, expected
        // to show as "2 h ago".
        String sent = new java.text.SimpleDateFormat("yyyy-M-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 2 * 3600_000L));
        NotificationListActivity.ParseNotification(new org.json.JSONObject("{data: {AgeingStock: null, ImageUploadRemainder: null,"
                + " LeadFollowUp: {Message: 'Follow up', sent: 'false', SentTime: ''}, NewLead: {Message: 'New lead', sent: 'true', SentTime: '" + sent + "'}}}"), "");
        // The follow-up has an empty SentTime; equal sizes show it still gets its own time entry,
        // so New lead's time stays at New lead's index.
        assertEquals(NotificationListActivity.NotificationNames.size(), NotificationListActivity.datetime.size());
        assertEquals("2 h ago", NotificationListActivity.datetime.get(NotificationListActivity.NotificationNames.indexOf("New lead")));
    }

    @Test
    public void aKindWithNothingNewKeepsItsLastMessageAndTime() throws Exception {
        AppHost host = HomeTest.dealer().menu("notification_bell");
        String shown = host.texts();
        // today's new leads and follow-ups move to yesterday: the back end has neither to tell
        Map<JsonObject, JsonObject> moved = new HashMap<>();
        // Each pair is a table and the field path read by Data.text; every row dated today in that
        // field is moved to yesterday, so no kind has anything new.
        String[][] dates = {{"web_leads", "leads.created_at"}, {"web_leads", "dispatched.followup_date"}, {"private_leads", "follow_date"}};
        for (String[] date : dates) {
            for (JsonObject row : BackEnd.startLocal().data.table(date[0])) {
                if (!Data.text(row, date[1]).startsWith(HomeTest.day(0))) continue;
                moved.computeIfAbsent(row, r -> r.deepCopy());
                row.addProperty(date[1], Data.text(row, date[1]).replace(HomeTest.day(0), HomeTest.day(-1)));
            }
        }
        try {
            host.back().menu("notification_bell");
            assertEquals("the same notifications at the same times", shown, host.texts());
        } finally {
            // Each saved copy's properties are written back onto the row it came from, so later
            // tests see the original rows.
            moved.forEach((row, original) -> original.entrySet().forEach(e -> row.add(e.getKey(), e.getValue())));
        }
    }
}
