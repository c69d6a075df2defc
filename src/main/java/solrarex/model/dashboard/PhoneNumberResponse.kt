/*
 * Gson maps a "data" array of contacts into Data entries.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PhoneNumberResponse(
    @SerializedName("data")
    var data: ArrayList<Data>
) {
    /**
     * Each entry holds a mobile number, a name and a type as Strings.
     */
    data class Data(
        @SerializedName("mobile")
        var mobile: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("type")
        var type: String
    )
}
