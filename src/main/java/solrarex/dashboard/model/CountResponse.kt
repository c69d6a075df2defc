/*
 * Carries dashboard counts of stock, web and private leads, follow-ups and sales, each read by
 * Gson from the JSON key of the same name.
 */
package solrarex.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Every count is a plain Int taken as sent; totals such as totalSalesCount are not derived here
 * from the warranty and non-warranty counts.
 */
data class CountResponse(
    @SerializedName("totalStocksCount") val totalStocksCount: Int,
    @SerializedName("certifiedStocksCount") val certifiedStocksCount: Int,
    @SerializedName("bookedStocksCount") val bookedStocksCount: Int,
    @SerializedName("totalWebLeadsCount") val totalWebLeadsCount: Int,
    @SerializedName("totalPrivateLeadsCount") val totalPrivateLeadsCount: Int,
    @SerializedName("followUpWebLeadsCount") val followUpWebLeadsCount: Int,
    @SerializedName("followUpWalkinLeadsCount") val followUpWalkinLeadsCount: Int,
    @SerializedName("totalSalesCount") val totalSalesCount: Int,
    @SerializedName("warrantySalesCount") val warrantySalesCount: Int,
    @SerializedName("nonWarrantySalesCount") val nonWarrantySalesCount: Int,
)
