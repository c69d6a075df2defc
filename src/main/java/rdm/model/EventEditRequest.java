package rdm.model;

import com.google.gson.annotations.SerializedName;

/**
 * The changed event for the events service's "edit" action: the fields of a new event and its id.
 */
public class EventEditRequest extends RDMCreateEventRequest {
    @SerializedName("event_id")
    private String eventId;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
