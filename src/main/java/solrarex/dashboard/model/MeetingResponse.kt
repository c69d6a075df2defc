/*
 * Holds one page of meetings parsed by Gson from JSON, with paging counts beside the items.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class MeetingResponse(
    @SerializedName("current_page")
val current_page: Int,
    @SerializedName("per_page")
val per_page: Int,
    @SerializedName("total")
val total: Int,
    @SerializedName("data")
val data: List<MeetingData>)
