/*
 * Gson request body that wraps one dealer's operational report in a "report_for" object.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName

data class DealerNotOperationalRequest(
    @SerializedName("report_for")
    var reportFor: ReportFor,
){
    /**
     * isOperational and videoUrl serialize as JSON strings, and visitedById serializes as a
     * number.
     */
    data class ReportFor(
        @SerializedName("dealerCode")
        var dealerCode: String,
        @SerializedName("isOperational")
        var isOperational: String,
        @SerializedName("videoUrl")
        var videoUrl: String,
        @SerializedName("visitedById")
        var visitedById: Int,
    )
}
