/*
 * Gson body for creating an event: setters fill each field, and the @SerializedName keys give the
 * snake_case JSON names. Only the all-day flag has a getter. EventEditRequest extends this class,
 * so a field added here is sent with edits too.
 */
package rdm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A new event for a dealer, as the events service's "creates" action takes it.
 */
public class RDMCreateEventRequest {
    @SerializedName("event_title")
    private String eventTitle;
    @SerializedName("event_description")
    private String eventDescription;
    @SerializedName("event_location")
    private String eventLocation;
    @SerializedName("mteams_event_id")
    private String mteamsEventId;
    /**
     * A string, not a boolean, so it holds whatever text the caller sets.
     */
    @SerializedName("is_all_day_event")
    private String isAllDayEvent;
    /**
     * Start and end are plain strings. Nothing here checks their format, or that start comes
     * before end.
     */
    @SerializedName("event_start_date_time")
    private String eventStartDateTime;
    @SerializedName("event_end_date_time")
    private String eventEndDateTime;
    @SerializedName("event_type")
    private String eventType;
    @SerializedName("dealer_code")
    private String dealerCode;
    /**
     * Stored by reference, so later changes to the caller's list show up in this request.
     */
    @SerializedName("participants")
    private List<Participant> participants;

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setMteamsEventId(String mteamsEventId) {
        this.mteamsEventId = mteamsEventId;
    }

    public void setIsAllDayEvent(String isAllDayEvent) {
        this.isAllDayEvent = isAllDayEvent;
    }

    public void setEventStartDateTime(String eventStartDateTime) {
        this.eventStartDateTime = eventStartDateTime;
    }

    public void setEventEndDateTime(String eventEndDateTime) {
        this.eventEndDateTime = eventEndDateTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getIsAllDayEvent() {
        return isAllDayEvent;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }
}
