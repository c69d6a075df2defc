/*
 * Wraps a single string id, which Gson writes under the JSON key id.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class DeleteRequest(
    @SerializedName("id")
    val id:String
)
