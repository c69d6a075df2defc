package solrarex.rdrform.ui

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import java.util.Date
import solrarex.dashboard.model.CountResponse
import solrarex.model.procurement.ProcureItem
import solrarex.model.procurement.ProcurementRequest
import solrarex.model.procurement.ProcurementResponse
import solrarex.model.sales.RDMSalesRequest
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Sales and leads screen: builds the where-clauses for lead and sales queries,
// loads the dashboard counts into the labels, and fetches and parses the web
// lead lists.
class RDMSalesAndLeadsFragment : Fragment() {

    lateinit var vi: View
    var token: String? = null
    var code: String? = null
    private var webLeadsStartDate: String? = null
    private var webLeadsEndDate: String? = null
    private var webLeadsPendingStartDate: String? = null
    private var webLeadsPendingEndDate: String? = null
    private var webLeadsPendingTodayStartDate: String? = null
    private var webLeadsPendingTodayEndDate: String? = null
    private var salesLeads1StartDate: String? = null
    private var salesLeads1EndDate: String? = null
    var TAG: String? = null

    // Cold used-car sales leads of this dealer whose follow-up falls on today
    private fun getFollowUpPendingTodayCold(): List<WebLeadsCustomWhere> {
        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("cold")
        val whereList = ArrayList<WebLeadsCustomWhere>()

        val leadTypeField = WebLeadsCustomWhere()
        leadTypeField.column = "leads.lead_type"
        leadTypeField.operator = "="
        leadTypeField.value = "USEDCARSALES"

        val targetIdField = WebLeadsCustomWhere()
        targetIdField.column = "dispatched.target_id"
        targetIdField.operator = "="
        // Matches leads dispatched to this dealer's code. A null code puts null into the value.
        targetIdField.value = code

        val statusField = WebLeadsCustomWhere()
        statusField.column = "dispatched.status"
        statusField.operator = "="
        statusField.value = "cold"

        // Lead type, dealer and status are added first, then the two date bounds, so the list
        // always holds five entries.
        whereList.add(leadTypeField)
        whereList.add(targetIdField)
        whereList.add(statusField)

        val followUpDateField = WebLeadsCustomWhere()
        followUpDateField.column = "dispatched.followup_date"
        followUpDateField.operator = ">="
        // Both bounds are inclusive and use today's date string. The window runs from "<today>
        // 00:00:00" to "<today> 23:59:59", which keeps follow-ups on that one day only.
        followUpDateField.value = CommonMethods.getTodayDate() + " 00:00:00"

        val followUpDateField2 = WebLeadsCustomWhere()
        followUpDateField2.column = "dispatched.followup_date"
        followUpDateField2.operator = "<="
        followUpDateField2.value = CommonMethods.getTodayDate() + " 23:59:59"

        whereList.add(followUpDateField)
        whereList.add(followUpDateField2)

        return whereList
    }

