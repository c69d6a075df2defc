/*
 * Gson model of one sales record. Numeric fields are nullable, so a missing or null JSON value
 * stays null instead of becoming zero. Text fields start as empty strings when the key is absent.
 */
package solrarex.model.sales

import com.google.gson.annotations.SerializedName

class RDMSalesItem {
    @SerializedName("certified")
    var certified: Any? = null

    @SerializedName("kilometer")
    var kilometer: Int? = null

    @SerializedName("model_year")
    var modelYear: Int? = null

    @SerializedName("owner")
    var owner: Int? = null

    @SerializedName("photo_count")
    var photoCount: Int? = null

    @SerializedName("selling_price")
    var sellingPrice: Int? = null

    @SerializedName("sold")
    var sold: Int? = null

    @SerializedName("sold_days")
    var soldDays: Int? = null

    @SerializedName("stock_id")
    var stockId: Int? = null

    /**
     * The only Double field, so fractional amounts such as 1499.5 survive, while the Int fields
     * take whole numbers.
     */
    @SerializedName("warranty_amount")
    var warrantyAmount: Double? = null

    @SerializedName("dealer_code")
    var dealerCode = ""

    @SerializedName("make")
    var make = ""

    @SerializedName("model")
    var model = ""

    @SerializedName("variant")
    var variant = ""

    @SerializedName("registration_number")
    var registrationNumber = ""

    @SerializedName("fuel_type")
    var fuelType = ""

    @SerializedName("warranty_type")
    var warrantyType = ""

    @SerializedName("warranty_number")
    var warrantyNumber = ""

    /**
     * Kept as raw text, and nothing here parses its date format.
     */
    @SerializedName("sold_date")
    var soldDate = ""

    @SerializedName("stock_type")
    var stockType = ""

    @SerializedName("cover_image")
    var coverImage = ""

    @SerializedName("source")
    var source = ""

    @SerializedName("date_of_booking")
    var dateOfBooking = ""
}
