/*
 * Gson model of a pincode response, with its status fields and the pincode, city and state under
 * data.
 */
package v2.model.response.master

import com.google.gson.annotations.SerializedName

data class PinCodeResponse(
    @SerializedName("status")
    var status: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("statusCode")
    var statusCode: String,
    @SerializedName("data")
    var data: PinCodeData

)
