/*
 * Holds one stock vehicle record as Gson reads it from JSON, with each property bound to a
 * snake_case key by @SerializedName rather than by its Kotlin name. Every property has a default,
 * so a key missing from the JSON leaves an empty string or null in place. Serializable lets the
 * record and its nested ImageItem list go through Java serialization.
 */
package solrarex.model.stock

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RDMStocksItem : Serializable {

    @SerializedName("fuel_type")
    var fuelType: String = ""

    /**
     * Numeric fields are nullable Int, so a missing key gives null, not zero, and callers must
     * null-check before doing arithmetic.
     */
    @SerializedName("stock_id")
    var stockId: Int? = null

    @SerializedName("refurbishment_cost")
    var refurbishmentCost: Int? = null

    @SerializedName("colour")
    var colour: String = ""

    @SerializedName("insurance_exp_date")
    var insuranceExpDate: String = ""

    /**
     * Flags such as this one stay as raw strings, and nothing here converts or checks them, so
     * callers must compare the text themselves.
     */
    @SerializedName("is_booked")
    var isBooked: String = ""

    @SerializedName("insurance")
    var insurance: String = ""

    @SerializedName("procurement_executive_name")
    var procurementExecutiveName: String = ""

    @SerializedName("manufacture_month")
    var manufactureMonth: String = ""

    @SerializedName("comments")
    var comments: String = ""

    @SerializedName("owner")
    var owner: Int? = null

    /**
     * Typed as Any?, so Gson fills it with whatever JSON type arrives: a JSON number becomes a
     * Double and a JSON object becomes a map.
     */
    @SerializedName("lead_import")
    var leadImport: Any? = null

    @SerializedName("finance_required")
    var financeRequired: String = ""

    @SerializedName("private_vehicle")
    var privateVehicle: String = ""

    @SerializedName("warranty_recommended")
    var warrantyRecommended: String = ""

    @SerializedName("certified_text")
    var certifiedText: String = ""

    @SerializedName("certification_number")
    var certificationNumber: String = ""

    @SerializedName("is_offload")
    var isOffload: String = ""

    @SerializedName("actual_selling_price")
    var actualSellingPrice: String = ""

    @SerializedName("registration_number")
    var registrationNumber: String = ""

    @SerializedName("posted_date")
    var postedDate: String = ""

    @SerializedName("vehicle_make")
    var vehicleMake: String = ""

    @SerializedName("photo_count")
    var photoCount: Int? = null

    @SerializedName("kilometer")
    var kilometer: Int? = null

    @SerializedName("cng_kit")
    var cngKit: String = ""

    /**
     * The serialized key must stay spelled exactly as here, because Gson matches key text exactly
     * and any other spelling would leave this field unfilled.
     */
    @SerializedName("registraion_city")
    var registraionCity: String = ""

    @SerializedName("bought_price")
    var boughtPrice: Int? = null

    @SerializedName("surveyor_kilometer")
    var surveyorKilometer: Any? = null

    @SerializedName("surveyor_remark")
    var surveyorRemark: String = ""

    /**
     * Unlike the name field, the id is a nullable String, so a missing key shows up as null rather
     * than as an empty string.
     */
    @SerializedName("procurement_executive_id")
    var procurementExecutiveId: String? = null

    @SerializedName("cover_image")
    var coverImage: String = ""

    @SerializedName("sales_executive_name")
    var salesExecutiveName: String = ""

    @SerializedName("dealer_code")
    var dealerCode: String = ""

    @SerializedName("manufacture_year")
    var manufactureYear: String = ""

    @SerializedName("surveyor_modified_date")
    var surveyorModifiedDate: String = ""

    @SerializedName("surveyor_code")
    var surveyorCode: String = ""

    @SerializedName("chassis_number")
    var chassisNumber: String = ""

    @SerializedName("dealer_price")
    var dealerPrice: Int? = null

    @SerializedName("is_sold")
    var isSold: String = ""

    @SerializedName("selling_price")
    var sellingPrice: Int? = null

    @SerializedName("video_url")
    var videoUrl: Any? = null

    @SerializedName("vehicle_model")
    var vehicleModel: String = ""

    @SerializedName("stock_source")
    var stockSource: String = ""

    @SerializedName("sales_executive_id")
    var salesExecutiveId: String? = null

    @SerializedName("is_featured_car")
    var isFeaturedCar: String = ""

    /**
     * Nullable list of ImageItem objects that is null when the key is absent, which differs from
     * an empty list sent as [].
     */
    @SerializedName("images")
    var images: List<ImageItem>? = null

    @SerializedName("is_certified")
    var isCertified: String = ""

    @SerializedName("engine_number")
    var engineNumber: String = ""

    @SerializedName("reg_year")
    var regYear: String = ""

    @SerializedName("reg_month")
    var regMonth: String = ""

    @SerializedName("vehicle_variant")
    var vehicleVariant: String = ""
}
