/*
 * Shows a dealer's scheduled events in a list and lets the user start a new one. The dealer code,
 * name and meeting type arrive in the arguments Bundle built by newInstance, and onCreate reads
 * them. onCreateView sets the date window, from today at midnight to a value CommonMethods gives
 * for tomorrow. Each onResume posts a search request with these values through RetroBaseService.
 * This fragment is the Retrofit Callback: it parses the reply into EventListRes and hands the
 * events, reversed, to ScheduleEventAdapter. The add button opens MTeamsLogin and passes the same
 * three dealer values.
 */
package solrarex.rdrform.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import mteams.MTeamsLogin

import rdm.ScheduleEventAdapter
import rdm.model.EventData
import rdm.model.EventListRes
import rdm.model.EventWhere
import rdm.model.SearchEventReq
import rdm.retrofit_services.RetroBaseService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import albevan.PreferenceManager

class EventListFragment : Fragment(), Callback<Any> {

    /**
     * Inside the class methods this instance TAG shadows the companion's TAG, so logs here carry
     * this class's simple name.
     */
    var TAG = javaClass.simpleName
    var code = ""
    var meetingType = ""
    var name = ""
    lateinit var fab_add_event: Button
    lateinit var scheduleEventAdapter: ScheduleEventAdapter
    lateinit var ll_no_events: LinearLayout
    lateinit var rv_schedule_events_list: RecyclerView

    var startDate = ""
    var endDate: String? = ""
    private val format = "yyyy-MM-dd hh:mm:ss"
    private val formatExpected = "dd MMM"
    val cal = Calendar.getInstance()
    var todayDate: Date? = cal.getTime()

    private val sdf = SimpleDateFormat(format)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        var view = inflater.inflate(R.layout.fragment_r_d_m_schedule, container, false)

        setHasOptionsMenu(true)
        Log.i(TAG, "onCreateView: ")
        // Lower bound of the search window: today's date from CommonMethods followed by midnight,
        // used as the >= condition in getEventWhere.
        startDate = CommonMethods.getTodayDate() + " 00:00:00"
        Log.i(TAG, "onCreateView: $startDate")
        // Assigned to the companion property, so every instance shares one PreferenceManager, and
        // each new view replaces it.
        preferenceEManager = PreferenceManager(context)

        endDate = CommonMethods.getTomorrowDateAndTime(activity as Activity)
        Log.i(TAG, "onCreateView: $startDate $endDate")

