/*
 * Shows a dashboard with sales, stock and web-lead counts and three collapsible sections for
 * parameter rows, initiatives and meetings, all filled from LiveData. Once the view exists,
 * initView binds the widgets and click handlers, and then initViewModel subscribes to
 * SolraRexViewModel and CountViewModel. Each emission clears and rebuilds its section. Tapping a
 * count tile pushes a listing fragment whose filter lists are built here from code, and token is
 * passed along with it. Both strings are saved to the instance-state bundle so they survive
 * recreation, and the three section headers behave as an accordion.
 */
package solrarex.dashboard.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import solrarex.dashboard.interfaces.DeleteCallBack
import solrarex.dashboard.model.CountResponse
import solrarex.dashboard.model.InitiativeResponse
import solrarex.dashboard.model.MeetingResponse
import solrarex.dashboard.model.ParameterResponse
import solrarex.dashboard.view_model.CountViewModel
import solrarex.dashboard.view_model.SolraRexViewModel
import solrarex.model.sales.RDMSalesRequest
import solrarex.model.stock.RDMStocksRequest
import solrarex.ui.RDMLeadsListingFragment
import solrarex.ui.RDMSalesListFragmentNew
import solrarex.ui.RDMStocksListFragment
import solrarex.util.NavigationUtility

/**
 * code feeds every dealer_code and dispatched.target_id filter built below, and token is passed
 * unchanged to the sales and stock listings; both are vars so onCreate can overwrite them with
 * saved values.
 */
