/*
 * Gson maps the "data" array into RAGStatusData rows; the list starts empty.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class RAGStatusResponse {
    @SerializedName("data")
    var data: ArrayList<RAGStatusData> = ArrayList()
}
