/*
 * Holds the reply to a delete: an is_success flag, a message and a data string.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class DeleteEventResponse(

    @SerializedName("is_success")
    val isSuccess: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: String

)
