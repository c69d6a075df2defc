/*
 * One participant, identified only by an email under the JSON key "email".
 */
package rdm.model;

import com.google.gson.annotations.SerializedName;

public class Participant {
    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
