/*
 * A plain holder filled through setters. Gson serializes each field under its own name, so the
 * field names are the JSON keys the events call receives.
 */
package mteams;

import java.util.List;

/**
 * A Teams calendar event as the Graph events call takes it.
 */
public class CreateEventRequest {
    private String subject;
    private Body body;
    private Start start;
    private End end;
    private Location location;
    private List<Attendee> attendees;
    /**
     * When this is true, onlineMeetingProvider names the service that supplies the event's online
     * meeting.
     */
    private boolean isOnlineMeeting;
    private String onlineMeetingProvider;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setStart(Start start) {
        this.start = start;
    }

    public void setEnd(End end) {
        this.end = end;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setAttendees(List<Attendee> attendees) {
        this.attendees = attendees;
    }

    public void setIsOnlineMeeting(boolean isOnlineMeeting) {
        this.isOnlineMeeting = isOnlineMeeting;
    }

    public void setOnlineMeetingProvider(String onlineMeetingProvider) {
        this.onlineMeetingProvider = onlineMeetingProvider;
    }
}
