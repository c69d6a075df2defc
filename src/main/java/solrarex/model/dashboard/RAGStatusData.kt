/*
 * Gson fills one status row with code, name, today's value and last week's value, each defaulting
 * to an empty String.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName

class RAGStatusData {
    @SerializedName("code")
    var code: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("today")
    var today: String = ""

    @SerializedName("last_week")
    var lastWeek: String = ""
}
