/*
 * Receives the token string from JSON, and stays empty when the key is absent.
 */
package solrarex.model.token

import com.google.gson.annotations.SerializedName

class RDRTokenResponse {

    @SerializedName("token")
    var token: String = ""
}
