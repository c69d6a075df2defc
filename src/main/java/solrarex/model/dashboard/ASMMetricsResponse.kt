/*
 * Holds a parsed dashboard metrics JSON reply. Gson fills the outer class from eight top-level
 * array keys, and each array becomes a list of one nested row class. The @SerializedName strings,
 * not the Kotlin property names, must match the JSON keys: a property can be renamed freely, but
 * editing an annotation string breaks that mapping. Every field is a String, so a numeric JSON
 * value such as 12.5 arrives as the text "12.5" and must be parsed before arithmetic.
 */
package solrarex.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * No property has a default value, so Gson creates instances without calling this constructor. A
 * key missing from the JSON therefore leaves that list null at runtime, despite its non-null type.
 */
data class ASMMetricsResponse(
    @SerializedName("OMSConversion")
    var oMSConversion: List<OMSConversion>,
    @SerializedName("OverallMetric")
    var overallMetric: List<OverallMetric>,
    @SerializedName("ProcContri")
    var procContri: List<ProcContri>,
    @SerializedName("TotalProc")
    var totalProc: List<TotalProc>,
    @SerializedName("TotalSales")
    var totalSales: List<TotalSale>,
    @SerializedName("ZeroOMSContribution")
    var zeroOMSContribution: List<ZeroOMSContribution>,
    @SerializedName("ZeroSales")
    var zeroSales: List<ZeroSale>,
    @SerializedName("ZeroStock")
    var zeroStock: List<ZeroStock>
) {
    /**
     * Dealer row with six keys: actual, dealer_code, dealer_name, percentage, status and target.
     * Every nested class except OverallMetric repeats these keys but is its own type, so a change
     * to this shape has to be copied by hand wherever it is wanted.
     */
    data class OMSConversion(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    /**
     * This row has no dealer fields. Instead it carries metric and display keys next to actual,
     * target and percentage.
     */
    data class OverallMetric(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("display")
        var display: String,
        @SerializedName("metric")
        var metric: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("target")
        var target: String
    )

    data class ProcContri(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    data class TotalProc(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    data class TotalSale(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    data class ZeroOMSContribution(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    data class ZeroSale(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )

    /**
     * This is the last of the seven dealer-row shapes. An empty JSON array gives an empty list,
     * and an element that lacks a key gets null in that field, as with the outer class.
     */
    data class ZeroStock(
        @SerializedName("actual")
        var actual: String,
        @SerializedName("dealer_code")
        var dealerCode: String,
        @SerializedName("dealer_name")
        var dealerName: String,
        @SerializedName("percentage")
        var percentage: String,
        @SerializedName("status")
        var status: String,
        @SerializedName("target")
        var target: String
    )
}
