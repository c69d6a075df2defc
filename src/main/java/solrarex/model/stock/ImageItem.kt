package solrarex.model.stock

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to empty when Gson finds no matching key.
 */
class ImageItem {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("category_identifier")
    var categoryIdentifier: String = ""
}
