/*
 * Robolectric tests that drive the app through AppHost as an area manager on a dealer's Meetings
 * tab, creating, listing and editing events, then checking toasts, on-screen texts and the rows in
 * the back end's "events" and "mteams_events" tables. meetings() is the shared entry path, and
 * event(title) reads back what a test saved. Every event a test creates has a title starting with
 * "Test ", because removeOwnEvents deletes exactly those after each test, leaving the seed events
 * that the listing test expects.
 */
package com.telvotia.mfc_dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvotia.mfc_dealer.Utility.CommonMethods;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import mteams.MTeamsLogin;
import rdm.EventEditActivity;
import server.BackEnd;
import server.Data;

/** Events and Teams meetings (JOBS I): the dealer's meetings list, create, Teams meeting, edit. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /** Removes the events a test made, so the shared back end keeps its seed calendar. */
    @After
    public void removeOwnEvents() throws Exception {
        // startLocal() is called for every back-end access in these tests, so this cleanup works
        // on the same data the app used.
        Data data = BackEnd.startLocal().data;
        for (JsonObject event : data.table("events")) {
            // Only the "Test " prefix picks rows for deletion; a created event titled otherwise
            // would outlive its test and could break the listing assertions.
            if (Data.text(event, "event_title").startsWith("Test ")) data.delete("events", event);
        }
    }

    /** The area manager in Sunrise Motors' hub (drawer's RDM side, ASM dashboard, view details), on its Meetings tab. */
    static AppHost meetings() {
        // The drawer's RDM side is only reached after logging in as the area manager.
        AppHost host = AccountTest.login("am1", "Area@1234").click("Open menu").menu("nav_rdm");
        while (host.find("tutonext") != null) host.click("tutonext");
        // The cancel button is optional, and tapping it only when present keeps the path working
        // either way.
        if (host.find("btn_cancel") != null) host.click("btn_cancel");
        host.click("lldownarrow").click("txtviewdetails").click("nav_meetings");
        // Fails early if the navigation path stopped on another screen, before any list assertion
        // runs.
        assertTrue(host.screen().contains("EventListFragment"));
        return host;
    }

    /**
     * Reads the stored row by exact title; the virtual-meeting test asserts it is not null before
     * using it.
     */
    private static JsonObject event(String title) throws Exception {
        return BackEnd.startLocal().data.find("events", "event_title", title);
    }

    @Test
    public void todayAndTomorrowOfTheDealerAreListed() {
        String texts = meetings().texts();
        assertTrue(texts, texts.contains("Sunrise Motors | Stock review"));
        assertTrue(texts, texts.contains("Sunrise Motors | Sales training"));
        // Seed events dated five days ahead or belonging to another dealer must not show, so the
        // list is limited to today, tomorrow and this dealer.
        assertFalse("five days ahead", texts.contains("Quarterly plan"));
        assertFalse("another dealer", texts.contains("Highway Cars"));
    }

    @Test
    public void aDealerVisitNeedsATitleAndAnEndAfterItsStartAndIsListedWithTheDealersParticipants() throws Exception {
        AppHost host = meetings().click("fab_add_event");
        // The create form starts with a participant already filled in.
        assertTrue(host.texts().contains("vikram.shah@mfc.example"));
        // Submitting with no title and no dates gives a toast, and the form stays open on
        // MTeamsLogin.
        host.click("tvEventType").click("Dealer Visit").type("etLocation", "Pune yard").click("btnAddLead");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        assertTrue(host.activity() instanceof MTeamsLogin);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        host.click("tvEventDuration");
        // If tomorrow is the 1st, the picker still shows the current month, so ">" moves to the
        // next month before the day is tapped.
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) host.click(">");
        host.click(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH))).click("btnDone");
        setTime(host, "llStartTime", 10, 0);
        String end = text(host, R.id.tvToTimeVal);
        // An end of 9:30 before the 10:00 start is refused with a toast, and the end shown must
        // stay as it was before.
        setTime(host, "llEndTime", 9, 30);
        assertEquals("Please select valid time", ShadowToast.getTextOfLatestToast());
        assertEquals(end, text(host, R.id.tvToTimeVal));
        setTime(host, "llEndTime", 12, 30);
        host.type("etParticipants", "sales@mail.sunrise.example").click("iv_addParticipants");

        host.type("etTitle", "Test visit").click("btnAddLead");
        assertEquals("Event created successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("Test visit"));
        JsonObject event = event("Test visit");
        // Stored times keep the picked hours: 10:00 start and 12:30 end as "HH:mm:ss" suffixes.
        assertTrue(Data.text(event, "event_start_date_time").endsWith(" 10:00:00"));
        assertTrue(Data.text(event, "event_end_date_time").endsWith(" 12:30:00"));
        // A non-virtual event stores "Offline Meeting" where a Teams meeting id would go.
        assertEquals("Offline Meeting", Data.text(event, "mteams_event_id"));
        // Four participants in all, including the address added by hand.
        assertEquals(4, event.getAsJsonArray("participants").size());
    }

    @Test
    public void aVirtualMeetingGetsATeamsMeetingAndIsListedWithItsLink() throws Exception {
        AppHost host = meetings().click("fab_add_event").click("tvEventType").click("Virtual Meeting")
                .type("etTitle", "Test teams call").click("btnAddLead");
        JsonObject event = event("Test teams call");
        assertNotNull(event);
        // The event's mteams_event_id is the key of its Teams meeting row.
        JsonObject meeting = BackEnd.startLocal().data.find("mteams_events", "id", Data.text(event, "mteams_event_id"));
        assertEquals("Test teams call", Data.text(meeting, "subject"));
        assertTrue(meeting.getAsJsonArray("attendees").toString().contains("\"vikram.shah@mfc.example\""));
        // Three attendees, the prefilled participant among them.
        assertEquals(3, meeting.getAsJsonArray("attendees").size());
        String joinUrl = meeting.getAsJsonObject("onlineMeeting").get("joinUrl").getAsString();
        // The meeting's join URL is saved as the event location and is what the list shows.
        assertEquals(joinUrl, Data.text(event, "event_location"));
        assertTrue(host.texts().contains(joinUrl));
    }

    @Test
    public void anEventWithoutParticipantsOffersTheDealersToPick() throws Exception {
        // A copy of a seed event under a new id and title, with an empty participants array,
        // models an event that has no participants.
        JsonObject plan = event("Sunrise Motors | Stock review").deepCopy();
        plan.addProperty("event_id", "91");
        plan.addProperty("event_title", "Test plan");
        plan.add("participants", new com.google.gson.JsonArray());
        BackEnd.startLocal().data.insert("events", plan);
        AppHost host = meetings().click("Test plan").click("etEEParticipants");
        // Tapping the empty participants field opens a dialog of the dealer's contacts to pick
        // from.
        assertTrue(host.dialog() != null && host.texts().contains("meena.iyer@sunrise.example"));
    }

    @Test
    public void anEditedEventShowsTheChange() throws Exception {
        AppHost host = meetings().click("fab_add_event").click("tvEventType").click("Others")
                .type("etTitle", "Test review").type("etLocation", "Pune yard").click("btnAddLead")
                .click("Test review");
        assertTrue(host.activity() instanceof EventEditActivity);
        // A bare name without a domain is refused as an email before anything is saved.
        host.click("ivRemoveParticipant").type("etEEParticipants", "arjun.rao").click("iv_addEEParticipants");
        assertEquals("Please enter valid EmailId", ShadowToast.getTextOfLatestToast());
        host.type("etEEParticipants", "arjun.rao@sunrise.example").click("iv_addEEParticipants")
                .type("etEELocation", "Mumbai office").click("btnEditLead");
        assertEquals("Event updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("Mumbai office"));
        String participants = event("Test review").getAsJsonArray("participants").toString();
        // The removed participant is gone from the stored event and the new one is there.
        assertFalse(participants.contains("ravi.kumar@sunrise.example"));
        assertTrue(participants.contains("arjun.rao@sunrise.example"));

        // Quick Update saves an offline event to the back end, its title too
        host.click("Test review").type("etEditEventTitle", "Test review moved").type("etEELocation", "Thane yard").click("btnEditEventQuickAdd");
        assertEquals("Event updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("Test review moved") && host.texts().contains("Thane yard"));
    }

    @Test
    public void aTeamsMeetingsTitleIsChangedThroughTeams() throws Exception {
        AppHost host = meetings().click("fab_add_event").click("tvEventType").click("Virtual Meeting")
                .type("etTitle", "Test teams call").click("btnAddLead")
                .click("Test teams call").type("etEditEventTitle", "Test teams review").click("btnEditLead");
        assertTrue(host.texts().contains("Test teams review"));
        String meeting = Data.text(event("Test teams review"), "mteams_event_id");
        // Editing the title of a virtual event also renames the subject of its Teams meeting.
        assertEquals("Test teams review", Data.text(BackEnd.startLocal().data.find("mteams_events", "id", meeting), "subject"));

        // Quick Update takes the token of the edit screen's own sign-in
        CommonMethods.setvalueAgainstKey(host.activity(), "mteamstoken", "");
        host.click("Test teams review").type("etEditEventTitle", "Test teams plan").click("btnEditEventQuickAdd");
        assertTrue(host.texts().contains("Test teams plan"));
        // The same meeting id is renamed again, so Quick Update worked even with the stored token
        // cleared.
        assertEquals("Test teams plan", Data.text(BackEnd.startLocal().data.find("mteams_events", "id", meeting), "subject"));
    }

    /**
     * Opens the row's time picker, sets the time on the dialog itself and confirms with its "OK"
     * button.
     */
    private static void setTime(AppHost host, String row, int hour, int minute) {
        host.click(row);
        ((TimePickerDialog) host.dialog()).updateTime(hour, minute);
        host.click("OK");
    }

    /**
     * Reads a view's current text from the foreground activity by resource id.
     */
    private static String text(AppHost host, int id) {
        return ((TextView) host.activity().findViewById(id)).getText().toString();
    }
}
