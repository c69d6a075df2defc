/*
 * Holds one action item's id, category, text and remarks, where keys missing from the JSON keep
 * the 0 or empty-string defaults.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

class InitiativeData {

    @SerializedName("action_id")
    var actionId: Int = 0

    @SerializedName("category")
    var category: String = ""

    @SerializedName("actionitem")
    var actionItem: String = ""

    @SerializedName("remarks")
    var remark: String = ""
}
