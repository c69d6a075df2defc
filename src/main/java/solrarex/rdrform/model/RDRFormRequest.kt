/*
 * Bundles the form's five sections into one Gson request body.
 */
package solrarex.rdrform.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class RDRFormRequest {

    /**
     * Reading a lateinit property before it is assigned throws; Gson treats an unset one as null
     * and by default leaves its key out.
     */
    @SerializedName("procurement")
    lateinit var procurementRDMFormInfoModel: ProcurementRDMFormInfoModel
    @SerializedName("sales")
    lateinit var salesRDMFormInfoModel: SalesRDMFormInfoModel
    @SerializedName("report_for")
    lateinit var reportFor: ReportFor
    @SerializedName("stack")
    lateinit var stackRDMFormInfoModel: StackRDMFormInfoModel
    @SerializedName("action_item")
    lateinit var actionItemsList: ArrayList<ActionItemInfoModel>
}
