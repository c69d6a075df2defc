/*
 * Holds sales, stock and lead figures that Gson reads from or writes to JSON, each under the key
 * named in its SerializedName annotation. Every value is a String, so numbers travel as text and
 * must be parsed before any arithmetic. Most fields start empty, which a numeric parse would
 * reject.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class SalesRDMFormInfoModel{

    @SerializedName("omsStocks")
    var omsStocks: String = ""

    @SerializedName("certifiedStocks")
    var certifiedStocks: String = ""

    @SerializedName("walkins")
    var walkins: String = ""

    @SerializedName("totalSales")
    var totalSales: String = ""

    @SerializedName("retailSales")
    var retailSales: String = ""

    @SerializedName("bookingsInHand")
    var bookingsInHand: String = ""

    @SerializedName("omsLeads")
    var omsLeads: String = ""

    @SerializedName("convOms")
    var convOms: String = ""


    @SerializedName("bookingThruOms")
    var bookingThruOms: String = ""

    @SerializedName("qualLeadsFromCre")
    var qualLeadsFromCre: String = ""


    @SerializedName("convLeadsFromCre")
    var convLeadsFromCre: String = ""

    @SerializedName("totalStockTarget")
    var totalStockTarget: String = ""

    @SerializedName("totalSalesTarget")
    var totalSalesTarget: String = ""

    /**
     * This Actual field, like certifiedStockActual and omsContributionActual, starts at "0"
     * instead of empty. The class has a no-argument constructor, so Gson keeps that value when the
     * key is missing and a later numeric parse still succeeds.
     */
    @SerializedName("totalSalesActual")
    var totalSalesActual: String = "0"

    @SerializedName("certifiedStockTarget")
    var certifiedStockTarget: String = ""

    @SerializedName("certifiedStockActual")
    var certifiedStockActual: String = "0"

    @SerializedName("omsContributionTarget")
    var omsContributionTarget: String = ""

    @SerializedName("omsContributionActual")
    var omsContributionActual: String = "0"



    @SerializedName("actualStock")
    var actualStock: String = ""

    @SerializedName("repeatLeads")
    var repeatLeads: String = ""

    @SerializedName("parkSellStock")
    var parkSellStock: String = ""

    @SerializedName("stockNumber")
    var stockNumber: String = ""

    @SerializedName("omsContributionToday")
    var omsContributionToday: String = ""

}
