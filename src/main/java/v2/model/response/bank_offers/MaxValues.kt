/*
 * Gson fills these two integer limits from the matching loanAmount and tenureInMonths JSON keys.
 */
package v2.model.response.bank_offers

import com.google.gson.annotations.SerializedName

data class MaxValues(
            @SerializedName("loanAmount")
            var loanAmount: Int,

            @SerializedName("tenureInMonths")
            var tenureInMonths: Int
)
