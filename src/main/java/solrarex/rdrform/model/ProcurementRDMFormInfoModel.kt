/*
 * Holds the procurement section of the report form as strings, which Gson maps to JSON keys
 * matching each property name. Most measures come as an Iep and Cpt pair, followed by target,
 * actual and today totals. Every field starts as an empty string, so an unfilled value is sent as
 * "" rather than left out.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class ProcurementRDMFormInfoModel {

    @SerializedName("liveAuctionsIep")
    var liveAuctionsIep = ""
    @SerializedName("liveAuctionsCpt")
    var liveAuctionsCpt = ""
    @SerializedName("vehicleNotPerRequirementIep")
    var vehicleNotPerRequirementIep = ""
    @SerializedName("vehicleNotPerRequirementCpt")
    var vehicleNotPerRequirementCpt = ""
    @SerializedName("auctionsBidIep")
    var auctionsBidIep = ""
    @SerializedName("auctionsBidCpt")
    var auctionsBidCpt = ""
    @SerializedName("auctionsWonIep")
    var auctionsWonIep = ""
    @SerializedName("auctionsWonCpt")
    var auctionsWonCpt = ""
    @SerializedName("negotiationsIep")
    var negotiationsIep = ""
    @SerializedName("negotiationsCpt")
    var negotiationsCpt = ""
    @SerializedName("procuredActualIep")
    var procuredActualIep = ""
    @SerializedName("procuredActualCpt")
    var procuredActualCpt = ""
    @SerializedName("procuredAmSupport")
    var procuredAmSupport = ""
    /**
     * Totals are stored as entered, and nothing in this class computes them from the fields above.
     */
    @SerializedName("totalProcurementTarget")
    var totalProcurementTarget = ""
    @SerializedName("totalProcurementActual")
    var totalProcurementActual = ""
    @SerializedName("iepAndCptProcuredTarget")
    var iepAndCptProcuredTarget = ""
    @SerializedName("iepAndCptProcuredActual")
    var iepAndCptProcuredActual = ""
    @SerializedName("selfProcurement")
    var selfProcurement = ""
    @SerializedName("totalProcurementToday")
    var totalProcurementToday = ""
    @SerializedName("iepAndCptProcuredToday")
    var iepAndCptProcuredToday = ""
}
