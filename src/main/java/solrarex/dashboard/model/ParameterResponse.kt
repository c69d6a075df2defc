/*
 * Wraps the list of metric rows that Gson reads from the JSON "data" array.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class ParameterResponse(
    @SerializedName("data")
    val data: List<ParameterData>
)
