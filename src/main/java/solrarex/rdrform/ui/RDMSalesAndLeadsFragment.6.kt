package solrarex.rdrform.ui

import android.util.Log
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import java.util.ArrayList
import solrarex.model.procurement.ProcureItem
import solrarex.model.procurement.ProcurementRequest
import solrarex.model.procurement.ProcurementResponse
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDMSalesAndLeadsFragment : Fragment(){

    var code: String? = null

    private var token: String? = null
    var TAG: String? = null
    private var walkinLeadsEndDate: String? = null
    private var walkinLeadsStartDate: String? = null
    private var walkinLeadsPendingEndDate: String? = null
    private var walkinLeadsPendingStartDate: String? = null
    private var walkinLeadsPendingTodayEndDate: String? = null
    private var walkinLeadsPendingTodayStartDate: String? = null

   private fun parseWebLeadsFollowUpTodayData(data: ArrayList<ProcureItem>) {
        try {
            // The first item holding "NA" in all four fields means there is no data, so the method
            // returns and the views keep what they last showed. An empty list throws at data[0],
            // which the catch below logs, with the same result.
            if (data[0].oms == "NA" && data[0].rdr == "NA" && data[0].particulars == "NA" && data[0].target == "NA")
                return
            // Rows are read by position: item 0 is follow-up pending, then hot, warm, walk-in,
            // test drive and cold. With fewer than six items, the rows before the missing index
            // are already written when the exception stops the rest.
            var tvWebLeadsFollowUpPendingTodayFollowUpPendingOMS = requireView().findViewById< RobotoMedium>(R.id.tvWebLeadsFollowUpPendingTodayFollowUpPendingOMS)
            tvWebLeadsFollowUpPendingTodayFollowUpPendingOMS.text = data[0].oms
            var tvWebLeadsFollowUpPendingTodayFollowUpPendingRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingTodayFollowUpPendingRDR)
            tvWebLeadsFollowUpPendingTodayFollowUpPendingRDR.text = data[0].rdr

            var tvWebLeadsHotTodayOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsHotTodayOMS)
            tvWebLeadsHotTodayOMS.text = data[1].oms
            var tvWebHotTodayRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebHotTodayRDR)
            tvWebHotTodayRDR.text = data[1].rdr

            var tvWebLeadsWarmTodayOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsWarmTodayOMS)
            tvWebLeadsWarmTodayOMS.text = data[2].oms
            var tvWebLeadsWarmTodayRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsWarmTodayRDR)
            tvWebLeadsWarmTodayRDR.text = data[2].rdr

            var tvWebLeadsWalkInTodayOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsWalkInTodayOMS)
            tvWebLeadsWalkInTodayOMS.text = data[3].oms
            var tvWebWalkInTodayRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebWalkInTodayRDR)
            tvWebWalkInTodayRDR.text = data[3].rdr

            var tvWebLeadsTestDriveTodayOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsTestDriveTodayOMS)
            tvWebLeadsTestDriveTodayOMS.text = data[4].oms
            var tvWebLeadsTestDriveTodayRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsTestDriveTodayRDR)
            tvWebLeadsTestDriveTodayRDR.text = data[4].rdr

            var tvWebLeadsColdTodayOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsColdTodayOMS)
            tvWebLeadsColdTodayOMS.text = data[5].oms
            var tvWebLeadsColdTodayRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsColdTodayRDR)
            tvWebLeadsColdTodayRDR.text = data[5].rdr
        } catch (e: Exception) {
            Log.i(TAG, "parseWebLeadsData: ${e.message}")
        }
    }
    private fun parseWebLeads1Data(data: ArrayList<ProcureItem>) {
        try {
            // All four fields at "NA" in the first item means there is no data, and the views are
            // left unchanged.
            if (data[0].oms == "NA" && data[0].rdr == "NA" && data[0].particulars == "NA" && data[0].target == "NA")
                return
            var tvWebLeadsOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsOMS)
            tvWebLeadsOMS.text = data[0].oms
            var tvWebLeadsRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsRDR)
            tvWebLeadsRDR.text = data[0].rdr

            var tvWebLeadsFollowUpPendingOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingOMS)
            tvWebLeadsFollowUpPendingOMS.text = data[1].oms
            var tvWebLeadsFollowUpPendingRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingRDR)
            tvWebLeadsFollowUpPendingRDR.text = data[1].rdr

            var tvWebLeadsNewOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsNewOMS)
            tvWebLeadsNewOMS.text = data[2].oms
            var tvNewRDR = requireView().findViewById<RobotoMedium>(R.id.tvNewRDR)
            tvNewRDR.text = data[2].rdr

            // Item 5 fills repeat leads while items 3 and 4 fill qualified and closed below, so
            // the screen order differs from the list order.
            var tvWebLeadsRepeatLeadsOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsRepeatLeadsOMS)
            tvWebLeadsRepeatLeadsOMS.text = data[5].oms
            var tvRepeatLeadsRDR = requireView().findViewById<RobotoMedium>(R.id.tvRepeatLeadsRDR)
            tvRepeatLeadsRDR.text = data[5].rdr

            var tvQualifiedLeadsOMS = requireView().findViewById<RobotoMedium>(R.id.tvQualifiedLeadsOMS)
            tvQualifiedLeadsOMS.text = data[3].oms
            var tvQualifiedLeadsRDR = requireView().findViewById<RobotoMedium>(R.id.tvQualifiedLeadsRDR)
            tvQualifiedLeadsRDR.text = data[3].rdr

            var tvWebLeadsClosedOMS = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsClosedOMS)
            tvWebLeadsClosedOMS.text = data[4].oms
            var tvWebLeadsClosedRDR = requireView().findViewById<RobotoMedium>(R.id.tvWebLeadsClosedRDR)
            tvWebLeadsClosedRDR.text = data[4].rdr

        } catch (e: Exception) {
            Log.i(TAG, "parseWebLeadsData: ${e.message}")
        }
    }

   /**
    * Posts the walk-in leads range set by walkinLeadsStartDate and walkinLeadsEndDate, and shows
    * the first item of the reply.
    */
   internal fun callWalkInLeads() {
       var request = ProcurementRequest()
       request.code = code
       request.fromDate = walkinLeadsStartDate
       request.toDate =walkinLeadsEndDate

        // Retrofit runs this callback on the Android main thread, which lets the parse methods
        // write to views directly.
        RetroBase.retroInterface.getFromWeb(
            request,
            "Leads/GetWalkInLeads", "Bearer " + token
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // The body arrives untyped, so it is written back to JSON and read again as
                    // ProcurementResponse. A null body becomes "null", which parses to null, and
                    // reading data then throws into the catch below.
                    val json = Gson().toJson(response.body())
                    val response = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWalkInLeadsData(response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }

            }

            // A failed call changes no view.
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }

    /**
     * Asks for today's pending walk-in follow-ups using the walkinLeadsPendingToday date pair.
     */
    private fun callWalkInLeadsFollowUpToday() {
        var request = ProcurementRequest()
        request.code = code
        request.fromDate = walkinLeadsPendingTodayStartDate
        request.toDate = walkinLeadsPendingTodayEndDate

        RetroBase.retroInterface.getFromWeb(
            request,
            "Leads/GetFollowUpPendingTodayWalkInLeads", "Bearer " + token
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val response = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWalkInLeadsFollowUpTodayData(response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }

   /**
    * Asks for pending walk-in follow-ups over the walkinLeadsPending date pair, and the reply
    * fills the six rows of parseWalkInFollowUpData.
    */
   internal fun callWalkInLeadsFollowUp() {

       var request = ProcurementRequest()
       request.code = code
       request.fromDate = walkinLeadsPendingStartDate
       request.toDate = walkinLeadsPendingEndDate

        RetroBase.retroInterface.getFromWeb(
            request,
            "Leads/GetFollowUpPendingWalkInLeads", "Bearer " + token
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val response = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWalkInFollowUpData(response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })


    }

    /**
     * Expects six items in the order follow-up pending, hot, warm, walk-in, test drive and cold,
     * each giving an OMS and an RDR value.
     */
    fun parseWalkInFollowUpData(data: ArrayList<ProcureItem>) {
        try {
            if (data[0].oms == "NA" && data[0].rdr == "NA"&&data[0].particulars == "NA"&&data[0].target == "NA")
                return
            var tvWalkInFollowUpPendingOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInFollowUpPendingOMS)
            tvWalkInFollowUpPendingOMS.text = data[0].oms
            var tvWalkInFollowUpPendingRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInFollowUpPendingRDR)
            tvWalkInFollowUpPendingRDR.text = data[0].rdr

            var tvWalkInHotOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInHotOMS)
            tvWalkInHotOMS.text = data[1].oms
            var tvWalkInHotRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInHotRDR)
            tvWalkInHotRDR.text = data[1].rdr

            var tvWalkInWarmOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmOMS)
            tvWalkInWarmOMS.text = data[2].oms
            var tvWalkInWarmRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmRDR)
            tvWalkInWarmRDR.text = data[2].rdr

            var tvWalkInWalkInOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInOMS)
            tvWalkInWalkInOMS.text = data[3].oms
            var tvWalkInWalkInRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInRDR)
            tvWalkInWalkInRDR.text = data[3].rdr

            var tvWalkInTestDriveOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveOMS)
            tvWalkInTestDriveOMS.text = data[4].oms
            var tvWalkInTestDriveRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveRDR)
            tvWalkInTestDriveRDR.text = data[4].rdr

            var tvWalkInColdOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdOMS)
            tvWalkInColdOMS.text = data[5].oms
            var tvWalkInColdRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdRDR)
            tvWalkInColdRDR.text = data[5].rdr


        } catch (e: Exception) {
            // Unlike the other handlers, this log line leaves out the exception message.
            Log.i(TAG, "parseWalkinLeadsData: ")
        }
    }

    /**
     * Sends the same endpoint, dates and parser as callWalkInLeads.
     */
    private fun callWalkInLeadsToday() {
        var request = ProcurementRequest()
        request.code = code
        request.fromDate = walkinLeadsStartDate
        request.toDate =walkinLeadsEndDate

        RetroBase.retroInterface.getFromWeb(
            request,
            "Leads/GetWalkInLeads", "Bearer " + token
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val response = Gson().fromJson(json, ProcurementResponse::class.java)
                    parseWalkInLeadsData(response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }

            }

            override fun onFailure(call: Call<Any>, t: Throwable) {

            }
        })
    }

    /**
     * Reads only the first item, so a one-item list is enough here.
     */
    private fun parseWalkInLeadsData(data: ArrayList<ProcureItem>) {
        try {
            if (data[0].oms == "NA" && data[0].rdr == "NA"&&data[0].particulars == "NA"&&data[0].target == "NA")
                return
            var tvWalkInLeadsOMS = requireView().findViewById<RobotoMedium>(R.id.tvWalkInLeadsOMS)
            tvWalkInLeadsOMS.text = data[0].oms
            var tvWalkInLeadsRDR = requireView().findViewById<RobotoMedium>(R.id.tvWalkInLeadsRDR)
            tvWalkInLeadsRDR.text = data[0].rdr
        } catch (e: Exception) {
            Log.i(TAG, "parseWalkinLeadsData: ${e.message}")
        }
    }

}
