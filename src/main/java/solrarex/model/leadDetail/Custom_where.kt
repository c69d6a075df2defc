/*
 * Gson-mapped filter condition that pairs a column, an operator and a value, all held as strings.
 */
package solrarex.model.leadDetail

import com.google.gson.annotations.SerializedName

data class Custom_where(

    @SerializedName("column")
    val column: String,

    @SerializedName("operator")
    val operator: String,

    @SerializedName("value")
    val value: String
)