        val bundle = this.arguments
        if (bundle != null) {
            Log.i(TAG, "onCreateView: " + bundle.getString("DCODE"))
            // getString returns null for a missing key, and Kotlin's toString on null gives the
            // text "null", so an absent value becomes "null" rather than empty.
            code = bundle.getString("DCODE").toString()
            name = bundle.getString("DNAME").toString()
            meetingType = bundle.getString("MEETING_TYPE").toString()
        }
        return view
    }
    /**
     * Builds the search body: page "1" with pageItems "2000", no ordering or field filter, and the
     * three conditions from getEventWhere. Every value is sent as a string.
     */
    private fun getSearchEventReq(): SearchEventReq {
        val searchEventReq = SearchEventReq()
        searchEventReq.page = "1"
        searchEventReq.pageItems = "2000"
        searchEventReq.orderBy = ""
        searchEventReq.orderByReverse = false.toString()
        searchEventReq.filterByFields = ""
        searchEventReq.where = getEventWhere()
        return searchEventReq
    }

    /**
     * Returns three conditions in this order: dealer_code equals code, event_start_date_time at or
     * after startDate, and event_start_date_time at or before endDate. The fields are read when
     * this is called, so onCreateView must set startDate and endDate before onResume sends the
     * request.
     */
    private fun getEventWhere(): List<EventWhere> {
        val eventWhereList = java.util.ArrayList<EventWhere>()
        val eventWhere0 = EventWhere()
        eventWhere0.column = "dealer_code"
        eventWhere0.operator = "="
        eventWhere0.value = code

        val eventWhere1 = EventWhere()
        eventWhere1.column = "event_start_date_time"
        eventWhere1.operator = ">="
        eventWhere1.value = startDate

        val eventWhere2 = EventWhere()
        eventWhere2.column = "event_start_date_time"
        eventWhere2.operator = "<="
        eventWhere2.value = endDate

        eventWhereList.add(eventWhere0)
        eventWhereList.add(eventWhere1)
        eventWhereList.add(eventWhere2)
        return eventWhereList
    }
    companion object {
        /**
         * Inside the companion, this is the companion object, so this TAG is "Companion";
         * newInstance logs with it.
         */
        val TAG = this::class.java.simpleName
        private const val ARG_CNAME = "DNAME"
        private const val ARG_CCODE = "DCODE"
        private const val MEETING_TYPE = "MEETING_TYPE"
      lateinit var preferenceEManager: PreferenceManager

        /**
         * The keys match the ones onCreate and onCreateView read back.
         */
        fun newInstance(dealerCode: String, name: String,meetingType:String) = EventListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CCODE, dealerCode)
                Log.i(TAG, "newInstance: $dealerCode")
                putString(ARG_CNAME, name)
                putString(MEETING_TYPE, meetingType)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
    private fun initView(view: View) {

        ll_no_events = view.findViewById<LinearLayout>(R.id.ll_no_events)
        rv_schedule_events_list = view.findViewById<RecyclerView>(R.id.rv_schedule_events_list)
        fab_add_event = view.findViewById(R.id.fab_add_event)
        val layoutManager = LinearLayoutManager(activity as Context)
        rv_schedule_events_list.setLayoutManager(layoutManager)
        // The extras use AppConstants keys, not the Bundle keys this fragment reads.
        fab_add_event.setOnClickListener(View.OnClickListener {
            var intent = Intent(context, MTeamsLogin::class.java)
            intent.putExtra(AppConstants.DEALER_NAME,name)
            intent.putExtra(AppConstants.DEALER_CODE, code)
            Log.i(TAG, "initView: $code")
            intent.putExtra(AppConstants.MEETING_TYPE, meetingType)
            startActivity(intent)
        })
    }
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so code, name and meetingType are set before the view exists;
        // onCreateView later reads the same Bundle again with the same result.
        if (arguments != null) {
            val bundle = this.arguments
            if (bundle != null) {
                Log.i(TAG, "onCreateView: " + bundle.getString("DCODE"))
                code = bundle.getString("DCODE").toString()
                name = bundle.getString("DNAME").toString()
                meetingType = bundle.getString("MEETING_TYPE").toString()

            }
        }
    }

    fun getLayoutId(): Int {
        return 0
    }

    /**
     * The body is serialized back to JSON and parsed into EventListRes. A total of at least 1 with
     * data shows the list. A total of at least 1 with empty data shows ll_no_events. A total below
     * 1 only shows a toast and leaves ll_no_events as it was. A null body parses to null, and the
     * exception that follows is caught and printed like any other here.
     */
    override fun onResponse(call: Call<Any>?, response: Response<Any>) {

        try {
            Log.i("RDMScheduleFragment", "onResponse: ${Gson().toJson(response.body())}")
            var eventListRes = Gson().fromJson(Gson().toJson(response.body()), EventListRes::class.java)
            if(eventListRes.total>=1){
                Log.i(TAG, "onResponse: ${eventListRes.total}")
                if (eventListRes.data.isNotEmpty()) {
                    ll_no_events.setVisibility(View.GONE)
                    setToScheduleAdapter(eventListRes.data)

                } else {
                    ll_no_events.setVisibility(View.VISIBLE)
                }
            }
            else{
                Toast.makeText(activity as Context,"No Event for Today and Tomorrow",Toast.LENGTH_LONG).show()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onFailure(call: Call<Any>?, t: Throwable?) {
        t!!.printStackTrace()
    }

    /**
     * The list is reversed first, so server order A, B, C is shown as C, B, A. A
     * NullPointerException here shows the no-data alert instead.
     */
    fun setToScheduleAdapter(eventDataList: List<EventData>?) {
        try {

            if (eventDataList != null) {
                scheduleEventAdapter = ScheduleEventAdapter(eventDataList.reversed(), activity as Activity)
            }
            rv_schedule_events_list.setAdapter(scheduleEventAdapter)
        } catch (ex: NullPointerException) {
            CommonMethods.alertMessage(activity as Activity, resources.getString(R.string.no_data_found))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sent again on each resume, so coming back to the screen reloads the list. enqueue runs the
     * call asynchronously and delivers the result to onResponse or onFailure.
     */
    override fun onResume() {
        super.onResume()
        val call = RetroBaseService.retrofitInterface.getFromWeb(
            getSearchEventReq(), "search"
        )
        call.enqueue(this)
    }
}
