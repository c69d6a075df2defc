/*
 * Gson request that names a code and a from/to date range, all as strings.
 */
package solrarex.model.procurement

import com.google.gson.annotations.SerializedName

class ProcurementRequest {
    @SerializedName("code")
    var code = ""

    @SerializedName("from_date")
    var fromDate = ""

    @SerializedName("to_date")
    var toDate = ""

}
