/*
 * Carries a join URL; the class declares only its getter, no setter.
 */
package mteams;

public class OnlineMeeting {
    private String joinUrl;

    public String getJoinUrl() {
        return joinUrl;
    }
}
