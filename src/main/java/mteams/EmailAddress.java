/*
 * Email address of an attendee, and toString returns the bare address.
 */
package mteams;

public class EmailAddress {
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
