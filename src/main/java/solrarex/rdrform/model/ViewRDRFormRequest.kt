/*
 * Gson request body that sends a dealer code and a createdOn value, both as strings.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class ViewRDRFormRequest {
    @SerializedName("dealerCode")
    var dealerCode: String=""

    @SerializedName("createdOn")
    var createdOn: String=""
}