    private fun getWhereList(tag: String): ArrayList<RDMSalesRequest.Where> {
        val whereList = arrayListOf<RDMSalesRequest.Where>()

        // stock_type = 4W is added for every tag. A tag that matches no branch below gets this
        // filter alone.
        val stockTypeField = RDMSalesRequest.Where()
        stockTypeField.column = "stock_type"
        stockTypeField.operator = "="
        stockTypeField.value = "4W"
        whereList.add(stockTypeField)

        
        // "retail" is the same as "sold_date" plus isOffload = NO. Both use the salesLeads1 dates,
        // which stay null unless they are set first.
        if (tag == "retail") {
            val offloadField = RDMSalesRequest.Where()
            offloadField.column = "isOffload"
            offloadField.operator = "="
            offloadField.value = "NO"
            whereList.add(offloadField)

            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            val soldDateField = RDMSalesRequest.Where()
            soldDateField.column = "sold_date"
            soldDateField.operator = ">="
            soldDateField.value = salesLeads1StartDate
            whereList.add(soldDateField)

            val soldDateField2 = RDMSalesRequest.Where()
            soldDateField2.column = "sold_date"
            soldDateField2.operator = "<="
            soldDateField2.value = salesLeads1EndDate
            whereList.add(soldDateField2)
        }

        else if(tag == "total_sales"){
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            val withoutStatusDateField = RDMSalesRequest.Where()
            withoutStatusDateField.column = "sold_date"
            withoutStatusDateField.operator = ">="
            // Range runs from CommonMethods.getFirstDay of the current date up to getTodayDate,
            // both inclusive.
            withoutStatusDateField.value = CommonMethods.getFirstDay(Date())
            whereList.add(withoutStatusDateField)

            val withoutStatusDateField2 = RDMSalesRequest.Where()
            withoutStatusDateField2.column = "sold_date"
            withoutStatusDateField2.operator = "<="
            withoutStatusDateField2.value = CommonMethods.getTodayDate()
            whereList.add(withoutStatusDateField2)
        }

        else if(tag == "sold_date"){
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            val soldDateField = RDMSalesRequest.Where()
            soldDateField.column = "sold_date"
            soldDateField.operator = ">="
            soldDateField.value = salesLeads1StartDate
            whereList.add(soldDateField)

            val soldDateField2 = RDMSalesRequest.Where()
            soldDateField2.column = "sold_date"
            soldDateField2.operator = "<="
            soldDateField2.value = salesLeads1EndDate
            whereList.add(soldDateField2)
        }

        else if(tag == "total_warranty_sales"){
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            // Warranty and non-warranty sales differ only in the operator on warranty_number
            // against a null value. Both have just a lower bound on warranty_punched_date.
            val warrantyNumberField = RDMSalesRequest.Where()
            warrantyNumberField.column = "warranty_number"
            warrantyNumberField.operator = "!="
            warrantyNumberField.value = null
            whereList.add(warrantyNumberField)

            val warrantyPunchedDateField = RDMSalesRequest.Where()
            warrantyPunchedDateField.column = "warranty_punched_date"
            warrantyPunchedDateField.operator = ">="
            warrantyPunchedDateField.value = CommonMethods.getFirstDay(Date())
            whereList.add(warrantyPunchedDateField)
        }

        else if(tag == "non_warranty_sales"){
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            val warrantyNumberField = RDMSalesRequest.Where()
            warrantyNumberField.column = "warranty_number"
            warrantyNumberField.operator = "="
            warrantyNumberField.value = null
            whereList.add(warrantyNumberField)

            val warrantyPunchedDateField = RDMSalesRequest.Where()
            warrantyPunchedDateField.column = "warranty_punched_date"
            warrantyPunchedDateField.operator = ">="
            warrantyPunchedDateField.value = CommonMethods.getFirstDay(Date())
            whereList.add(warrantyPunchedDateField)
        }

        return whereList
    }

    private fun getWhereInList(tag: String): ArrayList<RDMSalesRequest.WhereIn> {
        val whereInList = arrayListOf<RDMSalesRequest.WhereIn>()

        val dealerCode = RDMSalesRequest.WhereIn()
        dealerCode.column = "dealer_code"
        // Every query is limited to this dealer. Kotlin's toString on a null code gives the text
        // "null", which is sent as the value.
        dealerCode.values = arrayOf(code.toString())
        whereInList.add(dealerCode)

        // Only "bottom_warranty_sales" adds the source filter. Both sources sit in one WhereIn, so
        // a row from either one matches.
        if(tag=="bottom_warranty_sales"){
            val dealerCode = RDMSalesRequest.WhereIn()
            dealerCode.column = "source"
            dealerCode.values = arrayOf("mfc","p&s")
            whereInList.add(dealerCode)
        }

        return whereInList
    }
    

