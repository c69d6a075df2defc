/*
 * Holds the username and password that Gson serializes as a token request body.
 */
package solrarex.model.token

import com.google.gson.annotations.SerializedName

class RDRTokenRequest {

    @SerializedName("username")
    var username = "sampleuser"

    @SerializedName("password")
    var password = "YOUR_PASSWORD"
}
