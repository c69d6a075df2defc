/*
 * Gson-mapped dealer record. All six fields are strings defaulting to empty, and that empty value
 * remains when a key is absent from the JSON.
 */
package solrarex.model

import com.google.gson.annotations.SerializedName

class DealerItem {
    @SerializedName("city")
    var city = ""

    @SerializedName("code")
    var code = ""

    @SerializedName("name")
    var name = ""

    @SerializedName("type")
    var type = ""

    @SerializedName("rdr_status")
    var rdrstatus = ""

    @SerializedName("is_operational")
    var isoperational = ""
}
