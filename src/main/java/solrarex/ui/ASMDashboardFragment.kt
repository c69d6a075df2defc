/*
 * Builds a dealer dashboard inside a fragment. Each time the fragment resumes, it fetches an auth
 * token, stores it and uses it to load the screen's data. The token request starts three parallel
 * requests: metric summaries, today's red/amber/green status per dealer, and the dealer list. The
 * dealer list request then chains a fourth request for RDR statuses, so both lists reach the
 * recycler adapter together. Every response body arrives untyped, is re-serialised with Gson and
 * parsed into its typed class, and parse errors are only logged. Tapping a dealer row in any
 * section opens RDMHomeActivity with that dealer's details, and the adapter's status-change
 * callback restarts the whole load.
 */
package solrarex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import solrarex.model.DealerItem
import solrarex.model.dashboard.ASMMetricsResponse
import solrarex.model.dashboard.DealerListResponse
import solrarex.model.dashboard.RAGStatusData
import solrarex.model.dashboard.RAGStatusRequest
import solrarex.model.dashboard.RAGStatusResponse
import solrarex.model.dashboard.RDRStatusResponse
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.rdrform.ui.RDMHomeActivity
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's ChangeDealerStatus listener. Its own instance is passed to
 * ASMDashboardAdapter so that a status change there can trigger a full reload here.
 */
class ASMDashboardFragment : Fragment(), ASMDashboardAdapter.ChangeDealerStatus {
    /**
     * Counts of dealers whose status today is red, green or amber. getStatusCount resets and
     * recomputes them on every RAG status response, and they are written into the three count
     * views.
     */
    private var redcountstatus: Int = 0
    private var greencountstatus: Int = 0
    private var ambercountstatus: Int = 0
    /**
     * Log tag taken from the runtime class's simple name.
     */
    var TAG = javaClass.simpleName
    /**
     * Container that receives one inflated row per RAG status item. It is cleared before each
     * refill.
     */
    private var parentLinearLayout: LinearLayout? = null
    /**
     * Container that receives one expandable card per overall metric. It is cleared before each
     * refill.
     */
    private var parentMetricsLayout: LinearLayout? = null
     /**
      * Holds the overall metrics from the latest metrics response. showMetrics iterates it while
      * building the cards.
      */
     lateinit var metricsList: ArrayList<ASMMetricsResponse.OverallMetric>
     /**
      * Root view inflated in onCreateView. attachDealerListAdapter uses it to find the recycler,
      * so that method must not run before onCreateView.
      */
     lateinit var mView: View

    /**
     * Java-style accessors for the three counters. The values are whatever the last RAG status
     * response produced, or 0 before any response has arrived.
     */
    public fun getRedcountstatus(): Int {
        return redcountstatus
    }

    public fun setRedcountstatus(redcountstatus: Int) {
        this.redcountstatus = redcountstatus
    }

    public fun getGreencountstatus(): Int {
        return greencountstatus
    }

    public fun setGreencountstatus(greencountstatus: Int) {
        this.greencountstatus = greencountstatus
    }

    public fun getAmbercountstatus(): Int {
        return ambercountstatus
    }

    public fun setAmbercountstatus(ambercountstatus: Int) {
        this.ambercountstatus = ambercountstatus
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        Log.i(TAG, "onCreateView: ")
        // The layout is inflated without attaching it to the container (false), because the
        // fragment framework adds the returned view itself.
        mView =inflater.inflate(R.layout.asm_dashboardfragment, container, false)
        parentLinearLayout = mView?.findViewById(R.id.dynamicData)
        parentMetricsLayout = mView?.findViewById(R.id.llmetrics)
        metricsList=ArrayList()
        // The down arrow and the up arrow run the same toggle. Each tap flips the dealer list
        // section and the down-arrow view between VISIBLE and GONE, and the up arrow's own
        // visibility is not changed here.
        mView.findViewById<View>(R.id.lldownarrow).setOnClickListener {
            mView.findViewById<LinearLayout>(R.id.dealerslist).toggleVisibility()
            mView.findViewById<LinearLayout>(R.id.lldownarrow).toggleVisibility()
        }
        mView.findViewById<View>(R.id.llUpArrow).setOnClickListener {
            mView.findViewById<LinearLayout>(R.id.dealerslist).toggleVisibility()
            mView.findViewById<LinearLayout>(R.id.lldownarrow).toggleVisibility()
        }
        return mView
    }

