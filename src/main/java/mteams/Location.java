/*
 * Display name of the place where a Teams event happens.
 */
package mteams;

public class Location {
    private String displayName;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
