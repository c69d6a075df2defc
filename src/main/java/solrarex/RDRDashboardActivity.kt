/*
 * Runs a two-step network sequence as soon as the screen is created. First it requests a token
 * from "Auth". Then, only if that response carries a token, it builds a fixed RDR form request and
 * sends it to "RDRForm/SetRDRForm" with that token as a bearer header. The form holds four parts:
 * a report header, procurement figures, stack figures and sales figures, plus a list of action
 * items. Every value in it is set here as a literal. Results are only logged, and the spinner
 * covers just the token step.
 */
package solrarex

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.model.ActionItemInfoModel
import solrarex.rdrform.model.ProcurementRDMFormInfoModel
import solrarex.rdrform.model.RDRFormRequest
import solrarex.rdrform.model.RDRFormResponse
import solrarex.rdrform.model.ReportFor
import solrarex.rdrform.model.SalesRDMFormInfoModel
import solrarex.rdrform.model.StackRDMFormInfoModel
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDRDashboardActivity : AppCompatActivity() {

    var TAG = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rdm_dashboard_activity)
        // The token must come first, because callRDRForm needs it for the Authorization header.
        callGetToken()
    }

    /**
     * Fills each section model field by field and only then attaches the sections to otbRequest,
     * so the request is complete before it is sent.
     */
    private fun callRDRForm(rdrToken: String) {
        var otbRequest = RDRFormRequest()
        var reportFor = ReportFor()
        // The dealer code, the visitor id 469, the video URL and the operational flag are fixed
        // literals, not read from input.
        reportFor.dealerCode = "1452"
        reportFor.visitedById = 469
        reportFor.videoUrl = "2"
        reportFor.isOperational = "YES"
        var procurementReq = ProcurementRDMFormInfoModel()
        // Every procurement count and target is the string "2"; these figures are carried as
        // strings, not numbers.
        procurementReq.liveAuctionsIep = "2"
        procurementReq.liveAuctionsCpt = "2"
        procurementReq.vehicleNotPerRequirementIep = "2"
        procurementReq.vehicleNotPerRequirementCpt = "2"
        procurementReq.auctionsBidIep = "2"
        procurementReq.auctionsBidCpt = "2"
        procurementReq.auctionsWonIep = "2"
        procurementReq.auctionsWonCpt = "2"
        procurementReq.negotiationsIep = "2"
        procurementReq.negotiationsCpt = "2"
        procurementReq.procuredActualIep = "2"
        procurementReq.procuredActualCpt = "2"
        procurementReq.procuredAmSupport = "2"
        procurementReq.totalProcurementTarget = "2"
        procurementReq.totalProcurementActual = "2"
        procurementReq.iepAndCptProcuredTarget = "2"
        procurementReq.iepAndCptProcuredActual = "2"
        procurementReq.selfProcurement = "2"
        procurementReq.totalProcurementToday = "2"
        var stackReq = StackRDMFormInfoModel()
        stackReq.warrantyUnits = "2"
        stackReq.warrantyValue = "2"
        stackReq.financeNo = "2"
        stackReq.aggregatorNo = "2"
        stackReq.financeIntervention = "2"
        stackReq.pendingRc90Days = "2"
        stackReq.miblNo = "2"
        stackReq.royaltyMoneyActual = "2"
        stackReq.financePenetrationTarget = "2"
        stackReq.financePenetrationActual = "2"
        stackReq.warrantyPenetrationTarget = "2"
        stackReq.warrantyPenetrationActual = "2"
        stackReq.pendingRcTarget = "2"
        stackReq.pendingRcActual = "2"
        // royaltyCollected is the only stack field set to something other than "2".
        stackReq.royaltyCollected = "yes"
        stackReq.royaltyMoneyTarget = "2"
        var salesReq1 = SalesRDMFormInfoModel()
        // Every sales figure, from stock and walk-ins to targets and actuals, is likewise the
        // string "2".
        salesReq1.omsStocks = "2"
        salesReq1.certifiedStocks = "2"
        salesReq1.walkins = "2"
        salesReq1.totalSales = "2"
        salesReq1.retailSales = "2"
        salesReq1.bookingsInHand = "2"
        salesReq1.omsLeads = "2"
        salesReq1.convOms = "2"
        salesReq1.bookingThruOms = "2"
        salesReq1.qualLeadsFromCre = "2"
        salesReq1.convLeadsFromCre = "2"
        salesReq1.totalStockTarget = "2"
        salesReq1.totalSalesTarget = "2"
        salesReq1.totalSalesActual = "2"
        salesReq1.certifiedStockTarget = "2"
        salesReq1.certifiedStockActual = "2"
        salesReq1.omsContributionTarget = "2"
        salesReq1.omsContributionActual = "2"
        salesReq1.actualStock = "2"
        salesReq1.repeatLeads = "2"
        salesReq1.parkSellStock = "2"
        salesReq1.stockNumber = "2"
        // The list carries exactly one action item, filed under the "Stack" category.
        var remarkList = ArrayList<ActionItemInfoModel>()
        var actionitemreq= ActionItemInfoModel()
        actionitemreq.category = "Stack"
        actionitemreq.actionItem = "Royalty\u00a0Payment\u00a0pending"
        actionitemreq.remarks = "MFC\u00a0franchiss\u00a0 is \u00a0not\u00a0for\u00a0free, \u00a0pay\u00a0royalty\u00a0man"
        remarkList.add(actionitemreq)
        otbRequest.reportFor = reportFor
        otbRequest.procurementRDMFormInfoModel = procurementReq
        otbRequest.stackRDMFormInfoModel = stackReq
        otbRequest.salesRDMFormInfoModel = salesReq1
        otbRequest.actionItemsList = remarkList

        // Passes the request body, the path and the "Bearer " header to getFromWeb.
        RetroBase.retroInterface.getFromWeb(
            otbRequest,
            "RDRForm/SetRDRForm",
            "Bearer ${rdrToken}"
        ).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // The body is re-serialised and parsed into RDRFormResponse, the same way as the
                // token step; only the JSON string is logged.
                var res = Gson().toJson(response.body())
                var response = Gson().fromJson<RDRFormResponse>(res, RDRFormResponse::class.java)
                Log.i(TAG, "onResponse: ${res}")
            }

            // A failure is only printed, since no spinner was shown for this call.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }

    private fun callGetToken() {
        // The spinner is hidden in both callbacks below, so it never outlives the token request.
        SpinnerManager.showSpinner(this)
        // No Authorization argument is passed, because this call is what obtains the token.
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(),"Auth")
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    SpinnerManager.hideSpinner(this@RDRDashboardActivity)
                    val res = Gson().toJson(response.body())
                    // A null body serialises to "null" and parses to null. The safe calls then
                    // skip the form post, as they also do when the token field is missing.
                    val response =  Gson().fromJson(res, RDRTokenResponse::class.java)
                    Log.i(TAG, "onResponse: token received")
                    response?.token?.let { callRDRForm(it) }
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    // On failure the spinner is hidden, and no form is sent.
                    SpinnerManager.hideSpinner(this@RDRDashboardActivity);    
                }

            })
    }
}
