/*
 * Loosely typed envelope; without SerializedName annotations, Gson matches JSON keys to property
 * names directly.
 */
package v2.model.response.bank_offers

data class SelectRecommendedBankOfferResponse(
    var data: Any?,

    var message: String?,

    var status: Boolean?,

    var statusCode: Any?
)
