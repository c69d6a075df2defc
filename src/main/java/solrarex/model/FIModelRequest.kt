/*
 * Request body with executiveid and make, both strings defaulting to empty.
 */
package solrarex.model

import com.google.gson.annotations.SerializedName

class FIModelRequest {
    @SerializedName("executiveid")
    var exeId = ""

    @SerializedName("make")
    var make = ""
}
