package mteams;

/**
 * The event the Graph events call returns: its id and its Teams meeting.
 */
public class MTeamsResponse {
    private String id;
    private OnlineMeeting onlineMeeting;

    public String getId() {
        return id;
    }

    public OnlineMeeting getOnlineMeeting() {
        return onlineMeeting;
    }
}
