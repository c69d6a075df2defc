/*
 * Gson model for one procurement row, where each field keeps its empty-string default when the
 * JSON omits it.
 */
package solrarex.model.procurement

import com.google.gson.annotations.SerializedName

class ProcureItem {
    @SerializedName("particulars")
    var particulars = ""

    @SerializedName("oms")
    var oms = ""

    @SerializedName("rdr")
    var rdr = ""

    @SerializedName("target")
    var target = ""


}
