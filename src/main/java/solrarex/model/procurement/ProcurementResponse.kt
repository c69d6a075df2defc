/*
 * Gson envelope whose data key holds the list of ProcureItem rows.
 */
package solrarex.model.procurement

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProcurementResponse {
    @SerializedName("data")
    var data = ArrayList<ProcureItem>()

}
