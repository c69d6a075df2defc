package solrarex.rdrform.ui

import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import solrarex.adapter.SalesWarrantyTypeAdapter
import solrarex.model.procurement.ProcureItem
import solrarex.model.procurement.ProcurementRequest
import solrarex.model.procurement.ProcurementResponse
import solrarex.retrofit.RetroBase
import solrarex.util.NavigationUtility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDMSalesAndLeadsFragment : Fragment() {
    lateinit var vi: View

    private var code: String? = null
    private var token: String? = null
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    private var TAG: String = this::class.java.simpleName
    private var salesLeads1StartDate: String ?= null
    private var salesLeads1EndDate: String ?= null
    private var salesLeads2StartDate: String ?= null
    private var salesLeads2EndDate: String ?= null
    private var salesLeads3StartDate: String ?= null
    private var salesLeads3EndDate: String ?= null

    /**
     * Rows are read by position: 0 pending follow-up, 1 hot, 2 warm, 3 walk-in, 4 test drive, 5
     * cold. A shorter list throws IndexOutOfBoundsException, which the catch only logs. Any rows
     * already written stay on screen.
     */
    private fun parseWalkInLeadsFollowUpTodayData(data: ArrayList<ProcureItem>) {
        try {
            // Nothing is shown when the first row is entirely "NA"
            if (!(data[0].getOms()=="NA" && data[0].getRdr()=="NA" && data[0].getParticulars()=="NA" && data[0].getTarget()=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvWalkinFollowupPendingTodayOMS).text = data[0].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvFollowupPendingTodayRDR).text = data[0].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvWalkinHotTodayOMS).text = data[1].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInHotTodayRDR).text = data[1].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmTodayOMS).text = data[2].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmTodayRDR).text = data[2].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInTodayOMS).text = data[3].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInTodayRDR).text = data[3].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveTodayOMS).text = data[4].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveTodayRDR).text = data[4].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdTodayOMS).text = data[5].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdRDRToday).text = data[5].getRdr()
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseWalkinLeadsDataToday: "+e.message)
        }
    }

    internal fun callSalesLeads1() {
        val procureRequest = ProcurementRequest()
        procureRequest.setCode(code)
        // Sales details use date range 1, warranty types use range 2 and warranty revenue uses
        // range 3. The numbers do not follow the order of the methods.
        procureRequest.setFromDate(salesLeads1StartDate)
        procureRequest.setToDate(salesLeads1EndDate)
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetSalesDetails", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        // The untyped body is turned back into JSON and parsed as
                        // ProcurementResponse. A null body gives a null result, so getData()
                        // throws and the catch only logs it.
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.getData().size)
                        // requireView() in the parser throws if the view is gone when the response
                        // arrives. That exception is caught inside the parser.
                        parseSalesLeadsData(procurementResponse.getData())
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                // On failure nothing is shown or cleared, so the views keep their earlier values.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    internal fun callSalesLeadsWarrantyRevenue() {
        val procureRequest = ProcurementRequest()
        procureRequest.setCode(code)
        procureRequest.setFromDate(salesLeads3StartDate)
        procureRequest.setToDate(salesLeads3EndDate)
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetWarrantyRevenue", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.getData().size)
                        parseSalesLeadsWarrantyRevenueData(procurementResponse.getData())
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    internal fun callSalesLeadsWarrantyType() {
        val procureRequest = ProcurementRequest()
        procureRequest.setCode(code)
        procureRequest.setFromDate(salesLeads2StartDate)
        procureRequest.setToDate(salesLeads2EndDate)
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetWarrantyTypes", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.getData().size)
                        parseSalesLeadsWarrantyTypeData(procurementResponse.getData())
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    private fun parseSalesLeadsData(data: ArrayList<ProcureItem>) {
        try {
            // As in the walk-in parser, an all-"NA" first row leaves the sales views unchanged.
            // Otherwise rows 0–3 must all exist: sales, retail, conversion through, conversion out
            // of CRE.
            if (!(data[0].getOms()=="NA" && data[0].getRdr()=="NA" && data[0].getParticulars()=="NA" && data[0].getTarget()=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvSalesOMS).text = data[0].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvSalesRDR).text = data[0].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvRetailOMS).text = data[1].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvRetailRDR).text = data[1].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvConversionThroughOMS).text = data[2].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvConversionThroughRDR).text = data[2].getRdr()

                requireView().findViewById<RobotoMedium>(R.id.tvConversionOutOfCREOMS).text = data[3].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvConversionOutOfCRERDR).text = data[3].getRdr()
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseSalesLeadsData: "+e.message)
        }
    }

    private fun parseSalesLeadsWarrantyRevenueData(data: ArrayList<ProcureItem>) {
        try {
            // Only row 0 is used here, and an all-"NA" row leaves both views unchanged.
            if (!(data[0].getOms()=="NA" && data[0].getRdr()=="NA" && data[0].getParticulars()=="NA" && data[0].getTarget()=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvWarrantyRevenueOMS).text = data[0].getOms()
                requireView().findViewById<RobotoMedium>(R.id.tvWarrantyRevenueRDR).text = data[0].getRdr()
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseSalesLeadsWarrantyRevenueData: "+e.message)
        }
    }

    private fun parseSalesLeadsWarrantyTypeData(data: ArrayList<ProcureItem>) {
        try {
            // Each response builds a new adapter and layout manager, replacing the previous list.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewWarrantyType).layoutManager = LinearLayoutManager(activity)
            val salesWarrantyTypeAdapter = SalesWarrantyTypeAdapter(requireContext(), requireActivity(), code, token, data)
            // The adapter gets the same range-2 dates used for the warranty-type request.
            salesWarrantyTypeAdapter.setSalesWarrantyStartDate(salesLeads2StartDate)
            salesWarrantyTypeAdapter.setSalesWarrantyEndDate(salesLeads2EndDate)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewWarrantyType).adapter = salesWarrantyTypeAdapter
        } catch (e: Exception) {
            Log.i(TAG, "parseWalkinLeadsDataToday: "+e.message)
        }
    }

    private fun loadFragment(fragment: Fragment) {
        NavigationUtility.addFragment(fragment,activity,fragment.tag)
        // A null tag becomes the string "null" through toString().
        RDMHomeActivity.setCurrentFragment(fragment.tag.toString())
    }

    private fun autoSmoothScrollToRight() {
        // vi must be assigned before this runs. Otherwise the lateinit access throws.
        val nestedScrollView = vi.findViewById(R.id.leadsHorizontalView) as HorizontalScrollView
        // Deferring by 50 ms lets the scroll run later on the UI thread rather than inside the
        // current call. smoothScrollBy moves 700 px right from the current position, not to an
        // absolute offset.
        nestedScrollView.postDelayed({
            vi.findViewById<HorizontalScrollView>(R.id.leadsHorizontalView).smoothScrollBy(700, 0)
        }, 50)
    }

    private fun setLeadFilterValues(filterType: String) {
        // A filterType that matches no branch stores nothing. Date filters write one of two keys:
        // POSTED_DATE and FOLLOW_DATE write "field_category"; TODAY, lead_filter_custom_date and
        // LAST_THIRTY_DAYS write "field_category_value".
        val leadsStatusMap = java.util.HashMap<String,Int>()
        if(filterType == "POSTED_DATE"){
            CommonMethods.setvalueAgainstKey(activity, "field_category", filterType)
        } else if(filterType == "FOLLOW_DATE"){
            CommonMethods.setvalueAgainstKey(activity, "field_category", filterType)
        }  else if(filterType == "TODAY"){
            CommonMethods.setvalueAgainstKey(activity, "field_category_value", filterType)
        } else if(filterType == "lead_filter_custom_date"){
            CommonMethods.setvalueAgainstKey(activity, "field_category_value", filterType)
        } else if(filterType == "LAST_THIRTY_DAYS"){
            CommonMethods.setvalueAgainstKey(activity, "field_category_value", filterType)
        } else if(filterType == "hot"){
            // Clearing first leaves only this status in the map that insertToSP writes.
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterHot
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            // The count is a string that grows by one "1" per status pick ("" becomes "1", then
            // "11"). Its length counts the picks. It is not incremented as a number.
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "walkin"){
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterWalkIn
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "new" || filterType == "open"){
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterOpenNew
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "warm"){
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterWarm
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "cold"){
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterCold
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "closed"){
            CommonMethods.clearLeadStatusMap(activity)
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterClosed
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        } else if(filterType == "testdrivetaken"){
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterTestDriveTaken
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "${count}1")
            CommonMethods.insertToSP(activity, leadsStatusMap)
        }

    }

    private fun clearLeadsFilter() {
        CommonMethods.setvalueAgainstKey(activity, "field_category", "")
        CommonMethods.setvalueAgainstKey(activity, "field_category_value", "")
        val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
        // The status map is cleared only when a count was stored. An empty count means no status
        // filter was set.
        if(count.isNotEmpty()){
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "")
            CommonMethods.clearLeadStatusMap(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        SpinnerManager.hideSpinner(context)
    }
}
