/*
 * Strictly typed status envelope: unlike SelectRecommendedBankOfferResponse, no field is nullable,
 * and statusCode and data are plain strings.
 */
package v2.model.response.bank_offers

import com.google.gson.annotations.SerializedName

data class ValidateFinalOTPResponse(
    @SerializedName("status")
    var status: Boolean,

    @SerializedName("message")
    var message: String,

    @SerializedName("statusCode")
    var statusCode: String,

    @SerializedName("data")
    var data: String
)
