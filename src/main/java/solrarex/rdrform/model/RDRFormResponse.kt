/*
 * Holds the status and message text from JSON, each empty when absent.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class RDRFormResponse {

    @SerializedName("status")
    var status: String = ""
    @SerializedName("message")
    var message: String = ""
}
