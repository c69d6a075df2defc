/*
 * Holds warranty, finance, registration and royalty figures as strings for Gson to map to and from
 * JSON, keyed by each SerializedName. Most fields start empty, while the Actual penetration and
 * pending RC fields start at "0".
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

 class StackRDMFormInfoModel{

    @SerializedName("warrantyUnits")
    var warrantyUnits: String = ""


    @SerializedName("warrantyValue")
    var warrantyValue: String = ""

    @SerializedName("financeNo")
    var financeNo: String = ""

    @SerializedName("aggregatorNo")
    var aggregatorNo: String = ""

    @SerializedName("financeIntervention")
    var financeIntervention: String = ""

    @SerializedName("pendingRc90Days")
    var pendingRc90Days: String = ""

    @SerializedName("miblNo")
    var miblNo: String = ""


    @SerializedName("royaltyMoneyActual")
    var royaltyMoneyActual: String = ""

    @SerializedName("financePenetrationTarget")
    var financePenetrationTarget: String = ""

    @SerializedName("financePenetrationActual")
    var financePenetrationActual: String = "0"

    @SerializedName("warrantyPenetrationTarget")
    var warrantyPenetrationTarget: String = ""

    @SerializedName("warrantyPenetrationActual")
    var warrantyPenetrationActual: String = "0"

    /**
     * Unlike the other Target fields, pendingRcTarget starts at "0". A JSON payload without this
     * key therefore still leaves parseable numbers for both the target and the actual.
     */
    @SerializedName("pendingRcTarget")
    var pendingRcTarget: String = "0"

    @SerializedName("pendingRcActual")
    var pendingRcActual: String = "0"



    @SerializedName("royaltyCollected")
    var royaltyCollected: String = ""

    @SerializedName("royaltyMoneyTarget")
    var royaltyMoneyTarget: String = ""

    @SerializedName("financePenetrationToday")
    var financePenetrationToday: String = ""

    @SerializedName("warrantyPenetrationToday")
    var warrantyPenetrationToday: String = ""

}
