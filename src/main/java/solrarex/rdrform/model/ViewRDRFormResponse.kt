/*
 * Gson-mapped response holding the report target, the stack, sales and procurement form sections
 * and the action item list; any key missing from the JSON leaves its field null.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

class ViewRDRFormResponse {
    @SerializedName("report_for")
    var reportFor: ReportFor? = null

    @SerializedName("stack")
    var stackRDMFormInfoModel: StackRDMFormInfoModel? = null

    @SerializedName("sales")
    var salesRDMFormInfoModel: SalesRDMFormInfoModel? = null

    @SerializedName("procurement")
    var procurementRDMFormInfoModel: ProcurementRDMFormInfoModel? = null

    @SerializedName("action_item")
    var actionItemsList: ArrayList<ActionItemInfoModel>? = null
}
