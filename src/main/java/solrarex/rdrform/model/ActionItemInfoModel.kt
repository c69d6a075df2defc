/*
 * Holds one action item's category, text and remarks, each mapped by Gson to its JSON key.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class ActionItemInfoModel {

    @SerializedName("category")
    var category = ""
    @SerializedName("actionItem")
    var actionItem = ""
    @SerializedName("remarks")
    var remarks = ""
}
