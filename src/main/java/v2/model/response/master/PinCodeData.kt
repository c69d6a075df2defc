/*
 * Holds the pincode, city and state Gson parses for one lookup result.
 */
package v2.model.response.master

import com.google.gson.annotations.SerializedName

data class PinCodeData(
    @SerializedName("pincode")
    var pincode: String,
    @SerializedName("city")
    var city: String,
    @SerializedName("state")
    var state: String

)