    /**
     * vi is lateinit, so it must be assigned before this runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private fun loadCount(countData: CountResponse) {
        val tvTotalWebLeads: RobotoMedium = vi.findViewById(R.id.tvTotalWebLeads)
        // The web total and the walk-in total both show totalWebLeadsCount, and both walk-in
        // labels show totalPrivateLeadsCount.
        tvTotalWebLeads.text = "Total Leads (${countData.totalWebLeadsCount})"
        val tvWebWalkinLeads: RobotoMedium = vi.findViewById(R.id.tvWebWalkinLeads)
        tvWebWalkinLeads.text = "Walk-In (${countData.totalPrivateLeadsCount})"
        val tvWebFollowUpLeads: RobotoMedium = vi.findViewById(R.id.tvWebFollowUpLeads)
        tvWebFollowUpLeads.text = "Follow-Up Leads (${countData.followUpWebLeadsCount})"
        val tvTotalWalkinLeads: RobotoMedium = vi.findViewById(R.id.tvTotalWalkinLeads)
        tvTotalWalkinLeads.text = "Total Leads (${countData.totalWebLeadsCount})"
        val tvWalkIns: RobotoMedium = vi.findViewById(R.id.tvWalkIn)
        tvWalkIns.text = "Walk-In  (${countData.totalPrivateLeadsCount})"
        val tvWalkInFollowUpLeads: RobotoMedium = vi.findViewById(R.id.tvWalkInFollowUpLeads)
        tvWalkInFollowUpLeads.text = "Follow-Up Leads  (${countData.followUpWalkinLeadsCount})"
        val tvTotalSales: RobotoMedium = vi.findViewById(R.id.tvTotalSales)
        tvTotalSales.text = "Total Sales (${countData.totalSalesCount})"
        // Looked up as a plain TextView, unlike the RobotoMedium labels around it. Only its text
        // is set.
        val tWarranty: TextView = vi.findViewById(R.id.tvTotalWarranty)
        tWarranty.text = "Warranty Sales (${countData.warrantySalesCount})"
        val tvNonWarranty: RobotoMedium = vi.findViewById(R.id.tvNonWarrantySales)
        tvNonWarranty.text = "Non-Warranty Sales (${countData.nonWarrantySalesCount})"
    }

    private fun callWebLeadsFollowUpToday() {
        val request = ProcurementRequest()
        request.code = code
        // Uses the pending-today date pair. Fields that were never set are sent as null.
        request.fromDate = webLeadsPendingTodayStartDate
        request.toDate = webLeadsPendingTodayEndDate
        RetroBase.getRetroInterface().getFromWeb(
            request,
            "Leads/GetFollowUpPendingTodayWebLeads",
            "Bearer $token"
        ).enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // The body arrives untyped, so it is written back to JSON and read again as
                    // ProcurementResponse. A null body becomes "null" and parses to null, so
                    // data.data throws and is only logged.
                    val json = Gson().toJson(response.body())
                    val data = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWebLeadsFollowUpTodayData(data.data)
                } catch (e: Exception) {
                    // Any parse failure is only logged, and the labels keep their earlier text.
                    Log.i(TAG, "onResponse: ${e.message}")
                }
            }
        })

    }


    // Fetches an auth token, then loads the web lead lists with it
    private fun callGetToken() {
        val request = RDRTokenRequest()
        // The token request carries no bearer header. A failed call does nothing, so no lead list
        // is loaded.
        RetroBase.getRetroInterface().getFromWeb(request, "Auth").enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // A response that cannot be parsed leaves token unchanged and starts none of
                    // the lead calls.
                    val json = Gson().toJson(response.body())
                    val tokenResponse = Gson().fromJson(json, RDRTokenResponse::class.java)
                    // The three lead calls start only here, because each sends "Bearer $token".
                    // They run concurrently, with no order between them, and each fills its own
                    // labels.
                    token = tokenResponse.token
                    callWebLeads1()
                    callWebLeadsFollowUp()
                    callWebLeadsFollowUpToday()
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }
            }
        })
    }
    fun callWebLeads1() {
        val request = ProcurementRequest()
        request.code = code
        // Date range of the full web lead list. Both values stay null unless they are set before
        // the call.
        request.fromDate = webLeadsStartDate
        request.toDate = webLeadsEndDate
        RetroBase.getRetroInterface()
            .getFromWeb(request, "Leads/GetWebLeads", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {

                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        val json = Gson().toJson(response.body())
                        val data = Gson().fromJson(json, ProcurementResponse::class.java)
                        parseWebLeads1Data(data.data)
                    } catch (e: Exception) {
                        Log.i(TAG, "onResponse: ${e.message}")
                    }
                }
            })

    }
    fun callWebLeadsFollowUp() {
        val request = ProcurementRequest()
        request.code = code
        // Uses the pending date pair, which is separate from the today pair used by
        // callWebLeadsFollowUpToday.
        request.fromDate = webLeadsPendingStartDate
        request.toDate = webLeadsPendingEndDate
        RetroBase.getRetroInterface().getFromWeb(
            request,
            "Leads/GetFollowUpPendingWebLeads",
            "Bearer $token"
        ).enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val data = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWebLeadsFollowUpData(data.data)
                } catch (e: Exception) {
                    Log.i(TAG, "onResponse: ${e.message}")
                }
            }
        })
    }
    /**
     * Needs at least six rows. With fewer, the index error is caught below, but labels filled
     * before the missing row keep their new values. requireView() throws if the response arrives
     * after the view is gone, and that is caught here too.
     */
    private fun parseWebLeadsFollowUpData(data: ArrayList<ProcureItem>) {
        try {
            // The first row is checked for "NA" in all four fields; such a row means there is
            // nothing to show, so every label keeps its previous text. Rows are read by fixed
            // position: 0 follow-up pending, 1 hot, 2 warm, 3 walk-in, 4 test drive, 5 cold.
            if (data[0].oms == "NA" && data[0].rdr == "NA" && data[0].particulars == "NA" && data[0].target == "NA") return
            val tvWebLeadsFollowUpPendingFollowUpPendingOMS: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsFollowUpPendingFollowUpPendingOMS)
            tvWebLeadsFollowUpPendingFollowUpPendingOMS.text = data[0].oms
            val tvWebLeadsFollowUpPendingFollowUpPendingRDR: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsFollowUpPendingFollowUpPendingRDR)
            tvWebLeadsFollowUpPendingFollowUpPendingRDR.text = data[0].rdr
            val tvWebLeadsHotOMS: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsHotOMS)
            tvWebLeadsHotOMS.text = data[1].oms
            val tvWebLeadsHotRDR: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsHotRDR)
            tvWebLeadsHotRDR.text = data[1].rdr
            val tvWebLeadsWarmOMS: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsWarmOMS)
            tvWebLeadsWarmOMS.text = data[2].oms
            val tvWebLeadsWarmRDR: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsWarmRDR)
            tvWebLeadsWarmRDR.text = data[2].rdr
            val tvWebLeadsWalkInOMS: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsWalkInOMS)
            tvWebLeadsWalkInOMS.text = data[3].oms
            val tvWebLeadsWalkInRDR: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsWalkInRDR)
            tvWebLeadsWalkInRDR.text = data[3].rdr
            val tvWebLeadsTestDriveOMS: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsTestDriveOMS)
            tvWebLeadsTestDriveOMS.text = data[4].oms
            val tvWebLeadsTestDriveRDR: RobotoMedium =
                requireView().findViewById(R.id.tvWebLeadsTestDriveRDR)
            tvWebLeadsTestDriveRDR.text = data[4].rdr
            val tvWebLeadsColdOMS: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsColdOMS)
            tvWebLeadsColdOMS.text = data[5].oms
            val tvWebLeadsColdRDR: RobotoMedium = requireView().findViewById(R.id.tvWebLeadsColdRDR)
            tvWebLeadsColdRDR.text = data[5].rdr
        } catch (e: Exception) {
            Log.i(TAG, "parseWebLeadsData: ${e.message}")
        }
    }
}