class SolraRexDashboard(
    var code: String,
    var token: String
) : Fragment() {

    /**
     * Log tag, taken from the runtime class name, so a subclass would log under its own name.
     */
    val TAG = javaClass.simpleName
    /**
     * Assigned in initViewModel; the delete buttons created in populateInitiative call
     * deleteInitiative on it, so they work only after initViewModel has run.
     */
    private lateinit var viewModel: SolraRexViewModel
    private lateinit var meetingLayout: LinearLayout
    private lateinit var initiativeLayout: LinearLayout
    private lateinit var parameterLayout: LinearLayout
    private lateinit var parameterTable: RelativeLayout
    private lateinit var webCount: TextView
    private lateinit var webLeads: LinearLayout
    private lateinit var salesCount: TextView
    private lateinit var stocksCount: TextView
    private lateinit var totalSales: LinearLayout
    private lateinit var totalStocks: LinearLayout
    /**
     * Row container inside parameterTable that populateParameterUI empties and refills on every
     * emission.
     */
    private lateinit var parametervaluecontainer: LinearLayout
    /**
     * Badge on the parameter header showing how many rows have a red status; hidden when that
     * number is zero.
     */
    private lateinit var parameterCount: TextView
    private lateinit var initiativeCount: TextView
    private lateinit var initiativeviewholder: LinearLayout
    private lateinit var meetingviewholder: LinearLayout
    /**
     * The initiative and meeting toggle layouts are the parts shown or hidden by their headers,
     * while initiativeviewholder and meetingviewholder hold the cards inside them.
     */
    private lateinit var initiativeToggleLayout: RelativeLayout
    private lateinit var meetingToggleLayout: RelativeLayout

    /**
     * The framework recreates fragments through a no-argument constructor, so after a restore code
     * and token start empty here and onCreate puts the saved values back.
     */
    constructor() : this("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first creation, so the constructor values are kept; if a key is
        // absent, getString falls back to the current value rather than null.
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("code", code)
            token = savedInstanceState.getString("token", token)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onCreate, or restored fragments would build
        // filters from empty strings.
        outState.putString("code", code)
        outState.putString("token", token)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.i(TAG, "onCreateView: ")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.rdm_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first, because the observers registered in initViewModel write into
        // lateinit views, and reading one before assignment throws
        // UninitializedPropertyAccessException.
        initView(view)
        initViewModel()
    }

    /**
     * Binds every view field and wires the click handlers; nothing is loaded here, as content
     * arrives only through the observers.
     */
    private fun initView(view: View) {
        totalSales = view.findViewById(R.id.totalSales)
        totalStocks = view.findViewById(R.id.stocks)
        webLeads = view.findViewById(R.id.webleads)

        val parameterImage = view.findViewById<ImageView>(R.id.parameter_image)
        val initiativeImage = view.findViewById<ImageView>(R.id.initiative_image)
        val meetingImage = view.findViewById<ImageView>(R.id.meeting_image)
        initiativeCount = view.findViewById(R.id.initiative_count)
        parameterCount = view.findViewById(R.id.parameter_count)
        salesCount = view.findViewById(R.id.sales_count)
        webCount = view.findViewById(R.id.web_count)
        stocksCount = view.findViewById(R.id.stockCount)

        parameterLayout = view.findViewById(R.id.parameter_layout)
        parameterTable = view.findViewById(R.id.table_view)
        parametervaluecontainer = view.findViewById(R.id.table_body)

        // This listener reads initiativeToggleLayout and meetingToggleLayout, which are assigned
        // further down; that is fine because it can only run after initView has returned.
        parameterLayout.setOnClickListener {
            if (parameterTable.visibility == View.VISIBLE) {
                parameterImage.setImageResource(R.drawable.ic_expand)
                parameterTable.visibility = View.GONE
            } else {
                parameterImage.setImageResource(R.drawable.ic_collapse)
                parameterTable.visibility = View.VISIBLE
            }
            // Closing the other two sections keeps at most one open; for example, with meetings
            // open, a tap here opens the table, hides meetings and resets its icon to ic_expand.
            if (initiativeToggleLayout.visibility == View.VISIBLE) {
                initiativeImage.setImageResource(R.drawable.ic_expand)
                initiativeToggleLayout.visibility = View.GONE
            }
            if (meetingToggleLayout.visibility == View.VISIBLE) {
                meetingImage.setImageResource(R.drawable.ic_expand)
                meetingToggleLayout.visibility = View.GONE
            }

        }
        initiativeLayout = view.findViewById(R.id.initiative_layout)
        initiativeToggleLayout = view.findViewById(R.id.initiativeToggleLayout)
        initiativeviewholder = view.findViewById(R.id.initiativeHolder)
        initiativeLayout.setOnClickListener {
            if (initiativeToggleLayout.visibility == View.VISIBLE) {
                initiativeImage.setImageResource(R.drawable.ic_expand)
                initiativeToggleLayout.visibility = View.GONE
            } else {
                initiativeImage.setImageResource(R.drawable.ic_collapse)
                initiativeToggleLayout.visibility = View.VISIBLE
            }
            if (parameterTable.visibility == View.VISIBLE) {
                parameterImage.setImageResource(R.drawable.ic_expand)
                parameterTable.visibility = View.GONE
            }
            if (meetingToggleLayout.visibility == View.VISIBLE) {
                meetingImage.setImageResource(R.drawable.ic_expand)
                meetingToggleLayout.visibility = View.GONE
            }
        }
        meetingLayout = view.findViewById(R.id.meeting)
        meetingToggleLayout = view.findViewById(R.id.meetingToggleLayout)
        meetingviewholder = view.findViewById(R.id.meetingHolder)
        meetingLayout.setOnClickListener {
            if (meetingToggleLayout.visibility == View.VISIBLE) {
                meetingImage.setImageResource(R.drawable.ic_expand)
                meetingToggleLayout.visibility = View.GONE
            } else {
                meetingImage.setImageResource(R.drawable.ic_collapse)
                meetingToggleLayout.visibility = View.VISIBLE
            }
            if (parameterTable.visibility == View.VISIBLE) {
                parameterImage.setImageResource(R.drawable.ic_expand)
                parameterTable.visibility = View.GONE
            }
            if (initiativeToggleLayout.visibility == View.VISIBLE) {
                initiativeImage.setImageResource(R.drawable.ic_expand)
                initiativeToggleLayout.visibility = View.GONE
            }
        }

        // The sales listing gets three where conditions from the "sold_date" branch and the dealer
        // and source whereIn pair; the empty key passed to getWhereInListSales is not read.
        totalSales.setOnClickListener {
            setCurrentFragment(
                RDMSalesListFragmentNew(
                    token, code, "total_sales",
                    getWhereListSales("sold_date"), getWhereInListSales("")
                )
            )
        }

        // The stock listing gets an empty where list plus dealer_code and stock_source whereIn
        // entries, because getWhereInList adds the second entry only for the key "stock_source".
        totalStocks.setOnClickListener {
            setCurrentFragment(
                RDMStocksListFragment(
                    token, code,
                    getWhereList(""), getWhereInList("stock_source"), "", ""
                )
            )
        }
        // Opens the lead listing with the three conditions from getOMSPending; the other list
        // arguments start empty.
        webLeads.setOnClickListener {
            val data = getOMSPending()
            setCurrentFragment(
                RDMLeadsListingFragment(
                    data,
                    ArrayList(),
                    "web_leads_no_closed", ArrayList(),
                    ArrayList(), "all", AppConstants.WEB_LEADS
                )
            )
        }

    }

    /**
     * Maps a key to equality filters: "hot" and "warm" each yield one dispatched.status condition
     * whose value is the key itself, "sold_date" yields three conditions, and any other key
     * returns an empty list.
     */
    private fun getWhereListSales(key: String): ArrayList<RDMSalesRequest.Where> {
        var whereList = ArrayList<RDMSalesRequest.Where>()

        // Created for every key but added only in the "hot" and "warm" branches; the "sold_date"
        // branch uses its own three objects.
        var where = RDMSalesRequest.Where()
        when (key) {
            "hot" -> {
                where.column = "dispatched.status"
                where.operator = "="
                where.value = key

                whereList.add(where)
            }
            "warm" -> {
                where.column = "dispatched.status"
                where.operator = "="
                where.value = key

                whereList.add(where)
            }
            "sold_date" -> {
                var where1 = RDMSalesRequest.Where()
                where1.column = "stock_type"
                where1.operator = "="
                where1.value = "4W"
                whereList.add(where1)

                var where2 = RDMSalesRequest.Where()
                where2.column = "sold"
                where2.operator = "="
                where2.value = "1"
                whereList.add(where2)

                var where3 = RDMSalesRequest.Where()
                where3.column = "sold_date"
                where3.operator = ">="
                // The lower bound is whatever CommonMethods.getFirstDay returns for the current
                // date, so the result depends on the moment of the tap.
                var monthFirstDate: String = CommonMethods.getFirstDay(Date())
                where3.value = monthFirstDate
                whereList.add(where3)
            }

            else -> {
            }
        }
        return whereList
    }

    /**
     * The key is not read, so every call returns the same two entries: dealer_code limited to
     * code, and source limited to "mfc" or "p&s".
     */
    private fun getWhereInListSales(key: String): ArrayList<RDMSalesRequest.WhereIn> {
        var whereInList = ArrayList<RDMSalesRequest.WhereIn>()
        var whereIn = RDMSalesRequest.WhereIn()
        whereIn.column = "dealer_code"
        var dealerCode = arrayOf<String>(code)

        whereIn.values = dealerCode
        whereInList.add(whereIn)
        var whereIn2 = RDMSalesRequest.WhereIn()
        whereIn2.column = "source"
        var source = arrayOf<String>("mfc", "p&s")
        whereIn2.values = source
        whereInList.add(whereIn2)

        return whereInList
    }

    /**
     * Always returns a new empty list whatever the key, so the stock listing gets no plain where
     * conditions.
     */
    private fun getWhereList(key: String): ArrayList<RDMStocksRequest.Where> {
        var whereList = ArrayList<RDMStocksRequest.Where>()
        return whereList
    }

    /**
     * Always restricts dealer_code to the single value code, and adds a stock_source restriction
     * to "mfc" or "p&s" only when the key is exactly "stock_source".
     */
    private fun getWhereInList(key: String): ArrayList<RDMStocksRequest.WhereIn> {
        var whereInList = ArrayList<RDMStocksRequest.WhereIn>()
        var whereIn = RDMStocksRequest.WhereIn()
        whereIn.column = "dealer_code"
        var dealerCode = arrayOf<String>(code)

        whereIn.values = dealerCode
        whereInList.add(whereIn)
        if (key == "stock_source") {
            var whereIn2 = RDMStocksRequest.WhereIn()
            whereIn2.column = "stock_source"
            var source = arrayOf<String>("mfc", "p&s")
            whereIn2.values = source
            whereInList.add(whereIn2)
        }
        return whereInList
    }

    private fun initViewModel() {
        // NewInstanceFactory().create builds a fresh instance directly instead of retrieving one
        // from the fragment's ViewModelStore, so every call to onViewCreated gets new view models.
        viewModel =
            ViewModelProvider.NewInstanceFactory().create(SolraRexViewModel::class.java)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and cannot touch stale widgets after that.
        viewModel.userMatrices.observe(viewLifecycleOwner, Observer {
            ParameterValues ->
            if (ParameterValues == null) {
                return@Observer
            }
            populateParameterUI(ParameterValues)

        })
        viewModel.initiative.observe(viewLifecycleOwner, Observer { ParameterValues ->
            if (ParameterValues == null) {
                return@Observer
            }
            populateInitiative(ParameterValues)

        })
        // Unlike the two observers above, this one has no null check; a failure inside
        // populateMeeting is caught so the observer keeps receiving later values.
        viewModel.meeting.observe(viewLifecycleOwner, Observer { ParameterValues ->
            try {
                // Any exception while building the meeting cards is logged. The holder keeps
                // whatever cards were added before the throw, because populateMeeting clears it
                // first.
                populateMeeting(ParameterValues)
            } catch (e: Exception) {
                Log.e(TAG, "populateMeeting failed", e)
            }


        })
        var mViewModel = ViewModelProvider.NewInstanceFactory().create(CountViewModel::class.java)
        mViewModel.countData.observe(viewLifecycleOwner, Observer { count ->
            loadCount(count)
        })
    }

    /**
     * Each count is wrapped in parentheses, so a totalSalesCount of 12 shows as "(12)" next to its
     * tile.
     */
    private fun loadCount(count: CountResponse) {
        salesCount.text = "(" + count.totalSalesCount + ")"
        webCount.text = "(" + count.totalWebLeadsCount + ")"
        Log.i(TAG, "loadCount: " + count.totalStocksCount)

        stocksCount.text = "(" + count.totalStocksCount + ")"

    }

    private fun loadUnderDevelopmentFragment() {
        setCurrentFragment(UnderDevelopmentFragment())
    }

    @SuppressLint("SetTextI18n")
    private fun populateParameterUI(response: ParameterResponse) {
        val parameterList = response.data
        parametervaluecontainer.removeAllViews()
        var numOfRed = 0
        for (pattern in parameterList) {

            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; addView at the end attaches it.
            val inflater = LayoutInflater.from(activity)
            val card: View = inflater.inflate(
                R.layout.table_item,
                parametervaluecontainer, false
            )
            val parameterName = card.findViewById<TextView>(R.id.parameter)
            val percetageValue = card.findViewById<TextView>(R.id.percent)
            val expectedValue = card.findViewById<TextView>(R.id.expected)
            val actualValue = card.findViewById<TextView>(R.id.actual)
            val color = pattern.status
            // Status is matched without regard to case: "GREEN" gives green and "red" gives red,
            // while any other value, including null, gives yellow. For statuses green, RED and
            // amber, numOfRed ends at 1 and the badge shows "1".
            if ("green".equals(color, ignoreCase = true)) {
                percetageValue.setTextColor(resources.getColor(R.color.text_view_green))
            } else if ("Red".equals(color, ignoreCase = true)) {
                percetageValue.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.red))
                numOfRed += 1
            } else {
                percetageValue.setTextColor(resources.getColor(R.color.table_yellow))
            }
            parameterName.setText(pattern.metric)
            // The percentage is shown as sent with a "%" appended, so "85" displays as "85%".
            percetageValue.setText(pattern.percentage + "%")
            expectedValue.setText(pattern.target)
            actualValue.setText(pattern.actual)

            parametervaluecontainer.addView(card)
        }
        // The badge is visible only when at least one row is red, and hidden otherwise. Its text
        // is set to the count either way.
        if (numOfRed != 0) {
            parameterCount.setVisibility(View.VISIBLE)
        } else {
            parameterCount.setVisibility(View.GONE)
        }
        parameterCount.setText(numOfRed.toString())
    }

    /**
     * Clears the holder and then shows either a single placeholder card or one card per
     * initiative.
     */
    private fun populateInitiative(model: InitiativeResponse) {
        val data = model.data
        initiativeviewholder.removeAllViews()
        // The badge is set before the empty check, so an empty list shows "0" next to the
        // placeholder card.
        initiativeCount.setText(data.size.toString())
        if (data.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(activity)
            val card: View = inflater.inflate(
                R.layout.no_data_layout,
                meetingviewholder, false
            )
            val heading = card.findViewById<TextView>(R.id.no_data_message)
            heading.setText("No Open Initiatives")
            initiativeviewholder.addView(card)
        } else {
            for (initiative in data) {
                val inflater = LayoutInflater.from(activity)
                val card: View = inflater.inflate(
                    R.layout.initiative_layout,
                    initiativeviewholder, false
                )
                val heading = card.findViewById<TextView>(R.id.initiative_heading)
                val subHeading = card.findViewById<TextView>(R.id.initiative_subHeading)
                val body = card.findViewById<TextView>(R.id.initiative_body)
                val delete = card.findViewById<LinearLayout>(R.id.delete_initiative)
                heading.setText(initiative.category)
                subHeading.setText(initiative.actionItem)
                body.setText(initiative.remark)

                // Each button captures its own initiative, so it deletes by that item's actionId.
                delete.setOnClickListener {
                    viewModel.deleteInitiative(
                        initiative.actionId,
                        object : DeleteCallBack {
                            // A failure shows the message in an alert; success does nothing here,
                            // so the card stays until initiative emits again and this method
                            // rebuilds the list.
                            override fun onFailure(msg: String) {
                                CommonMethods.alertMessage(activity, msg)
                            }

                            override fun onSuccess(msg: String) {
                            }

                        }
                    )
                }

                initiativeviewholder.addView(card)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateMeeting(model: MeetingResponse) {
        // Start times are sorted as strings; with the yyyy-MM-dd HH:mm:ss layout the parsers
        // expect, string order matches time order, so the earliest meeting comes first.
        val data = model.data.sortedBy { it.event_start_date_time }
        meetingviewholder.removeAllViews()
        if (data.isNullOrEmpty()) {
            val inflater = LayoutInflater.from(activity)
            val card: View = inflater.inflate(
                R.layout.no_data_layout,
                meetingviewholder, false
            )
            val heading = card.findViewById<TextView>(R.id.no_data_message)
            heading.setText("No meetings")
            meetingviewholder.addView(card)
        } else {
            // These flags make each group's title appear only on its first card, so the title
            // works as a group header.
            var todayMeet = false
            var tomorrowMeet = false
            for (meeting in data) {

                val inflater = LayoutInflater.from(activity)
                val card: View = inflater.inflate(
                    R.layout.meeting_card,
                    meetingviewholder, false
                )
                val meetingName = card.findViewById<TextView>(R.id.meeting_title)
                val meetingDate = card.findViewById<TextView>(R.id.meeting_date)
                // For meetings today at 10:00 and 15:00 and one tomorrow at 09:00, the first card
                // shows "Today Meeting", the second has its title hidden here, and the third is
                // hidden here but made visible again by the tomorrow branch.
                if (todayMeet) {
                    meetingName.visibility = View.GONE

                }
                if (getTodaysOrTomorrow(meeting.event_start_date_time).equals(
                        "Today Meeting",
                        ignoreCase = true
                    )
                ) {
                    meetingName.setText(getTodaysOrTomorrow(meeting.event_start_date_time))
                    todayMeet = true
                } else if (getTodaysOrTomorrow(meeting.event_start_date_time).equals(
                        "Tomorrow Meeting",
                        ignoreCase = true
                    )
                ) {
                    if (tomorrowMeet) meetingName.visibility = View.GONE else meetingName.visibility =
                        View.VISIBLE
                    meetingName.setText(getTodaysOrTomorrow(meeting.event_start_date_time))
                    tomorrowMeet = true
                }


                // A meeting from 09:30 to 10:45 reads as "<day> <weekday> | 09:30 to 10:45"; if a
                // timestamp cannot be parsed, its part reads "NO meeting".
                meetingDate.setText(
                    getMeetingDateFormat(meeting.event_start_date_time)
                            + " to " + getOnlyTime(meeting.event_end_date_time)
                )
                meetingviewholder.addView(card)
            }
            // When no meeting took the tomorrow branch, a fixed card titled "Tomorrow Meeting"
            // with the text "No meetings" is added after the today cards.
            if (!tomorrowMeet) {
                val inflater = LayoutInflater.from(activity)
                val card: View = inflater.inflate(
                    R.layout.meeting_card,
                    meetingviewholder, false
                )
                val meetingName = card.findViewById<TextView>(R.id.meeting_title)
                val meetingDate = card.findViewById<TextView>(R.id.meeting_date)
                meetingName.setText("Tomorrow Meeting")
                meetingDate.setText("No meetings")
                meetingviewholder.addView(card)
            }
        }
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss and reformats it as day of month, short English weekday and
     * 24-hour time; any parse failure returns "NO meeting" instead of throwing.
     */
    private fun getMeetingDateFormat(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val dateFormat1 = SimpleDateFormat("dd E | HH:mm", Locale.ENGLISH)
        var result = ""
        try {
            val dt = dateFormat.parse(date)
            result = dateFormat1.format(dt)
        } catch (ex: Exception) {
            ex.printStackTrace()
            result = "NO meeting"
        }
        return result
    }

    /**
     * Same parse as getMeetingDateFormat but keeps only HH:mm, so 10:45:00 becomes "10:45"; a
     * failure also returns "NO meeting".
     */
    private fun getOnlyTime(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val dateFormat1 = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        var result = ""
        try {
            val dt = dateFormat.parse(date)
            result = dateFormat1.format(dt)
        } catch (ex: Exception) {
            ex.printStackTrace()
            result = "NO meeting"
        }
        return result
    }

    /**
     * Builds three lead conditions: lead type equal to "USEDCARSALES", dispatched.target_id equal
     * to code, and created_at on or after the value from CommonMethods.getFirstDay.
     */
    private fun getOMSPending(): MutableList<WebLeadsCustomWhere> {
        var customWithList: ArrayList<WebLeadsCustomWhere> = ArrayList()
        var where: WebLeadsCustomWhere = WebLeadsCustomWhere()
        where.column = "leads.lead_type"
        where.operator = "="
        where.value = "USEDCARSALES"

        var where2: WebLeadsCustomWhere = WebLeadsCustomWhere()
        where2.column = "dispatched.target_id"
        where2.operator = "="
        where2.setValue(code)

        var where1: WebLeadsCustomWhere = WebLeadsCustomWhere()
        where1.column = "leads.created_at"
        where1.operator = ">="
        var monthFirstDate: String = CommonMethods.getFirstDay(Date())
        where1.value = monthFirstDate
        // The list order is type, target and then date, which differs from the order in which the
        // objects were built above.
        customWithList.add(where)
        customWithList.add(where2)
        customWithList.add(where1)


        return customWithList
    }

    //This function is to set the date format for meeting
    private fun getTodaysDateFormat(date: String): String {
        // Drops the time part, so 14:20:00 on a given day becomes just that day's yyyy-MM-dd; a
        // parse failure returns an empty string.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var result = ""
        try {
            val dt = dateFormat.parse(date)
            result = dateFormat1.format(dt)
        } catch (ex: Exception) {
            ex.printStackTrace()
            result = ""
        }
        return result
    }


    //This function labels the meeting as today's, otherwise as tomorrow's
    private fun getTodaysOrTomorrow(date: String): String {

        // Any date that is not today, whether earlier or later, gets the tomorrow label, which is
        // why populateMeeting's else-if branch covers every other meeting.
        return if (isTodaysDate(getTodaysDateFormat(date))) {
            "Today Meeting"
        } else {

            "Tomorrow Meeting"
        }
    }

    //This method is to check whether the date is today
    private fun isTodaysDate(date: String): Boolean {
        // This is a plain string comparison, so it holds only when CommonMethods.getTodayDate
        // returns text in the same yyyy-MM-dd form that getTodaysDateFormat produces.
        val todaysDate = CommonMethods.getTodayDate()
        return if (date == todaysDate) {
            true
        } else {
            false
        }
    }

    private fun setCurrentFragment(fragment: Fragment) {
        // fragment.tag is null for a fragment not yet added, so the back-stack entry has no name.
        NavigationUtility.addFragment(fragment, activity, fragment.tag)
    }

}
