/*
 * Holds the list of label and value pairs in a master response.
 */
package v2.model.response.master

import com.google.gson.annotations.SerializedName

data class MasterData(
    @SerializedName("types")
    var types: List<Types>
)
