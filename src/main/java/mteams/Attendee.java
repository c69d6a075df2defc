/*
 * One person invited to a Teams event, with an address and an attendance type. toString shows
 * both.
 */
package mteams;

public class Attendee {
    private EmailAddress emailAddress;
    private String type;

    public void setEmailAddress(EmailAddress emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Attendee{emailAddress=" + emailAddress + ", type=" + type + "}";
    }
}
