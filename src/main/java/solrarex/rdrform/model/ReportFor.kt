/*
 * Holds the report's visitor id, dealer code, video URL and operational flag; isOperational is a
 * string, not a boolean.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class ReportFor {

    @SerializedName("visitedById")
    var visitedById: Int = 0
    @SerializedName("dealerCode")
    var dealerCode = ""
    @SerializedName("videoUrl")
    var videoUrl = ""
    @SerializedName("isOperational")
    var isOperational = ""
}
