/*
 * One option, with a text to show and a value string.
 */
package v2.model.response.master

import com.google.gson.annotations.SerializedName

data class Types(
    @SerializedName("displayLabel")
    var displayLabel: String,
    @SerializedName("value")
    var value: String
)
