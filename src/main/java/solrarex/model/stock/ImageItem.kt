/*
 * Gson model for one image entry: a URL and its category identifier string.
 */
package solrarex.model.stock

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageItem : Serializable {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("category_identifier")
    var categoryIdentifier: String = ""
}
