/*
 * Gson maps a JSON object's "data" array into a list of DealerItem entries.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import solrarex.model.DealerItem

data class DealerListResponse(
    @SerializedName("data")
    var data: ArrayList<DealerItem>,
)
