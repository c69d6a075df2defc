/*
 * Loads procurement leads for the period from the first of the current month to today. onCreate
 * asks for a token, and the token callback stores it and calls callWebLeads. callWebLeads shows
 * the web panel and posts a ProcurementRequest with that date range and a Bearer token to
 * PandSDashboard/GetCPT. callWebLeads and callWalkInLeads take a View, the signature used by XML
 * onClick handlers, and each switches which of the two detail panels is visible. A spinner is
 * shown for each call and hidden on both response and failure.
 */
package solrarex.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import solrarex.model.procurement.ProcureItem
import solrarex.model.procurement.ProcurementRequest
import solrarex.model.procurement.ProcurementResponse
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDMSalesLeadsActivity : AppCompatActivity() {

     var TAG = javaClass.simpleName
     /**
      * This is set only by the token callback. callWebLeads builds its Bearer string from it, so a
      * call made before that callback runs sends no usable token.
      */
     var token = ""

     private var startDate = ""
     private var endDate = ""


     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)

         setContentView(R.layout.rdm_sales_leads_fragment)

         Log.i(TAG, "onCreate: ")

         // Retrofit delivers Android callbacks on the main thread after onCreate returns, so
         // startDate and endDate, set below, are ready when the callback calls callWebLeads.
         callGetToken()

         // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
         val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
         val calendar = Calendar.getInstance()
         // endDate is today. For example, on the 17th of a month, endDate is that day and
         // startDate is the 1st of the same month, both as yyyy-MM-dd.
         endDate = sdf.format(calendar.time)

         // first day of the current month
         val now = Calendar.getInstance()
         // The actual minimum of DAY_OF_MONTH is 1 in the Gregorian calendar, and setting it keeps
         // the month and year, so this moves the date to the first of the current month.
         now[Calendar.DAY_OF_MONTH] = now.getActualMinimum(Calendar.DAY_OF_MONTH)
         val myFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
         startDate = myFormat.format(now.time)

         Log.i(TAG, "onCreate: " + startDate)


         Log.i(TAG, "onCreate: $endDate")

     }

     private fun callGetToken() {
         SpinnerManager.showSpinner(this)
         RetroBase.retroInterface.getFromWeb(
             RDRTokenRequest(),
             "Auth"
         ).enqueue(object : Callback<Any> {
             override fun onResponse(call: Call<Any>, response: Response<Any>) {
                 SpinnerManager.hideSpinner(this@RDMSalesLeadsActivity)

                 // The body is typed Any, so it is re-serialised to JSON and parsed into
                 // RDRTokenResponse. A null body serialises as "null", which Gson parses back to
                 // null, and the callback then returns without calling callWebLeads.
                 val token = Gson().toJson(response.body())
                 val response_data =
                     Gson().fromJson(token, RDRTokenResponse::class.java) ?: return

                 // The local val token shadows the field, so the field is named through the
                 // qualified this.
                 this@RDMSalesLeadsActivity.token = response_data.token
                 Log.i(TAG, "onResponse: " + response_data.token)

                 // A throwaway View only fills the required parameter, which callWebLeads never
                 // reads.
                 callWebLeads(View(this@RDMSalesLeadsActivity))
             }

             // On failure the spinner is hidden and nothing else happens: there is no retry, and
             // no leads are requested.
             override fun onFailure(call: Call<Any>, t: Throwable) {
                 SpinnerManager.hideSpinner(this@RDMSalesLeadsActivity)
             }
         })

     }


     /**
      * This makes the web panel visible and hides the walk-in panel before the request starts. The
      * request uses the current token and the onCreate date range.
      */
     fun callWebLeads(view: View) {

         findViewById<View>(R.id.web_leads_details).visibility = View.VISIBLE
         findViewById<View>(R.id.walkin_leads_details).visibility = View.GONE

         val procurementRequest = ProcurementRequest()
         procurementRequest.code = "123"
         procurementRequest.fromDate = startDate
         procurementRequest.toDate = endDate


         SpinnerManager.showSpinner(this)
         RetroBase.retroInterface.getFromWeb(
             procurementRequest,
             "PandSDashboard/GetCPT",
             "Bearer $token"
         ).enqueue(object : Callback<Any> {
             override fun onResponse(call: Call<Any>, response: Response<Any>) {
                 SpinnerManager.hideSpinner(this@RDMSalesLeadsActivity)

                 val webLeads = Gson().toJson(response.body())
                 // The same re-serialise and parse step as for the token. A null body ends the
                 // callback before the result is logged or parsed.
                 val response_data =
                     Gson().fromJson(webLeads, ProcurementResponse::class.java) ?: return


                 Log.i(TAG, "onResponse: " + response_data.data.size)

                 parseWebLeadsData(response_data.data)

             }

             override fun onFailure(call: Call<Any>, t: Throwable) {
                 SpinnerManager.hideSpinner(this@RDMSalesLeadsActivity)
             }
         })


     }

     /**
      * This only swaps the panels; it makes no network request.
      */
     fun callWalkInLeads(view: View) {
         findViewById<View>(R.id.web_leads_details).visibility = View.GONE
         findViewById<View>(R.id.walkin_leads_details).visibility = View.VISIBLE
     }

     private fun parseWebLeadsData(data: java.util.ArrayList<ProcureItem>) {

     }


 }
