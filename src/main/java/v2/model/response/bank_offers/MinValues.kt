/*
 * Same shape as MaxValues, holding the minimum loanAmount and tenureInMonths integers Gson reads
 * from JSON.
 */
package v2.model.response.bank_offers

import com.google.gson.annotations.SerializedName

data class MinValues(
            @SerializedName("loanAmount")
            var loanAmount: Int,

            @SerializedName("tenureInMonths")
            var tenureInMonths: Int
)
