/*
 * Holds terms-and-conditions and privacy-policy text as two non-null Strings that Gson fills from
 * the annotated JSON keys.
 */
package v2.model.response.bank_offers

import com.google.gson.annotations.SerializedName

data class TAndCData(
            @SerializedName("termsAndCondition")
            var termsAndCondition: String,

            @SerializedName("privacyPolicy")
            var privacyPolicy: String
)