    // Extension function for toggling view visibility
    fun View.toggleVisibility() {
        // Only VISIBLE counts as shown. A view that is INVISIBLE or GONE becomes VISIBLE, and a
        // VISIBLE view becomes GONE, so it no longer takes up layout space.
        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE

    }

    /**
     * The load starts on every resume rather than once at creation. Returning from RDMHomeActivity
     * or from the background therefore fetches a new token and rebuilds all sections.
     */
    override fun onResume() {
        super.onResume()
        callGetToken()
    }

    /**
     * First step of the load chain. The token request takes no arguments, and only the success
     * path goes on to the data requests.
     */
    private fun callGetToken() {
        val request = RDRTokenRequest()
        val result = RetroBase.retroInterface.getFromWeb(request, "Auth")
        result.enqueue(object: Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                // The toast is shown only if the fragment still has a context, so no toast appears
                // after the fragment has detached.
                context?.let { Toast.makeText(it, "Unable to load the dashboard, please try again", Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    // The call is typed Any, so the body arrives as Gson's generic map form. It is
                    // written back to JSON and parsed again into RDRTokenResponse. If the body is
                    // null, Gson yields a null object, the token access throws, and the catch
                    // below logs the error.
                    val dataJson = Gson().toJson(response.body())
                    val tokenResponse =
                        Gson().fromJson(dataJson, RDRTokenResponse::class.java)

                    // The same token is saved under two keys, "AMToken" and "asmBearer", and is
                    // also passed directly to the three data requests that follow.
                    CommonMethods.setvalueAgainstKey(
                        context as Activity?,
                        "AMToken",
                        tokenResponse.token
                    )
                    Log.i(TAG, "onResponse: token received")
                    CommonMethods.setvalueAgainstKey(context as Activity?,"asmBearer",tokenResponse.token)
                    // These three requests are enqueued together and can complete in any order.
                    // Each fills its own section independently.
                    getASMMetrics(tokenResponse.token)
                    getRAGStatus(tokenResponse.token)
                    getDealersList(tokenResponse.token)

                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: " + e.message)
                }
            }
        })
    }

    /**
     * Requests today's RAG status for the stored user_id as ASM id. One response feeds both the
     * three summary counters and the per-dealer status rows.
     */
    private fun getRAGStatus(token: String) {

        SpinnerManager.showSpinner(activity)
        val request = RAGStatusRequest()
        request.asmId = CommonMethods.getstringvaluefromkey(context as Activity?, "user_id");
        request.date = getTodayDate();
        // The token is sent with the "Bearer " prefix as the authorisation value for the dashboard
        // endpoints.
        val result =
            RetroBase.retroInterface.getFromWeb(request, "Dashboard/GetTodaysRAGStatus", "Bearer " +token );
        result.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The spinner is hidden before parsing, so it is dismissed even when the body
                // fails to parse.
                SpinnerManager.hideSpinner(activity)
                try {
                    val dataJson = Gson().toJson(response.body())
                    // This parsed object shadows the Retrofit response parameter. The counts are
                    // computed before the rows are built, and a parse failure skips both.
                    val response = Gson().fromJson(dataJson, RAGStatusResponse::class.java)
                    Log.i(TAG, "onResponse: " + response.data.size)
                    getStatusCount(response.data)
                    showDealers( response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                t.printStackTrace()
            }
        })
    }


    /**
     * Sends the same request type and body as getRAGStatus, the user id and today's date, to the
     * metric-wise status endpoint. The result fills the expandable metric cards.
     */
    private fun getASMMetrics(token: String) {

        SpinnerManager.showSpinner(activity)
        val request = RAGStatusRequest()
        request.asmId = CommonMethods.getstringvaluefromkey(context as Activity?, "user_id");
        request.date = getTodayDate();
        val result =
            RetroBase.retroInterface.getFromWeb(request, "Dashboard/GetMetricsWiseStatus", "Bearer " +token );
        result.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(activity)
                try {
                    val dataJson = Gson().toJson(response.body())
                    // If the overallMetric list is missing, the size log throws and showMetrics is
                    // never reached. The catch only logs this.
                    val response = Gson().fromJson(dataJson, ASMMetricsResponse::class.java)
                    Log.i(TAG, "onResponse: " + response.overallMetric.size)
                    showMetrics( response)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                t.printStackTrace()
            }
        })
    }

     /**
      * Fetches the dealers for this ASM, with the user id appended as an asmId query parameter.
      * The token is passed on so that the RDR status request can follow.
      */
     fun getDealersList(token: String) {

        SpinnerManager.showSpinner(activity)

        val result =
            RetroBase.retroInterface.getFromWeb("Dashboard/GetDealerList?asmId=" + CommonMethods.getstringvaluefromkey(context as Activity?, "user_id")
                    , "Bearer " +token );
        result.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(activity)
                try {
                    val dataJson = Gson().toJson(response.body())
                    val response = Gson().fromJson(dataJson, DealerListResponse::class.java)
                    Log.i(TAG, "onResponse: " + response.data.size)
                    // The dealer list is not shown on its own. It waits for the RDR status
                    // request, so if that request fails, the recycler is not populated at all.
                    getRDRStatus(token,response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                t.printStackTrace()
            }
        })
    }

    /**
     * Second step of the dealer table. It fetches RDR statuses for the same ASM id and hands both
     * the dealer list and the status list to the adapter in one call.
     */
    public fun getRDRStatus(token: String, data: ArrayList<DealerItem>) {
        SpinnerManager.showSpinner(activity)
        val result =
            RetroBase.retroInterface.getFromWeb("Dashboard/GetRDRStatus?asmId=" + CommonMethods.getstringvaluefromkey(context as Activity?, "user_id")
                    , "Bearer " +token );
        result.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(activity)
                try {
                    val dataJson = Gson().toJson(response.body())
                    val response = Gson().fromJson(dataJson, RDRStatusResponse::class.java)
                    Log.i(TAG, "onResponse: " + response.data.size)
                    attachDealerListAdapter( data ,response.data)
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: ${e.message}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(activity)
                t.printStackTrace()
            }
        })
    }

    /**
     * Counts are reset first, so repeated loads never add up across responses. Example: today
     * values "red", "Green", "RED", "blue" give red 2, green 1, amber 0, and "blue" is counted
     * nowhere.
     */
    private fun getStatusCount(data: ArrayList<RAGStatusData>) {
        redcountstatus = 0
        ambercountstatus = 0
        greencountstatus = 0

        for (item in data) {
            if ("Red".equals(item.today, ignoreCase = true)) {
                redcountstatus = redcountstatus + 1
            }

            if ("Amber".equals(item.today, ignoreCase = true)) {
                ambercountstatus = ambercountstatus + 1
            }

            if ("Green".equals(item.today, ignoreCase = true)) {
                greencountstatus = greencountstatus + 1
            }
        }
        // view!! requires the fragment's view to still exist when the callback arrives. The green
        // count is looked up as RobotoMedium, a TextView-based custom type, and the other two as
        // plain TextView.
        view!!.findViewById<RobotoMedium>(R.id.greencount)
            .setText("" + greencountstatus)
        view!!.findViewById<TextView>(R.id.ambercount)
            .setText("" + ambercountstatus)
        view!!.findViewById<TextView>(R.id.redcount)
            .setText("" + redcountstatus)
    }


    /**
     * For each overall metric, this inflates a card with header values and a hidden inner list of
     * per-dealer rows. Any exception stops the loop, and the cards added before it stay on screen.
     */
    private fun showMetrics(data: ASMMetricsResponse) {
        try {
            metricsList.clear()
            // The field is replaced by the response's own list. The clear() above therefore acts
            // on the previous response's list, not the new one.
            this.metricsList =  data.overallMetric as ArrayList<ASMMetricsResponse.OverallMetric>
            parentMetricsLayout!!.removeAllViews()
            for (item in metricsList) {
                // Inflated with a null parent. The card receives layout params only when addView
                // places it in parentMetricsLayout.
                val parentView = layoutInflater.inflate(R.layout.metric_layout, null)
                val title= parentView.findViewById<TextView>(R.id.metricName)
                val percentage= parentView.findViewById<TextView>(R.id.percenatge)
                val actual= parentView.findViewById<TextView>(R.id.actual)
                val target= parentView.findViewById<TextView>(R.id.target)
                var rightArrow= parentView.findViewById<ImageView>(R.id.expand)
                var downImage= parentView.findViewById<ImageView>(R.id.collapse)
                var linearLayout=parentView.findViewById<LinearLayout>(R.id.llinnerlayout)
                // The metric name is matched case-insensitively against seven keys, each with its
                // own dealer list in the response. A metric whose name matches no key gets a
                // header but no dealer rows.
                if (item.metric.equals("TotalProc",true)){
                    // Each dealer row's local percentage, actual and target views shadow the
                    // card's header views of the same names, but only inside the loop body.
                    for (item1 in data.totalProc) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        // The redirect key tells RDMHomeActivity which section to open. It is
                        // "procurement" for TotalProc and ProcContri, "salesandleads" for
                        // OMSConversion and TotalSales, and "Dashboard" for the three zero
                        // metrics.
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            // A null status is sent as an empty string, so the extra is always
                            // present.
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "procurement")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        // The percentage text is coloured only when a status is present. An
                        // unknown status keeps the layout's default colour.
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // Builds the same row as above from oMSConversion, with the "salesandleads"
                // redirect key.
                if (item.metric.equals("OMSConversion",true)){
                    for (item1 in data.oMSConversion) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "salesandleads")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // Builds the same row from totalSales, also with the "salesandleads" redirect key.
                if (item.metric.equals("TotalSales",true)){
                    for (item1 in data.totalSales) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "salesandleads")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // Builds the same row from procContri, with the "procurement" redirect key.
                if (item.metric.equals("ProcContri",true)){
                    for (item1 in data.procContri) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "procurement")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // This and the next two blocks build rows from the zero-stock, zero-sales and
                // zero-OMS-contribution lists. All three pass the "Dashboard" redirect key.
                if (item.metric.equals("ZeroStock",true)){
                    for (item1 in data.zeroStock) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "Dashboard")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // Builds the same row from zeroSales.
                if (item.metric.equals("ZeroSales",true)){
                    for (item1 in data.zeroSales) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "Dashboard")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }
                // Builds the same row from zeroOMSContribution.
                if (item.metric.equals("ZeroOMSContribution",true)){
                    for (item1 in data.zeroOMSContribution) {
                        val dealerView = layoutInflater.inflate(R.layout.asm_metrics_dealer_row, null)
                        val dealer= dealerView.findViewById<TextView>(R.id.txtdealername)
                        val percentage= dealerView.findViewById<TextView>(R.id.txtpercentage)
                        val actual= dealerView.findViewById<TextView>(R.id.txtactual)
                        val target= dealerView.findViewById<TextView>(R.id.txttarget)
                        val rightArrowlayout= dealerView.findViewById<ImageView>(R.id.llrightarros)
                        rightArrowlayout.setOnClickListener {
                            val intent = Intent(activity, RDMHomeActivity::class.java)
                            intent.putExtra(AppConstants.DEALER_NAME, ""+item1.dealerName)
                            intent.putExtra("Status", ""+(item1.status ?: ""))
                            intent.putExtra("redirect_key", "Dashboard")
                            intent.putExtra(AppConstants.DEALER_CODE, item1.dealerCode)
                            Log.i(TAG, "showDealers: "+ item1.dealerCode)
                            startActivity(intent)
                        }
                        dealer.text= item1.dealerName
                        percentage.text= item1.percentage
                        item1.status?.let {
                            setStatuscolor(percentage,
                                it
                            )
                        }
                        actual.text=item1.actual
                        target.text= item1.target
                        linearLayout?.addView(dealerView)
                    }
                }


                // After the loops, these names refer again to the card's header views, so the
                // header shows the overall metric's own values.
                title.text=item.display.trim().toString()
                percentage.text=item.percentage
                actual.text=item.actual
                target.text=item.target
                // The expand arrow shows the inner list, swaps itself for the collapse arrow,
                // applies the header drawable and sets margins of 5, 5, 5 and 10 pixels. The
                // margins only take effect if the card's layout params support margins.
                rightArrow.setOnClickListener{
                    linearLayout.toggleVisibility()
                    downImage.toggleVisibility()
                    rightArrow.toggleVisibility()
                    parentView?.setBackgroundDrawable(resources.getDrawable(R.drawable.metrics_header))
                    parentView?.setMargin(5,5,5,10)
                    linearLayout.setBackgroundColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                }
                // Collapsing reverses the visibility toggles and makes the card white, but it
                // leaves the margins set on expand in place.
                downImage.setOnClickListener{
                    linearLayout.toggleVisibility()
                    downImage.toggleVisibility()
                    rightArrow.toggleVisibility()
                    parentView?.setBackgroundColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                    linearLayout.setBackgroundColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                }
                parentMetricsLayout?.addView(parentView)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    // Extension function for setting margins
    fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        // Arguments left null keep the view's current margin on that side. Example: setMargin(top
        // = 8) changes only the top margin.
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin
        )
        layoutParams = params
    }

    /**
     * Rebuilds the RAG status list from scratch, one row per item, in response order.
     */
    private fun showDealers(data: ArrayList<RAGStatusData>) {
        // Clear the existing layout
        parentLinearLayout!!.removeAllViews()

        // Loop through the data and inflate the child layout for each row
        for (rowDataMap in data) {
            // Inflated with a null parent. addView at the end of each iteration attaches the row.
            val childView = layoutInflater.inflate(R.layout.asm_dealer_row, null)

            val name = childView.findViewById<TextView>(R.id.txtdealername)
            val todaystatus = childView.findViewById<TextView>(R.id.statustoday)
            val lastweekstatus = childView.findViewById<TextView>(R.id.statuslastweek)
            val rightarro = childView.findViewById<LinearLayout>(R.id.llrightarros)
            rightarro.setOnClickListener {
                val intent = Intent(activity, RDMHomeActivity::class.java)
                // The dealer name is read from the row's view when the row is clicked. The
                // status and dealer code come from the data item.
                intent.putExtra(AppConstants.DEALER_NAME, ""+name.text)
                // Sends today's status, not last week's, as the "Status" extra.
                intent.putExtra("Status", ""+(rowDataMap.today ?: ""))
                intent.putExtra("redirect_key", "Dashboard")
                intent.putExtra(AppConstants.DEALER_CODE, rowDataMap.code)
                Log.i(TAG, "showDealers: "+ rowDataMap.code)
                startActivity(intent)
            }
            Log.i(TAG, "showDealers: "+ rowDataMap.code)

            name.text=rowDataMap.name

            // A today value matching none of the three colours leaves the row layout's default
            // background.
            if ("Red".equals(rowDataMap.today, ignoreCase = true)) {
                todaystatus.background = (resources.getDrawable(R.drawable.circle_red))
            }
            if ("Green".equals(rowDataMap.today, ignoreCase = true)) {
                todaystatus.background = (resources.getDrawable(R.drawable.circle_green))
            }
            if ("Amber".equals(rowDataMap.today, ignoreCase = true)) {
                todaystatus.background = (resources.getDrawable(R.drawable.circle_amber))
            }


            // Last week's status is coloured independently, using the same case-insensitive
            // mapping.
            if ("Red".equals(rowDataMap.lastWeek, ignoreCase = true)) {
                lastweekstatus.background = (resources.getDrawable(R.drawable.circle_red))
            }
            if ("Green".equals(rowDataMap.lastWeek, ignoreCase = true)) {
                lastweekstatus.background = (resources.getDrawable(R.drawable.circle_green))
            }
            if ("Amber".equals(rowDataMap.lastWeek, ignoreCase = true)) {
                lastweekstatus.background = (resources.getDrawable(R.drawable.circle_amber))
            }


            parentLinearLayout?.addView(childView)
        }
    }


    /**
     * Creates a new adapter on every call, so each reload replaces the table's whole contents.
     * This fragment is passed as the listener for status changes.
     */
    public fun attachDealerListAdapter(data: ArrayList<DealerItem>, statusList: ArrayList<RDRStatusResponse.RDRStatusData>) {
        var mDealerListAdapter = ASMDashboardAdapter(data, statusList,this)
        mView.findViewById<RecyclerView>(R.id.dealertableview).apply {
            layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL, false
            )
            adapter = mDealerListAdapter
            // Turning off nested scrolling makes the list move with its scrolling parent instead
            // of scrolling on its own.
            isNestedScrollingEnabled = false
        }
        mDealerListAdapter.notifyDataSetChanged()
    }

    /**
     * Maps a status to a coloured circle background using the same case-insensitive
     * Red/Green/Amber rules as showDealers. Any other key leaves the background unchanged.
     */
    private fun setStatus(viewbyid: TextView, key: String) {
        if ("Red".equals(key, ignoreCase = true)) {
            viewbyid.background = (resources.getDrawable(R.drawable.circle_red))
        }
        if("Green".equals(key, ignoreCase = true)) {
            viewbyid.background = (resources.getDrawable(R.drawable.circle_green))
        }
        if( "Amber".equals(key, ignoreCase = true)) {
            viewbyid.background = (resources.getDrawable(R.drawable.circle_amber))
        }
    }

    /**
     * This method colours the text instead of the background. Red uses the color resource from
     * com.talmeria.aiviewcamera, while green and amber use this app's own resources. An unknown status
     * keeps the current text colour.
     */
    private fun setStatuscolor(viewbyid: TextView, key: String) {
        if ("Red".equals(key, ignoreCase = true)) {
            viewbyid.setTextColor((resources.getColor(com.talmeria.aiviewcamera.R.color.red)))
        }
        if("Green".equals(key, ignoreCase = true)) {
            viewbyid.setTextColor((resources.getColor(R.color.completedcolor)))
        }
        if( "Amber".equals(key, ignoreCase = true)) {
            viewbyid.setTextColor((resources.getColor(R.color.graph_yellow)))
        }
    }


    /**
     * Formats the current time in the device's default time zone as year-month-day, for example
     * four-digit year, two-digit month and two-digit day joined by hyphens. It serves as the date
     * field in the RAG and metrics requests.
     */
    public fun getTodayDate(): String? {
        val calendar: Calendar = Calendar.getInstance()
        val date: Date = calendar.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        return sdf.format(date)
    }

    /**
     * Called by the adapter. It reruns the entire chain, a new token and all four requests, rather
     * than refreshing only the dealer table.
     */
    override fun onStatusChange() {
        callGetToken()
    }

}
