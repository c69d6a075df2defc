/*
 * Gson model of one initiative, with its category, action item and remarks as text.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class StoredInitiative {

    @SerializedName("category")
    var category: String = ""

    @SerializedName("actionitem")
    var actionitem: String = ""


    @SerializedName("remarks")
    var remarks: String = ""


    /**
     * This is the only nullable field.
     */
    @SerializedName("action_id")
    var actionId: String? = ""
}
