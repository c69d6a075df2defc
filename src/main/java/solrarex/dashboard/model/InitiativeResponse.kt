/*
 * Holds the initiative items read from the JSON data key, or an empty list when that key is
 * absent.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class InitiativeResponse {

    @SerializedName("data")
    var data: ArrayList<InitiativeData> = ArrayList()

}
