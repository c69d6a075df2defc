/*
 * Gson model of a master response: status flag, message, status code and the type list under data.
 */
package v2.model.response.master

import com.google.gson.annotations.SerializedName

data class MasterResponse(
    @SerializedName("status")
    var status: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("statusCode")
    var statusCode: String,
    @SerializedName("data")
    var data: MasterData
)
