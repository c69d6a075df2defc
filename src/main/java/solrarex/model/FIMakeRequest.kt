/*
 * Request body with a single field, serialized by Gson as executiveid.
 */
package solrarex.model

import com.google.gson.annotations.SerializedName

class FIMakeRequest {
    @SerializedName("executiveid")
    var exeId = ""
}
