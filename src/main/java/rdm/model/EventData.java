/*
 * Read-only Gson model of one listed event. Each field maps a snake_case JSON key to a camelCase
 * property and has only a getter. All values, including the all-day flag and both date-times, stay
 * strings; no date or boolean parsing happens here. ScheduleEventAdapter copies them into the
 * Bundle it uses to start editing.
 */
package rdm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An event as the events service lists it.
 */
public class EventData {
    @SerializedName("event_id")
    private String eventId;
    @SerializedName("event_title")
    private String eventTitle;
    @SerializedName("event_description")
    private String eventDescription;
    @SerializedName("event_location")
    private String eventLocation;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("is_all_day_event")
    private String isAllDayEvent;
    @SerializedName("event_start_date_time")
    private String eventStartDateTime;
    @SerializedName("event_end_date_time")
    private String eventEndDateTime;
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("dealer_name")
    private String dealerName;
    /**
     * ScheduleEventAdapter passes this value on under the key "meeting_id".
     */
    @SerializedName("mteams_event_id")
    private String mteamsEventId;
    /**
     * Null when the reply has no participants key; ScheduleEventAdapter checks for that before it
     * reads emails.
     */
    @SerializedName("participants")
    private List<Participant> participants;

    public String getEventId() {
        return eventId;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventType() {
        return eventType;
    }

    public String getIsAllDayEvent() {
        return isAllDayEvent;
    }

    public String getEventStartDateTime() {
        return eventStartDateTime;
    }

    public String getEventEndDateTime() {
        return eventEndDateTime;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getMteamsEventId() {
        return mteamsEventId;
    }

    public List<Participant> getParticipants() {
        return participants;
    }
}
