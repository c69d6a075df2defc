/*
 * Gson maps a "data" array into status rows keyed by code.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class RDRStatusResponse(
    @SerializedName("data")
    var data: ArrayList<RDRStatusData>
) {
    /**
     * is_op arrives as a JSON boolean, while status stays a String.
     */
    data class RDRStatusData(
        @SerializedName("code")
        var code: String,
        @SerializedName("is_op")
        var isOp: Boolean,
        @SerializedName("status")
        var status: String
    )
}
