/*
 * Describes an initiative read from JSON. Its properties are read-only to Kotlin callers, so Gson
 * fills them during deserialization.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class Initiative {

    @SerializedName("action_id")
    var actionId: Int = 0
        private set
    @SerializedName("category")
    val category: String = ""
    @SerializedName("actionitem")
    val actionItem: String = ""
    @SerializedName("remarks")
    val remark: String = ""
}
