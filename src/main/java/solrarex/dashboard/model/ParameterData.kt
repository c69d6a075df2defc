/*
 * Gson maps one metric row from JSON; target, actual, percentage and status are all read as
 * strings, not numbers.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class ParameterData(
    @SerializedName("metric")
    val metric: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("actual")
    val actual: String,
    @SerializedName("percentage")
    val percentage: String,
    @SerializedName("status")
    val status: String
)
