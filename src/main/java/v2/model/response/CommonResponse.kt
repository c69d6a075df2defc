/*
 * Holds a generic server reply, with each property mapped to its JSON key through Gson
 * annotations.
 */
package v2.model.response

import com.google.gson.annotations.SerializedName

data class CommonResponse(
    @SerializedName("status") var status: Boolean,
    @SerializedName("message") var message: String,
    @SerializedName("statusCode") var statusCode: String,
    @SerializedName("data") var data: Int
)
