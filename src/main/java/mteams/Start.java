/*
 * Holds a start date-time and its time zone as two strings, set-only.
 */
package mteams;

public class Start {
    private String dateTime;
    private String timeZone;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
