/*
 * Gson maps one participant from JSON; user_code is read as an Int, and the rest as strings.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

data class Participants(@SerializedName("user_code") val user_code: Int, @SerializedName("name") val name: String,
                        @SerializedName("email") val email: String, @SerializedName("type") val type: String)
