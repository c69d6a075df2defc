/*
 * Lists sales leads from two sources, web and private, each in an all view and a follow-up view,
 * with filtering, sorting and in-memory search. Every reload passes through handleRequest, which
 * empties the list, resets to page one and picks one of four prepare methods from leadType and
 * innerType. Each prepare method builds a request from shared filter fields, and its response
 * handler rebuilds the adapter. Filters arrive as Filter_Tag local broadcasts, sort choices
 * through sortLeadBy, and loadMoreItems appends further pages. Switching source fetches a new
 * access token first and reloads from the token callback.
 */
package solrarex.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.telvotia.mfc_dealer.InstanceCreate.LeadSection.LeadFilterSaveInstance
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadDatum
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhereIn
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelRequest
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsModelResponse
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadsWhereor
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsDatum
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelRequest
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsModelResponse
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsWhereor
import com.telvotia.mfc_dealer.Model.LeadSection.WebleadsWhereIn
import com.telvotia.mfc_dealer.Model.LeadSection.WhereNotIn
import com.telvotia.mfc_dealer.NetworkConnect.WebServicesCall
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.PrivateLeadService
import com.telvotia.mfc_dealer.RetrofitServicesLeadSection.WebLeadService
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import java.util.Collections

import rdm.sort_dialogs.LeadSortDialog

import solrarex.activity.RDMFilterActivity
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves its two interfaces through showToast and sortLeadBy. Almost all state lives in fields
 * shared by the click handlers, the filter receiver and the network callbacks, so the order of
 * these events decides which where lists a request carries.
 */
class RDMLeadsListingFragment() : Fragment(), RDMFilterActivity.ApplyFilterInf, LeadSortDialog.LeadSortCallBack {

    lateinit var btnAllLeads: Button
    lateinit var btnFollowUpLeads: Button
    lateinit var imageViewFilter: ImageView
    /**
     * When true, the all-leads requests build their where clauses from the current filter fields
     * instead of the stored lists. It is set by the All button, by a source tab while no category
     * or status is chosen, and by a filter broadcast that clears everything. A broadcast carrying
     * a filter and highLightFollowUpLeads clear it.
     */
    private var isAllLeadsOnClick : Boolean = false
    /**
     * The follow-up counterpart: when true, the follow-up requests build their own clauses from
     * the filter fields. Only the Follow-up button sets it; a broadcast carrying a filter and
     * highLightAllLeads clear it.
     */
    private var isFollowUpLeadOnClick : Boolean = false
    /**
     * Makes the response handlers append a page instead of replacing the list. loadMoreItems sets
     * it, and only makeWebLeadsActive and makePrivateLeadsActive set it back to false;
     * handleRequest leaves it as it is.
     */
    var isLoadmore: Boolean = false
    lateinit var ivASMLeadsSortBy: ImageView
    var leadDetailsAdapter: LeadDetailsAdapter? = null
    private lateinit var llLeadFilterIV: LinearLayout
    private lateinit var llLeadSearchIV: LinearLayout
    private lateinit var llLeadSortIV: LinearLayout
    /**
     * The private rows shown by attachtoPrivateAdapter; handleRequest replaces it with an empty
     * list and the private handlers fill it.
     */
    private var mFollowupPrivatelist: MutableList<PrivateLeadDatum>? = null
    /**
     * The web rows shown by attachtoWebAdapter; both web response handlers add to it, and
     * mLeadsDatumList is filled alongside.
     */
    private var mFollowuplist: MutableList<WebLeadsDatum>? = null
    private var mLeadsDatumList: MutableList<WebLeadsDatum>? = null
    private var mLeadsPrivateList: MutableList<PrivateLeadDatum>? = null
    var mPrivateLeadsAdapter: PrivateLeadAdapter? = null
    private var mWebLeadsCustomWheres: MutableList<WebLeadsCustomWhere>? = null
    private var mWebLeadsWherenotin: List<WhereNotIn>? = null
    private lateinit var mWhereorList: MutableList<WebLeadsWhereor>
    lateinit var privateLead: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var weblead: TextView
    /**
     * filterCategory, fromDate, toDate and leadStatusFilter hold the last Filter_Tag broadcast.
     * The code acts on the categories POSTED_DATE, FOLLOW_DATE and empty; any other value builds
     * no date clause.
     */
    private var filterCategory: String = ""
    private var fromDate: String = ""
    private var toDate: String = ""
    private var leadStatusFilter = ArrayList<String>()
    /**
     * Sent as the text true or false. It starts true, while an empty sort choice sets it to false,
     * so clearing the sort does not restore the starting order.
     */
    private var mOrderByReverse: Boolean = true
    var searchQueryFilter:String = ""
    /**
     * page counts pages and page_no carries the same number as text for the requests.
     * handleRequest sets both to 1, and loadMoreItems advances both, so 1 becomes 2 and "2".
     */
    var page_no: String = "1"
    var page: Int = 1
    private val searchQuery:String = ""
    /**
     * Only the value web_leads_no_closed changes anything: prepareWhereNotInList then leaves
     * closed out of the excluded statuses.
     */
    private var web_closed_lead_tag: String = ""
    private var leadType: String = "webleads" // or private = "private"
    private var innerType: String = "all" // or followup = "followup"
    /**
     * Web sort column; sortLeadBy switches it between leads.created_at and
     * dispatched.followup_date. walkInOrderBy and walkInOrderReverse below do the same for private
     * leads, using lead_date2 and follow_date.
     */
    private var mOrderBy: String = "leads.created_at"
    /**
     * Starting source, compared with AppConstants.WEB_LEADS and AppConstants.PRIVATE_LEADS when
     * the view is built; the source tabs overwrite it.
     */
    private var leadTypeTag: String = ""
    private var sortLeadBy: String = ""
    private var walkInOrderBy = "lead_date2"
    private var walkInOrderReverse = true

    val TAG: String = javaClass.simpleName
    private var token: String = ""
    /**
     * Rows per page for web requests. Private requests send the text 100 on their own, so the two
     * must be changed together.
     */
    private val pageItem: Int = 100
    /**
     * Empty until getWebLeadToken succeeds. The All and Follow-up buttons and sortLeadBy reload
     * with whatever is stored here, so before the first token arrives a web request carries an
     * empty token.
     */
    var webLeadsAccessToken: String = ""

    /**
     * Stored web custom where, from the argument constructor or a filter broadcast. It is sent
     * while the matching click flag is false, and it is null with the no-argument constructor
     * until a broadcast arrives.
     */
    private var webLeadsCustomWheresList: MutableList<WebLeadsCustomWhere>? = null
    private var mWherein: MutableList<WebleadsWhereIn> = ArrayList()
    /**
     * Stored private where-in and where lists, set by the argument constructor and replaced by
     * filter broadcasts. preparePrivateLeadRequest and preparefollowupPrivateLeadRequest send them
     * when their defaults do not apply.
     */
    private var mwhereinList: List<PrivateLeadWhereIn>? = null
    private var mwhereList: MutableList<PrivateLeadWhere>? = null
    /**
     * Kept so onDestroyView can unregister the receiver that initView registers; each new view
     * registers its own.
     */
    private var filterReceiver: BroadcastReceiver? = null

    /**
     * Body of the token call. The SerializedName keys are the JSON field names when Gson writes
     * this object, and tag is sent as android.
     */
    class AccessTokenRequest {
        @SerializedName("username")
        var username: String = "YOUR_LMS_USERNAME"

        @SerializedName("password")
        var password: String = "YOUR_LMS_PASSWORD"

        @SerializedName("tag")
        var tag: String = "android"
    }

    /**
     * Read from the token response by a Gson round trip in getWebLeadToken. Gson builds it through
     * the no-argument constructor, so a field absent from the JSON keeps its empty default; only
     * accessToken is used.
     */
    class AccessTokenResponse {

        @SerializedName("status")
        var status: String = ""

        @SerializedName("status_code")
        var statusCode: String = ""

        @SerializedName("access_token")
        var accessToken: String = ""

        @SerializedName("expires_at")
        var expiryAt: String = ""
    }

    /**
     * Opens the list on a given source and inner view, with ready-made where lists for both
     * sources. The fragment manager recreates fragments through the no-argument constructor, so
     * after a recreation these fields return to their defaults and leadTypeTag is empty.
     */
    constructor(
        webLeadsCustomWheresList: MutableList<WebLeadsCustomWhere>?,
        mWherein: MutableList<WebleadsWhereIn>, web_closed_lead_tag: String, mwhereinList: MutableList<PrivateLeadWhereIn>?, // For private leads
        mwhereList: MutableList<PrivateLeadWhere>?, innerType: String, leadTypeTag: String
    ) : this() {
        this.webLeadsCustomWheresList = webLeadsCustomWheresList
        this.mWherein = mWherein
        this.web_closed_lead_tag = web_closed_lead_tag
        this.mwhereinList = mwhereinList
        this.mwhereList = mwhereList
        this.innerType = innerType
        this.leadTypeTag = leadTypeTag
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sales_web_and_private_leads_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs only whether the context is an Activity; nothing is stored.
        Log.i(TAG, "onAttach: " + (context is Activity))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(TAG, "onViewCreated: ")
        // All lookups, listeners, the filter receiver and the first load happen in initView, once
        // per created view.
        initView(view)
    }

    override fun onDestroyView() {
        // The receiver's handler touches views of this view, so it is unregistered here. Nulling
        // the field keeps a later call from unregistering it twice.
        filterReceiver?.let { r -> context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(r) } }
        filterReceiver = null
        super.onDestroyView()
    }




    /**
     * Binds the views, registers the Filter_Tag receiver, wires search, sort, filter, both source
     * tabs and the two inner buttons, highlights the starting tab and starts the first load.
     * getWebLeadToken is called last, so the starting-tab block has already set leadType before
     * the token callback reloads. The listeners capture this view, and each new view gets a new
     * set.
     */
    fun initView(view: View) {
        btnAllLeads = view.findViewById(R.id.all_leads)
        btnFollowUpLeads = view.findViewById(R.id.follow_up)
        recyclerView = view.findViewById(R.id.leads_recyclerview)
        weblead = view.findViewById(R.id.web_leads)
        privateLead = view.findViewById(R.id.private_leads)
        ivASMLeadsSortBy= view.findViewById(R.id.ivASMLeadsSortBy)
        imageViewFilter= view.findViewById(R.id.imageViewFilter)
        activity?.getSharedPreferences("MFC", Context.MODE_PRIVATE)
        // The filter icon starts in its enabled look; the tabs, the inner buttons and the filter
        // receiver switch it between the plain and enabled drawables.
        imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
        llLeadSortIV = view.findViewById(R.id.llLeadSortIV)
        llLeadSearchIV = view.findViewById(R.id.llLeadSearchIV)
        llLeadFilterIV = view.findViewById(R.id.llLeadFilterIV)



        // Clears the saved asm_sort_lead value each time the view is built.
        CommonMethods.setvalueAgainstKey(activity, "asm_sort_lead", "");


        try {

            // Each broadcast replaces all four filter fields. get(...).toString() turns an absent
            // extra into the text null, not an empty string, and getStringArrayList(...)!! throws
            // when LeadStatusFilter is absent. A sender must therefore put all four, using empty
            // strings and an empty list to mean no filter. The surrounding try covers only the
            // registration, not this handler.
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val extras = intent?.extras
                    filterCategory = extras?.get("filterCategory").toString()
                    fromDate = extras?.get("fromDate").toString()
                    toDate = extras?.get("toDate").toString()
                    leadStatusFilter = extras?.getStringArrayList("LeadStatusFilter")!!


                    // All four empty means reset: the all-leads flag is set so requests build
                    // clauses from the now empty fields, and mWherein is emptied. The private
                    // where-in is cut back to the single dealer clause from getWalkInWhereIn.
                    // isFollowUpLeadOnClick is left unchanged.
                    if (filterCategory == "" && fromDate == "" && toDate == "" && leadStatusFilter.isEmpty()) {
                        isAllLeadsOnClick = true
                        imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter)
                        mWherein.clear()
                        mwhereinList =  getWalkInWhereIn("")
                        handleRequest()
                    }
                    else {

                        // With any filter set, both click flags are cleared, so all four prepare
                        // methods send the stored lists built below rather than their own
                        // defaults.
                        imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
                        isAllLeadsOnClick = false
                        isFollowUpLeadOnClick = false
                        webLeadsCustomWheresList = null
                        // applyFilter returns an empty list unless the category is POSTED_DATE or
                        // FOLLOW_DATE, so a status-only filter sends web requests with no custom
                        // where. applyPrivateFilter always keeps its two base clauses.
                        webLeadsCustomWheresList = applyFilter()
                        mwhereList = applyPrivateFilter()

                        // With no statuses, mWherein and mwhereinList keep whatever the
                        // constructor or an earlier broadcast left in them. With statuses [a], web
                        // requests get dispatched.status in (a), and private requests get
                        // dealer_id in (dealer code) and lead_status in (a).
                        if (!leadStatusFilter.isEmpty()) {
                            mWherein = getLeadStatusFilter()
                            mwhereinList = getPrivateWhereIn()
                        }

                        handleRequest()

                    }
                }
            }

            // Registration needs an attached activity; if activity is null here, no filter
            // broadcast reaches this view.
            activity?.let {
                filterReceiver = receiver
                LocalBroadcastManager.getInstance(it)
                    .registerReceiver(receiver, IntentFilter("Filter_Tag"))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        llLeadFilterIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                moveToFilter()

            }

        })

        // Swaps the title row for the search row. Nothing is filtered until the search icon is
        // tapped, Enter is pressed or text is typed.
        llLeadSearchIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {


                view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility = View.GONE

            }

        })

        // implement filter by search functionality

        view.findViewById<ImageView>(R.id.ivNewLeadFilterSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(clicked: View?) {
                // Empty text only shows a toast. Otherwise the query is read and saved under
                // LEAD_FILTER_SEARCH before applySearchResults, because that call empties the
                // field.
                if (view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString() != "") {

                    CommonMethods.setvalueAgainstKey(
                        activity,
                        "LEAD_FILTER_SEARCH",
                        view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString()
                    )

                    try {
                        applySearchResults(view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString())
                        // hideSoftInputFromWindow needs the window token, so the keyboard is
                        // hidden only while the clicked view is attached to a window.
                        if (clicked!!.windowToken != null) {
                            val inputMethodManager =
                                activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(clicked.windowToken, 0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // After an exception the search runs once more, and only on API levels
                        // above 26 (Android O).
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {

                            applySearchResults(view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString())
                        }
                    }

                } else {
                    Toast.makeText(activity, "Please enter value to Search", Toast.LENGTH_LONG).show()
                }

            }

        })



        view.findViewById<RobotoMedium>(R.id.tvSearchQuery)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(clicked: View?) {

                    // Tapping the shown query hides the result bar and calls clearFilter on
                    // whichever adapters exist; no request is sent.
                    view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility =
                        View.GONE

                    leadDetailsAdapter?.clearFilter()
                    mPrivateLeadsAdapter?.clearFilter()

                }
            })


        view.findViewById<ImageView>(R.id.ivNewLeadFilterSearchClose)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(clicked: View?) {


                    // Closing takes two taps when text is present. The first tap only empties the
                    // field; a tap on an empty field closes the search row, shows the title and
                    // hides the keyboard.
                    if (view.findViewById<EditText>(R.id.etLeadSearchQ).text.length > 0) {

                        view.findViewById<EditText>(R.id.etLeadSearchQ).text.clear()
                    } else {

                        view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility =
                            View.GONE
                        view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility =
                            View.VISIBLE


                        try {
                            if (clicked!!.windowToken != null) {
                                val inputMethodManager =
                                    context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(clicked.windowToken, 0)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }
                    }

                }
            })


        view.findViewById<EditText>(R.id.etLeadSearchQ)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    // Filters live while typing, on the adapter that leadType selects, and clears
                    // the other adapter's filter. An empty field runs no filter, so deleting the
                    // text, or applySearchResults emptying it, leaves the last filter applied.
                    if (view.findViewById<EditText>(R.id.etLeadSearchQ)?.visibility == View.VISIBLE) {
                        if (view?.findViewById<EditText>(R.id.etLeadSearchQ)?.text?.length!! > 0) {
                            if (leadType == "private") {
                                leadDetailsAdapter?.clearFilter()
                                mPrivateLeadsAdapter?.getFilter()?.filter(s);

                            } else if (leadType == "webleads") {

                                mPrivateLeadsAdapter?.clearFilter()
                                leadDetailsAdapter?.getFilter()?.filter(s)


                            }
                        }
                    }


                }
            })
        view.findViewById<EditText>(R.id.etLeadSearchQ)
            .setOnKeyListener(object : View.OnKeyListener {
                // Enter on key-down runs the same path as the search icon and returns true to
                // consume the key. Every other key, and the key-up of Enter, returns false so the
                // field handles it.
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_ENTER -> {

                                try {
                                    if (view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString() != "") {

                                        CommonMethods.setvalueAgainstKey(
                                            activity,
                                            "LEAD_FILTER_SEARCH",
                                            view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString()
                                        )

                                        applySearchResults(
                                            view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString()
                                        )

                                        if (v!!.windowToken != null) {
                                            val inputMethodManager =
                                                context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                                            inputMethodManager.hideSoftInputFromWindow(
                                                v.windowToken, 0
                                            )
                                        }
                                    } else {
                                        Toast.makeText(
                                            activity,
                                            "Please enter value to Search",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {

                                        applySearchResults(view.findViewById<EditText>(R.id.etLeadSearchQ).text.toString())
                                    }
                                }

                                return true
                            }
                        }
                    }
                    return false
                }
            })

        llLeadSortIV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // The dialog receives this fragment as its LeadSortCallBack. setCancelable(false)
                // keeps back presses and outside touches from dismissing it.
                val dialog = LeadSortDialog(activity, this@RDMLeadsListingFragment)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.show()
                dialog.setCancelable(false)

            }
        })



        // Highlights the source and inner button passed to the constructor. With the no-argument
        // constructor leadTypeTag is empty, neither branch runs and leadType keeps its default of
        // webleads. An innerType other than all or followup leaves both buttons as laid out.
        if (leadTypeTag == AppConstants.WEB_LEADS) {
            makeWebLeadsActive()
            if (innerType == "all") {
                btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
                btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
            } else if (innerType == "followup") {
                btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
                btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
            }
        } else if (leadTypeTag == AppConstants.PRIVATE_LEADS) {
            makePrivateLeadsActive()
            if (innerType == "all") {
                btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
                btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
            } else if (innerType == "followup") {
                btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
                btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
            }
        }





        // Switching to web leads resets the inner view to all and clears isLoadmore, then fetches
        // a new token. The list reloads only from that token's callback; on a transport failure
        // only a toast is shown and the list from before the switch stays.
        weblead.setOnClickListener {

            leadTypeTag = AppConstants.WEB_LEADS
            makeWebLeadsActive()
            highLightAllLeads()
            try {
                // With no category and no statuses, the tab falls back to unfiltered defaults: the
                // all flag is set and the filter values saved in preferences are cleared. fromDate
                // and toDate are not checked here.
                if (filterCategory == "" && leadStatusFilter.isEmpty()) {
                    isAllLeadsOnClick = true
                    clearLeadsFilter()
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter)
                } else {
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
                }
                // An open search row or result bar is closed and emptied, since the reload
                // replaces the filtered adapter.
                if (view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility == View.VISIBLE) {
                    view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility =
                        View.GONE
                    view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility =
                        View.VISIBLE
                    // setText with empty text fires the TextWatcher, which runs no filter on an
                    // empty field.
                    view.findViewById<EditText>(R.id.etLeadSearchQ).setText("")
                }
                if (view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility == View.VISIBLE) {

                    view.findViewById<RobotoMedium>(R.id.tvSearchQuery).text = ""
                    view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility =
                        View.GONE

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            getWebLeadToken()
        }

        privateLead.setOnClickListener {

            leadTypeTag = AppConstants.PRIVATE_LEADS
            makePrivateLeadsActive()
            highLightAllLeads()
            try {
                if (filterCategory == "" && leadStatusFilter.isEmpty()) {
                    isAllLeadsOnClick = true
                    clearLeadsFilter()
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter)
                } else {
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
                }


                if (view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility == View.VISIBLE) {
                    view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility =
                        View.GONE
                    view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility =
                        View.VISIBLE
                    view.findViewById<EditText>(R.id.etLeadSearchQ).setText("")
                }
                if (view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility == View.VISIBLE) {

                    view.findViewById<RobotoMedium>(R.id.tvSearchQuery).text = ""
                    view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility =
                        View.GONE

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Private requests do not use webLeadsAccessToken, yet this tab also goes through
            // getWebLeadToken. The private list therefore loads only after the token call
            // succeeds; on a transport failure only a toast is shown and the list from before the
            // switch stays.
            getWebLeadToken()

        }



        // Shows all leads of the current source without fetching a new token. The flag is set
        // before the reload, and highLightAllLeads clears the follow-up flag, so the all-leads
        // prepare methods take their isAllLeadsOnClick branches.
        btnAllLeads.setOnClickListener(View.OnClickListener {
            isAllLeadsOnClick = true
            try {



                if (filterCategory == "" && leadStatusFilter.isEmpty()) {
                    clearLeadsFilter()
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter)
                } else {
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
                }

                if (view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility == View.VISIBLE) {
                    view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility =
                        View.GONE
                    view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility =
                        View.VISIBLE
                    view.findViewById<EditText>(R.id.etLeadSearchQ).setText("")
                }
                if (view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility == View.VISIBLE) {

                    view.findViewById<RobotoMedium>(R.id.tvSearchQuery).text = ""
                    view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility =
                        View.GONE

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            highLightAllLeads()
            handleRequest()

        })

        // Shows follow-up leads of the current source without fetching a new token.
        // highLightFollowUpLeads clears the all flag, so only isFollowUpLeadOnClick steers the
        // follow-up request's clauses.
        btnFollowUpLeads.setOnClickListener(View.OnClickListener {
            isFollowUpLeadOnClick = true
            try {



                if (filterCategory == "" && leadStatusFilter.isEmpty()) {
                    clearLeadsFilter()
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter)
                } else {
                    imageViewFilter.setBackgroundResource(R.drawable.ic_new_filter_enabled)
                }

                if (view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility == View.VISIBLE) {
                    view.findViewById<LinearLayout>(R.id.llLeadSearchView).visibility =
                        View.GONE
                    view.findViewById<LinearLayout>(R.id.llLeadTitle).visibility =
                        View.VISIBLE
                    view.findViewById<EditText>(R.id.etLeadSearchQ).setText("")
                }
                if (view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility == View.VISIBLE) {

                    view.findViewById<RobotoMedium>(R.id.tvSearchQuery).text = ""
                    view.findViewById<LinearLayout>(R.id.llLeadSearResult).visibility =
                        View.GONE

                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            highLightFollowUpLeads()
            handleRequest()

        })

        // First load: handleRequest runs from the token callback, not from here.
        getWebLeadToken()
    }


    // implement all filter clear function

    private fun clearLeadsFilter() {
        // Clears only the filter values kept in shared preferences; filterCategory, fromDate,
        // toDate and leadStatusFilter in memory stay as they are. Every caller runs it only when
        // the category and statuses are already empty. The status count and status map are reset
        // together, and only when a count is saved.
        CommonMethods.setvalueAgainstKey(activity,"field_category","");
        CommonMethods.setvalueAgainstKey(activity,"field_category_value","");
        try {
            val statusCount = CommonMethods.getstringvaluefromkey(activity,AppConstants.LEAD_STATUS_COUNT)
            if (statusCount.isNotEmpty()){
                // here to set an empty data in shared prefs for next call....
                CommonMethods.setvalueAgainstKey(activity, AppConstants.LEAD_STATUS_COUNT,"")

                CommonMethods.clearLeadStatusMap(activity)

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Applies the search text as a filter on the active adapter and shows the search result bar
    private fun applySearchResults(searchQuery:String) {
        // No request is sent: the text filters the rows the active adapter already holds, and the
        // other adapter's filter is cleared.
        if (leadType == "webleads") {
            mPrivateLeadsAdapter?.clearFilter()
            leadDetailsAdapter?.getFilter()?.filter(searchQuery)

        } else if (leadType == "private") {

            leadDetailsAdapter?.clearFilter()
            mPrivateLeadsAdapter?.getFilter()?.filter(searchQuery)
        }
        view?.findViewById<LinearLayout>(R.id.llLeadSearResult)?.visibility = View.VISIBLE
        view?.findViewById<RobotoMedium>(R.id.tvSearchQuery)?.text=searchQuery
        view?.findViewById<LinearLayout>(R.id.llLeadSearchView)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.llLeadTitle)?.visibility = View.VISIBLE
        // Emptying the field comes last. It fires the TextWatcher with empty text, which runs no
        // filter, so the search result stays applied.
        view?.findViewById<EditText>(R.id.etLeadSearchQ)?.setText("")
    }



    /**
     * Private where-in for a status filter: dealer_id in the saved dealer_code, then lead_status
     * in leadStatusFilter. For dealer code D and statuses [a, b], the result is [dealer_id in (D),
     * lead_status in (a, b)].
     */
    private fun getPrivateWhereIn(): MutableList<PrivateLeadWhereIn> {
        val whereInList: MutableList<PrivateLeadWhereIn> = ArrayList()
        val privateLeadWhereIn = PrivateLeadWhereIn()
        privateLeadWhereIn.column =
            "dealer_id"
        val dealerCodeList = ArrayList<String>()
       dealerCodeList.add(CommonMethods.getstringvaluefromkey(activity, "dealer_code"))
        privateLeadWhereIn.values =
            dealerCodeList
        val privateLeadWhereInLeadStatus = PrivateLeadWhereIn()
        privateLeadWhereInLeadStatus.column = "lead_status"
        privateLeadWhereInLeadStatus.values =
            leadStatusFilter
        whereInList.add(privateLeadWhereIn)
        whereInList.add(privateLeadWhereInLeadStatus)
        return whereInList
    }


    /**
     * Private where for a filter broadcast. It always holds lead_type = sales and lead_tags =
     * usedcar, then adds one range: on lead_date2 for POSTED_DATE or on follow_date for
     * FOLLOW_DATE. Any other category gives just the two base clauses.
     */
    private fun applyPrivateFilter(): MutableList<PrivateLeadWhere> {
        val whereList: MutableList<PrivateLeadWhere> = ArrayList()
        val privateLeadWhereLeadType = PrivateLeadWhere()
        privateLeadWhereLeadType.column = "lead_type"
        privateLeadWhereLeadType.operator = "="
        privateLeadWhereLeadType.value = "sales"
        val privateLeadWhereLeadTag = PrivateLeadWhere()
        privateLeadWhereLeadTag.column = "lead_tags"
        privateLeadWhereLeadTag.operator = "="
        privateLeadWhereLeadTag.value = "usedcar"

        whereList.add(privateLeadWhereLeadType)
        whereList.add(privateLeadWhereLeadTag)


        // The dates are sent as received, with no time part, unlike the web ranges. From F and to
        // T give lead_date2 >= F and lead_date2 <= T.
        if (filterCategory.equals("POSTED_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "lead_date2"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "lead_date2"
            whereListEndDate.operator = "<="
            whereListEndDate.value = toDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        else if (filterCategory.equals("FOLLOW_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "follow_date"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "follow_date"
            whereListEndDate.operator = "<="
            whereListEndDate.value = toDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        return whereList

    }


    /**
     * A single where-in, dispatched.status in leadStatusFilter, which becomes mWherein for web
     * requests after a status filter.
     */
    private fun getLeadStatusFilter(): MutableList<WebleadsWhereIn> {
        val whereInList: MutableList<WebleadsWhereIn> = ArrayList()
        val webLeadsWhereIn = WebleadsWhereIn()

        webLeadsWhereIn.column = "dispatched.status"
        webLeadsWhereIn.value =leadStatusFilter

        whereInList.add(webLeadsWhereIn)
        return whereInList
    }



    /**
     * Web custom where for a filter broadcast: lead_type = USEDCARSALES, dispatched.target_id
     * equal to the saved dealer_code, and a range on leads.created_at for POSTED_DATE or on
     * dispatched.followup_date for FOLLOW_DATE. The time suffixes make the range cover whole days:
     * from F and to T give >= F 00:00:00 and <= T 23:59:59. Any other category, empty included,
     * returns an empty list.
     */
    private fun applyFilter(): MutableList<WebLeadsCustomWhere> {
        val customWhereList: MutableList<WebLeadsCustomWhere> = ArrayList()
        val webLeadsCustomWhere = WebLeadsCustomWhere()
        webLeadsCustomWhere.column = "leads.lead_type"
        webLeadsCustomWhere.operator = "="
        webLeadsCustomWhere.value = "USEDCARSALES"

        val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
        webLeadsCustomWhereDealerCode.column="dispatched.target_id"
        webLeadsCustomWhereDealerCode.operator="="
        webLeadsCustomWhereDealerCode.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")

        if (filterCategory.equals("POSTED_DATE")) {
            val webLeadsCustomWhereStartDate= WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column="leads.created_at"
            webLeadsCustomWhereStartDate.operator=">="
            webLeadsCustomWhereStartDate.value=fromDate+" 00:00:00"
            val webLeadsCustomWhereEndDate= WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column="leads.created_at"
            webLeadsCustomWhereEndDate.operator="<="
            webLeadsCustomWhereEndDate.value=toDate+" 23:59:59"
            customWhereList.add(webLeadsCustomWhere)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)

        }
        else if (filterCategory.equals("FOLLOW_DATE")) {
            val webLeadsCustomWhereStartDate= WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column="dispatched.followup_date"
            webLeadsCustomWhereStartDate.operator=">="
            webLeadsCustomWhereStartDate.value=fromDate+" 00:00:00"
            val webLeadsCustomWhereEndDate= WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column="dispatched.followup_date"
            webLeadsCustomWhereEndDate.operator="<="
            webLeadsCustomWhereEndDate.value=toDate+" 23:59:59"
            customWhereList.add(webLeadsCustomWhere)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)

        }
        return customWhereList
    }

    private fun moveToFilter(){

        try {
            // Opens RDMFilterActivity with a plain startActivity, so no result comes back here;
            // this fragment takes filter values only from Filter_Tag broadcasts.
            val intent= Intent(activity,RDMFilterActivity::class.java)
            activity?.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun highLightAllLeads() {
        // Selects the all view and clears the follow-up flag. Clearing the recycled view pool
        // drops holders bound for the previous list before the next adapter is attached.
        innerType = "all"
        isFollowUpLeadOnClick = false
        recyclerView.getRecycledViewPool().clear();
        btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
        btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
    }

    private fun highLightFollowUpLeads() {
        innerType = "followup"
        isAllLeadsOnClick = false
        recyclerView.getRecycledViewPool().clear();
        btnFollowUpLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        btnFollowUpLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn)
        btnAllLeads.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        btnAllLeads.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
    }

    private fun makePrivateLeadsActive() {

        view?.findViewById<TextView>(R.id.tvWebLeadBottomColor)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.privateLeadBottomColor)?.visibility = View.VISIBLE

        // Clearing isLoadmore makes the next response replace the list. leadType decides both
        // which requests are built and which adapter the search filters.
        isLoadmore = false
        leadType = "private";

    }


    private fun makeWebLeadsActive() {


        view?.findViewById<TextView>(R.id.tvWebLeadBottomColor)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.privateLeadBottomColor)?.visibility = View.GONE

        isLoadmore = false
        leadType = "webleads";

    }


    /**
     * Fetches a fresh access token, then runs handleRequest from the callback. The first load
     * after initView and every tab switch go through here. A failed call leaves the list empty
     * and shows a message.
     */
    private fun getWebLeadToken() {

        val loginRequest = AccessTokenRequest()
        val call = RetroBase.lmsRetroInterface.getFromWeb(loginRequest, "mfcwapp/generateAccessToken")
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    val gson = Gson()
                    // The body arrives untyped, so it is written back to JSON and parsed as
                    // AccessTokenResponse. A null body parses to null; reading accessToken then
                    // throws, the catch logs it, and no reload happens.
                    val json = gson.toJson(response.body())
                    val model = gson.fromJson(json, AccessTokenResponse::class.java)

                    Log.i(TAG, "onResponse: access token received")

                    webLeadsAccessToken = model.accessToken
                    // Reloads with the new token for the current leadType and innerType.
                    handleRequest()
                } catch (e: Exception) {
                    Log.e(TAG, "onResponse ${e.message}")
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                context?.let { Toast.makeText(it, "Unable to load leads, please try again", Toast.LENGTH_LONG).show() }
            }
        })
    }



    /**
     * Starts a fresh load of page one for the current source and inner view. The list is emptied
     * first, then one of four prepare methods builds and sends the request. It uses the stored
     * token and leaves isLoadmore unchanged.
     */
    private fun handleRequest() {
        clearRecyclerview()

        page=1
        page_no="1"

        if (leadType == "webleads") {

            if (innerType == "all") {
                prepareWebLeadRequest(webLeadsAccessToken)
            } else {
                preparefollowupWebLeadRequest(webLeadsAccessToken)
            }

        } else {
            if (innerType == "all") {
                preparePrivateLeadRequest()
            } else {
                preparefollowupPrivateLeadRequest()
            }
        }


    }

    /**
     * Detaches the adapter and gives all four lists new empty instances, so the response handlers
     * that append to mFollowuplist and mFollowupPrivatelist start from nothing. The old adapters
     * are notified after they are detached.
     */
    private fun clearRecyclerview() {

        recyclerView?.adapter=null
        recyclerView?.recycledViewPool!!.clear()
        mFollowupPrivatelist = ArrayList()
        mFollowuplist = ArrayList()
        mLeadsDatumList = ArrayList()
        mLeadsPrivateList= ArrayList()
        mPrivateLeadsAdapter?.notifyDataSetChanged()
        leadDetailsAdapter?.notifyDataSetChanged()

    }


    /**
     * Requests the next page without clearing the list: page 1 becomes 2 and page_no becomes "2",
     * and isLoadmore makes the handlers append. Filters, sort and token are reused as they stand.
     */
    fun loadMoreItems() {
        page_no = (++page).toString()
        isLoadmore = true
        if (leadType == "webleads") {
            if (innerType == "all") {
                prepareWebLeadRequest(webLeadsAccessToken)
            } else {
                preparefollowupWebLeadRequest(webLeadsAccessToken)
            }
        } else {
            if (innerType == "all") {
                preparePrivateLeadRequest()
            } else {
                preparefollowupPrivateLeadRequest()
            }
        }
    }


    /**
     * Excludes finished leads by dispatched.status. With web_closed_lead_tag equal to
     * web_leads_no_closed, the list holds five statuses and closed leads stay in the result; any
     * other tag, empty included, adds closed for six.
     */
    private fun prepareWhereNotInList(): List<WhereNotIn> {

        val whereNotIn = WhereNotIn()
        whereNotIn.column = "dispatched.status"

        if (web_closed_lead_tag == "web_leads_no_closed"){
            whereNotIn.value = listOf("sold","bought","lost","notInterested","finalised")
        }
        else{
            whereNotIn.value = listOf("sold","bought","lost", "closed","notInterested","finalised")
        }

        val webLeadsWherenotin: List<WhereNotIn> = listOf(whereNotIn)

        return webLeadsWherenotin
    }


    /**
     * Builds the all-leads web request: sort from mOrderBy and mOrderByReverse, pageItem rows, the
     * page from page_no and the given token. While isAllLeadsOnClick is true, the custom where
     * comes from getWebLeadWhereList. Otherwise the stored webLeadsCustomWheresList is sent, which
     * is null with the no-argument constructor until a filter broadcast arrives.
     */
    private fun prepareWebLeadRequest(token: String) {

        this.mWhereorList =  ArrayList()
        mWebLeadsWherenotin = emptyList()
        mWebLeadsCustomWheres = ArrayList()


        val webLeadsModelRequest = WebLeadsModelRequest()
        webLeadsModelRequest.setOrderBy(mOrderBy)
        webLeadsModelRequest.setOrderByReverse(mOrderByReverse.toString())
        webLeadsModelRequest.setPerPage(pageItem)
        webLeadsModelRequest.setPage(page_no.toInt())
        webLeadsModelRequest.setAccessToken(token)

        searchbyWebLeads(mWhereorList)
        // Each alias renames a joined column to the key the server returns it under, such as
        // leads.customer_name as Name; the follow-up request sends the same list.
        webLeadsModelRequest.setAliasFields(
            "leads.created_at as PostedDate,"
                    + "leads.created_at as LeadDate,"
                    + "leads.id as id,"
                    + "dispatched.id as dispatchid,"
                    + "leads.customer_name as Name,"
                    + "leads.customer_mobile as Mobile,"
                    + "leads.customer_email as Email,"
                    + "leads.primary_make,"
                    + "leads.primary_model,"
                    + "leads.primary_variant,"
                    + "leads.secondary_make,"
                    + "leads.secondary_model,"
                    + "leads.secondary_variant,"
                    + "leads.register_no as regno,"
                    + "leads.register_month as regmonth,"
                    + "leads.register_year as regyear,"
                    + "leads.color,"
                    + "leads.kms,"
                    + "mfg_year,"
                    + "leads.owner as owners,"
                    + "leads.register_city,"
                    + "leads.stock_listed_price as price,"
                    + "dispatched.status,"
                    + "dispatched.followup_comments as remark,"
                    + "dispatched.followup_date as FollowUpDate,"
                    + "dispatched.employee_name as ExecutiveName,"
                    + "leads.lead_type"
        )
        webLeadsModelRequest.setWherenotin(prepareWhereNotInList())
        webLeadsModelRequest.setTag("android")

        setCustomWhereWebLeads(WebLeadsCustomWhere())
        val webLeadsWhereIn = WebleadsWhereIn()
        webLeadsModelRequest.setWherenotin(prepareWhereNotInList())

       // mWherein starts empty. The constructor with arguments, or a filter broadcast that
       // carries statuses, replaces it.
       webLeadsModelRequest.setWhereIn(mWherein)
        if(isAllLeadsOnClick){
            webLeadsModelRequest.setCustomWhere(getWebLeadWhereList())
        }else{
            webLeadsModelRequest.setCustomWhere(webLeadsCustomWheresList)
        }
        // Nothing is sent while the fragment has no context.
        context?.let { sendWebLeadDetails(it, webLeadsModelRequest) }

    }

    /**
     * Default all-leads custom where, built from the current filter fields. With an empty category
     * it is lead_type = USEDCARSALES and target_id equal to the saved dealer_code; with
     * POSTED_DATE or FOLLOW_DATE it is the same pair plus a whole-day range, as in applyFilter.
     * Any other category returns an empty list, and the result is never null despite the nullable
     * type.
     */
    private fun getWebLeadWhereList(): MutableList<WebLeadsCustomWhere>? {
        val customWhereList: MutableList<WebLeadsCustomWhere> = ArrayList()

       if (filterCategory.equals("POSTED_DATE")) {

            val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
            webLeadsCustomWhereLeadType.column="leads.lead_type"
            webLeadsCustomWhereLeadType.operator="="
            webLeadsCustomWhereLeadType.value="USEDCARSALES"

           val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
           webLeadsCustomWhereDealerCode.column="dispatched.target_id"
           webLeadsCustomWhereDealerCode.operator="="
           webLeadsCustomWhereDealerCode.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")

            val webLeadsCustomWhereStartDate= WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column= "leads.created_at"
            webLeadsCustomWhereStartDate.operator=">="
            webLeadsCustomWhereStartDate.value=fromDate+" 00:00:00"

            val webLeadsCustomWhereEndDate= WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column="leads.created_at"
            webLeadsCustomWhereEndDate.operator="<="
            webLeadsCustomWhereEndDate.value=toDate+" 23:59:59"

            customWhereList.add(webLeadsCustomWhereLeadType)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)

        }
        else if (filterCategory.equals("FOLLOW_DATE")) {

            val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
            webLeadsCustomWhereLeadType.column="leads.lead_type"
            webLeadsCustomWhereLeadType.operator="="
            webLeadsCustomWhereLeadType.value="USEDCARSALES"

            val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
            webLeadsCustomWhereDealerCode.column="dispatched.target_id"
            webLeadsCustomWhereDealerCode.operator="="
            webLeadsCustomWhereDealerCode.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")

            val webLeadsCustomWhereStartDate= WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column= "dispatched.followup_date"
            webLeadsCustomWhereStartDate.operator=">="
            webLeadsCustomWhereStartDate.value=fromDate+" 00:00:00"

            val webLeadsCustomWhereEndDate= WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column="dispatched.followup_date"
            webLeadsCustomWhereEndDate.operator="<="
            webLeadsCustomWhereEndDate.value=toDate+" 23:59:59"

            customWhereList.add(webLeadsCustomWhereLeadType)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)

        }

        else if (filterCategory.length==0) {

            val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
            webLeadsCustomWhereLeadType.column="leads.lead_type"
            webLeadsCustomWhereLeadType.operator="="
            webLeadsCustomWhereLeadType.value="USEDCARSALES"

            val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
            webLeadsCustomWhereDealerCode.column="dispatched.target_id"
            webLeadsCustomWhereDealerCode.operator="="
            webLeadsCustomWhereDealerCode.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")

            customWhereList.add(webLeadsCustomWhereLeadType)
            customWhereList.add(webLeadsCustomWhereDealerCode)
        }
        return customWhereList

    }






    private fun setCustomWhereWebLeads(webLeadsCustomWhere: WebLeadsCustomWhere) {



        webLeadsCustomWhere.column="dispatched.target_id"
        webLeadsCustomWhere.operator="="
        webLeadsCustomWhere.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")

        val webLeadsCustomWhereTargetSource= WebLeadsCustomWhere()
        webLeadsCustomWhereTargetSource.column="dispatched.target_source"
        webLeadsCustomWhereTargetSource.operator="="
        webLeadsCustomWhereTargetSource.value="MFC"


        val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
        webLeadsCustomWhereLeadType.column="leads.lead_type"
        webLeadsCustomWhereLeadType.operator="="
        webLeadsCustomWhereLeadType.value="USEDCARSALES"



    }




    private fun getRequestBody(param: String): WebLeadsCustomWhere {

        val customWhere = WebLeadsCustomWhere()


        if (param == "lead_type"){
            customWhere.column="leads.lead_type"
            customWhere.operator="="
            customWhere.value="USEDCARSALES"
        }

            else if(param == "target_id"){
            customWhere.column="dispatched.target_id"
            customWhere.operator="="
            customWhere.value= CommonMethods.getstringvaluefromkey(activity,"dealer_code")
        }

            else if (param == "target_source"){
            customWhere.column="dispatched.target_source"
            customWhere.operator="="
            customWhere.value="MFC"

        }
            else if (param == "follow_up_future"){
            customWhere.column= mOrderBy
            customWhere.operator= ">="
            customWhere.value= CommonMethods.getTodayDate()

        }


        return customWhere
    }


    private fun searchbyWebLeads(mWhereorList: MutableList<WebLeadsWhereor>) {



        if (searchQuery != "") {
            val webLeadsWhereOr = WebLeadsWhereor()
            webLeadsWhereOr.column =
                "leads.primary_make"
            webLeadsWhereOr.operator = "like"
            webLeadsWhereOr.value = "%" + searchQuery.trim { it <= ' ' } + "%"
            mWhereorList.add(webLeadsWhereOr)

            val webLeadsWhereOr1 = WebLeadsWhereor()
            webLeadsWhereOr1.column =
                "leads.primary_model"
            webLeadsWhereOr1.operator = "like"
            webLeadsWhereOr1.value = "%" + searchQuery.trim { it <= ' ' } + "%"
            mWhereorList.add(webLeadsWhereOr1)
            val webLeadsWhereOr2 = WebLeadsWhereor()
            webLeadsWhereOr2.column =
                "leads.primary_variant"
            webLeadsWhereOr2.operator = "like"
            webLeadsWhereOr2.value = "%" + searchQuery.trim { it <= ' ' } + "%"
            mWhereorList.add(webLeadsWhereOr2)

            val webLeadsWhereOr3 = WebLeadsWhereor()
            webLeadsWhereOr3.column =
                "leads.customer_name"
            webLeadsWhereOr3.operator = "like"
            webLeadsWhereOr3.value = "%" + searchQuery.trim { it <= ' ' } + "%"
            mWhereorList.add(webLeadsWhereOr3)
            val webLeadsWhereOr4 = WebLeadsWhereor()
            webLeadsWhereOr4.column =
                "leads.customer_mobile"
            webLeadsWhereOr4.operator = "like"
            webLeadsWhereOr4.value = "%" + searchQuery.trim { it <= ' ' } + "%"
            mWhereorList.add(webLeadsWhereOr4)
        }


    }



    private fun setLeadStatus(privateLeadWhereIn: WebleadsWhereIn) {
        privateLeadWhereIn.column = "lead_type"
        privateLeadWhereIn.value = Collections.singletonList("Sales")
        mwhereinList?.plus(privateLeadWhereIn)
        val leadStatusFilterList = ArrayList<String>()
        val leadStatusFilterList1 = ArrayList<String>()
        val leadStatusFilterList2 = ArrayList<String>()
        val instance = LeadFilterSaveInstance.getInstance()
        val statusarray = instance.statusarray

        if (CommonMethods.getstringvaluefromkey(activity, "user_type") == "dealer") {
            if (statusarray.length() != 0) {
                privateLeadWhereIn.column = "lead_status"
                privateLeadWhereIn.value = leadStatusFilterList
                mwhereinList?.plus(privateLeadWhereIn)
            }

        } else if (CommonMethods.getstringvaluefromkey(activity, "leadStatus") == "true") {
            if (CommonMethods.getstringvaluefromkey(activity, "Lvalue") != "") {
                statusarray.length()
                leadStatusFilterList.add(CommonMethods.getstringvaluefromkey(activity, "Lvalue"))

                statusarray.put(CommonMethods.getstringvaluefromkey(activity, "Lvalue"))

                privateLeadWhereIn.column = "lead_status"
                privateLeadWhereIn.value = leadStatusFilterList
                mwhereinList?.plus(privateLeadWhereIn)
            }

            val privateLeadWhereInSales = PrivateLeadWhereIn()
            val privateLeadWhereInDealerCode = PrivateLeadWhereIn()

            leadStatusFilterList2.add("SALES")
            privateLeadWhereInSales.column = "lead_type"
            privateLeadWhereInSales.values = leadStatusFilterList2
            mwhereinList?.plus(privateLeadWhereInSales)

            leadStatusFilterList1.add(CommonMethods.getstringvaluefromkey(activity, "dealer_code"))
            privateLeadWhereInDealerCode.column = "dealer_id"
            privateLeadWhereInDealerCode.values = leadStatusFilterList1
            mwhereinList?.plus(privateLeadWhereInDealerCode)
        } else {
            if (statusarray.length() != 0) {
                privateLeadWhereIn.column = "lead_status"
                privateLeadWhereIn.value = leadStatusFilterList
                mwhereinList?.plus(privateLeadWhereIn)
            }
            val privateLeadWhereInSales = PrivateLeadWhereIn()
            val privateLeadWhereInDealerCode = PrivateLeadWhereIn()
            leadStatusFilterList2.add("sales")
            privateLeadWhereInSales.column = "lead_type"
            privateLeadWhereInSales.values = leadStatusFilterList2
            mwhereinList?.plus(privateLeadWhereInSales)

            leadStatusFilterList1.add(CommonMethods.getstringvaluefromkey(activity, "dealer_code"))
            privateLeadWhereInDealerCode.column = "dealer_id"
            privateLeadWhereInDealerCode.values = leadStatusFilterList1
            mwhereinList?.plus(privateLeadWhereInDealerCode)
        }
    }




    /**
     * Posts an all-leads web request and fills the list from the response. The spinner is shown
     * before the call and hidden in both callbacks. A failure status opens error_popup2 with the
     * status code, which must parse as an integer; a transport failure only logs.
     */
    private fun sendWebLeadDetails( mContext: Context, webLeadsModelRequest: WebLeadsModelRequest,) {
        SpinnerManager.showSpinner(mContext)
        WebLeadService.postWebLead(webLeadsModelRequest, object : HttpCallResponse {
            override fun OnSuccess(obj: Any) {
                SpinnerManager.hideSpinner(mContext)

                val response = obj as Response<*>
                val gson = Gson()
                // The untyped body is written back to JSON and parsed as WebLeadsModelResponse.
                val json = gson.toJson(response.body())
                val model = gson.fromJson(json, WebLeadsModelResponse::class.java)
                if (model.getStatus() != "failure") {

                    val data = model.getData()


                    Log.i(TAG,("OnSuccess: "+data.size));

                    // A further page is appended to both lists, while page one replaces them;
                    // either way attachtoWebAdapter shows mFollowuplist.
                    if (isLoadmore) {

                        mPrivateLeadsAdapter?.notifyItemInserted((mLeadsDatumList?.size ?: 0) - 1);
                        mLeadsDatumList?.addAll(data!!);


                        // mFollowuplist is null only before the first clearRecyclerview, so it is
                        // created here when needed.
                        if (mFollowuplist == null) mFollowuplist = ArrayList<WebLeadsDatum>()
                        mFollowuplist?.addAll(data!!);


                        mPrivateLeadsAdapter?.notifyDataSetChanged()
                        attachtoWebAdapter()

                    }
                    else {
                        mLeadsDatumList=ArrayList<WebLeadsDatum>()
                        mLeadsDatumList?.addAll(data!!);

                        mFollowuplist=ArrayList<WebLeadsDatum>()
                        mFollowuplist?.addAll(data!!);

                        attachtoWebAdapter()
                    }


                } else {
                    WebServicesCall.error_popup2(activity, Integer.parseInt(model.getStatusCode().toString()), "");
                }
            }



            override fun OnFailure(t: Throwable) {
                SpinnerManager.hideSpinner(mContext)
                t.printStackTrace()
            }

        })
    }



    /**
     * Follow-up counterpart of sendWebLeadDetails. Besides the server-side exclusions, it keeps
     * only rows whose status is set and is not Sold, Lost, Closed, Not-Interested or Finalised,
     * ignoring case. For the statuses sold, Hot and null, only the Hot row is kept.
     */
    private fun sendWebLeadFollowupDetails( mContext: Context, webLeadsModelRequest: WebLeadsModelRequest,) {
        SpinnerManager.showSpinner(mContext)
        WebLeadService.postWebLead(webLeadsModelRequest, object : HttpCallResponse {
            override fun OnSuccess(obj: Any) {
                SpinnerManager.hideSpinner(mContext)

                val response = obj as Response<*>
                val gson = Gson()
                val json = gson.toJson(response.body())
                val model = gson.fromJson(json, WebLeadsModelResponse::class.java)
                if (model.getStatus() != "failure") {



                    val data = model.getData()


                    Log.i(TAG, ("OnSuccess: "+data.size));

                    val dataSize=data.size
                    for (i in 0 until dataSize) {

                        if (data[i].getStatus() != null
                            && !data[i].getStatus()
                                .equals("Sold", ignoreCase = true)
                            && !data[i]
                                .getStatus()
                                .equals("Lost", ignoreCase = true)
                            && !data[i]
                                .getStatus()
                                .equals(
                                    "Closed",
                                    ignoreCase = true
                                )
                            && !data[i]
                                .getStatus()
                                .equals(
                                    "Not-Interested",
                                    ignoreCase = true
                                )
                            && !data[i]
                                .getStatus()
                                .equals(
                                    "Finalised",
                                    ignoreCase = true
                                )
                        ) {
                            // Kept rows go into mFollowuplist, which is not reset here; page one
                            // starts empty only because handleRequest's clearRecyclerview replaced
                            // it.
                            mFollowuplist?.add(data[i])
                        }
                    }

                    // mFollowuplist is what attachtoWebAdapter shows; mLeadsDatumList is filled
                    // from it alongside.
                    if (isLoadmore) {
                        mLeadsDatumList?.let { mPrivateLeadsAdapter?.notifyItemInserted(it.size - 1) }
                        if (mFollowuplist != null) {
                            mLeadsDatumList?.addAll(mFollowuplist!!)
                        }
                        mPrivateLeadsAdapter?.notifyDataSetChanged()
                        attachtoWebAdapter()

                    }
                    else {
                        mLeadsDatumList = ArrayList()
                        if (mFollowuplist != null) {
                            mLeadsDatumList?.addAll(mFollowuplist!!)
                        }
                        attachtoWebAdapter()
                    }


                } else {
                    WebServicesCall.error_popup2(activity, Integer.parseInt(model.getStatusCode().toString()), "");
                }
            }



            override fun OnFailure(t: Throwable) {
                SpinnerManager.hideSpinner(mContext)
                t.printStackTrace()
            }

        })
    }






    /**
     * Builds a new LeadDetailsAdapter over mFollowuplist and a new LinearLayoutManager on each
     * call, so after an appended page the list is shown from its first row again. An empty,
     * non-null list also shows the No Leads found toast. With no activity the adapter is null and
     * the list shows nothing.
     */
    private fun attachtoWebAdapter() {

        if (mFollowuplist!=null && mFollowuplist?.size == 0) {

            Toast.makeText(context, "No Leads found", Toast.LENGTH_LONG).show();
        }
        leadDetailsAdapter = activity?.let { LeadDetailsAdapter(it, mFollowuplist) }

        recyclerView.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = leadDetailsAdapter


    }

    /**
     * Does the same as attachtoWebAdapter, using PrivateLeadAdapter over mFollowupPrivatelist; a
     * null list shows no toast.
     */
    private fun attachtoPrivateAdapter() {

        if (mFollowupPrivatelist!=null && mFollowupPrivatelist?.size == 0) {

            Toast.makeText(context, "No Leads found", Toast.LENGTH_LONG).show();
        }
        mPrivateLeadsAdapter = activity?.let { PrivateLeadAdapter(it, mFollowupPrivatelist) }
        recyclerView.setHasFixedSize(false)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mPrivateLeadsAdapter

    }





    /**
     * Builds the follow-up web request with the same sort, paging, token and alias fields as
     * prepareWebLeadRequest. While isFollowUpLeadOnClick is true, the custom where comes from
     * getWebFollowUpLeadsWhere; otherwise the stored webLeadsCustomWheresList is sent. The
     * response goes to sendWebLeadFollowupDetails, which also filters statuses on the device.
     */
    private fun preparefollowupWebLeadRequest(token: String) {
        this.mWhereorList =  ArrayList()
        mWebLeadsWherenotin = emptyList()
        mWebLeadsCustomWheres = ArrayList()

        val webLeadsModelRequest = WebLeadsModelRequest()
        webLeadsModelRequest.setPerPage(pageItem);
        webLeadsModelRequest.setPage(page_no.toInt());
        webLeadsModelRequest.setAccessToken(token)

        searchbyWebLeads(mWhereorList);
        webLeadsModelRequest.setOrderBy(mOrderBy);
        webLeadsModelRequest.setOrderByReverse(mOrderByReverse.toString())

        webLeadsModelRequest.setAliasFields("leads.created_at as PostedDate," + "leads.created_at as LeadDate,"
                + "leads.id as id," + "dispatched.id as dispatchid," +
                "leads.customer_name as Name,"
                + "leads.customer_mobile as Mobile," +
                "leads.customer_email as Email,"
                + "leads.primary_make," +
                "leads.primary_model,"
                + "leads.primary_variant," +
                "leads.secondary_make," +
                "leads.secondary_model,"
                + "leads.secondary_variant,"
                + "leads.register_no as regno," +
                "leads.register_month as regmonth,"
                + "leads.register_year as regyear,"
                + "leads.color," +
                "leads.kms," +
                "mfg_year,"
                + "leads.owner as owners,"
                + "leads.register_city,"
                + "leads.stock_listed_price as price,"
                + "dispatched.status," +
                "dispatched.followup_comments as remark,"
                + "dispatched.followup_date as FollowUpDate," +
                "dispatched.employee_name as ExecutiveName,"
                + "leads.lead_type")
        webLeadsModelRequest.setWherenotin(prepareWhereNotInList())
        webLeadsModelRequest.setTag("android")

        if(isFollowUpLeadOnClick){
            webLeadsModelRequest.setCustomWhere(getWebFollowUpLeadsWhere())
        }
        else{
            webLeadsModelRequest.setCustomWhere(webLeadsCustomWheresList)
        }

        val webLeadsWhereIn = WebleadsWhereIn()
        webLeadsModelRequest.setWherenotin(prepareWhereNotInList());

        webLeadsModelRequest.setWhereIn(mWherein);

        context?.let { sendWebLeadFollowupDetails(it, webLeadsModelRequest) }
    }



    /**
     * Follow-up custom where. It always starts with lead_type = USEDCARSALES and target_id equal
     * to the saved dealer_code. With POSTED_DATE or FOLLOW_DATE, it then appends the lead type,
     * the dealer and a whole-day range, as in applyFilter.
     */
    private fun getWebFollowUpLeadsWhere(): MutableList<WebLeadsCustomWhere> {
        val customWhereList: MutableList<WebLeadsCustomWhere> = ArrayList()



        val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
        webLeadsCustomWhereLeadType.column = "leads.lead_type"
        webLeadsCustomWhereLeadType.operator = "="
        webLeadsCustomWhereLeadType.value = "USEDCARSALES"

        val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
        webLeadsCustomWhereDealerCode.column = "dispatched.target_id"
        webLeadsCustomWhereDealerCode.operator = "="
        webLeadsCustomWhereDealerCode.value = CommonMethods.getstringvaluefromkey(activity, "dealer_code")

        customWhereList.add(webLeadsCustomWhereLeadType)
        customWhereList.add(webLeadsCustomWhereDealerCode)


        if (filterCategory.equals("POSTED_DATE")) {

            val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
            webLeadsCustomWhereLeadType.column = "leads.lead_type"
            webLeadsCustomWhereLeadType.operator = "="
            webLeadsCustomWhereLeadType.value = "USEDCARSALES"

            val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
            webLeadsCustomWhereDealerCode.column = "dispatched.target_id"
            webLeadsCustomWhereDealerCode.operator = "="
            webLeadsCustomWhereDealerCode.value = CommonMethods.getstringvaluefromkey(activity, "dealer_code")

            val webLeadsCustomWhereStartDate = WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column = "leads.created_at"
            webLeadsCustomWhereStartDate.operator = ">="
            webLeadsCustomWhereStartDate.value = fromDate + " 00:00:00"

            val webLeadsCustomWhereEndDate = WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column = "leads.created_at"
            webLeadsCustomWhereEndDate.operator = "<="
            webLeadsCustomWhereEndDate.value = toDate + " 23:59:59"

            customWhereList.add(webLeadsCustomWhereLeadType)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)
        } else if (filterCategory.equals("FOLLOW_DATE")) {

            val webLeadsCustomWhereLeadType = WebLeadsCustomWhere()
            webLeadsCustomWhereLeadType.column = "leads.lead_type"
            webLeadsCustomWhereLeadType.operator = "="
            webLeadsCustomWhereLeadType.value = "USEDCARSALES"

            val webLeadsCustomWhereDealerCode = WebLeadsCustomWhere()
            webLeadsCustomWhereDealerCode.column = "dispatched.target_id"
            webLeadsCustomWhereDealerCode.operator = "="
            webLeadsCustomWhereDealerCode.value = CommonMethods.getstringvaluefromkey(activity, "dealer_code")

            val webLeadsCustomWhereStartDate = WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column = "dispatched.followup_date"
            webLeadsCustomWhereStartDate.operator = ">="
            webLeadsCustomWhereStartDate.value = fromDate + " 00:00:00"

            val webLeadsCustomWhereEndDate = WebLeadsCustomWhere()
            webLeadsCustomWhereEndDate.column = "dispatched.followup_date"
            webLeadsCustomWhereEndDate.operator = "<="
            webLeadsCustomWhereEndDate.value = toDate + " 23:59:59"

            customWhereList.add(webLeadsCustomWhereLeadType)
            customWhereList.add(webLeadsCustomWhereDealerCode)
            customWhereList.add(webLeadsCustomWhereStartDate)
            customWhereList.add(webLeadsCustomWhereEndDate)
        }
        else {

            // With no date category, or an unhandled one, it adds dispatched.followup_date <=
            // CommonMethods.getTodayDate(), limiting the view to follow-ups dated up to today.
            val webLeadsCustomWhereStartDate = WebLeadsCustomWhere()
            webLeadsCustomWhereStartDate.column = "dispatched.followup_date"
            webLeadsCustomWhereStartDate.operator = "<="
            webLeadsCustomWhereStartDate.value = CommonMethods.getTodayDate()

            customWhereList.add(webLeadsCustomWhereStartDate)

        }

        return customWhereList
    }




    /**
     * Builds the all-leads private request: order from walkInOrderBy and walkInOrderReverse, page
     * size and page as text, and an empty where-or. The where lists come from one of three cases
     * below. The request is sent with the Activity, which the handler needs for the spinner.
     */
    private fun preparePrivateLeadRequest() {

        val mOrwhereList = java.util.ArrayList<PrivateLeadsWhereor>()

        val privateLeadsModelRequest = PrivateLeadsModelRequest()
        privateLeadsModelRequest.setOrderBy(walkInOrderBy) ///private lead
        privateLeadsModelRequest.setOrderByReverse(walkInOrderReverse.toString());///private lead
        privateLeadsModelRequest.setPageItems("100")

        privateLeadsModelRequest.setPage(page_no)
        privateLeadsModelRequest.setWhereOr(mOrwhereList) // private lead or where
        // Case one, the all flag with no category and no statuses: base where and a dealer-only
        // where-in. Case two, the all flag with statuses but no category: base where and the
        // stored mwhereinList. Otherwise both stored lists are sent. After a status-only broadcast
        // the all flag is false, so case three sends applyPrivateFilter's two base clauses and
        // getPrivateWhereIn's dealer and status clauses.
        if(isAllLeadsOnClick && filterCategory=="" && leadStatusFilter.isEmpty()){
            privateLeadsModelRequest.setWherein(getWalkInWhereIn(""))
            privateLeadsModelRequest.setWhere(getWalkInWhereList())

        }
        else if(isAllLeadsOnClick && filterCategory=="" && !leadStatusFilter.isEmpty()){
            privateLeadsModelRequest.setWhere(getWalkInWhereList())
            privateLeadsModelRequest.setWherein(mwhereinList)

        }
        else {
            privateLeadsModelRequest.setWhere(mwhereList)
            privateLeadsModelRequest.setWherein(mwhereinList)
        }

        // Nothing is sent while no activity is attached.
        activity?.let { sendPrivateLeadDetails(it, privateLeadsModelRequest) }


    }


    /**
     * Every call shown passes an empty tag, so the result is the single clause dealer_id in the
     * saved dealer_code.
     */
    private fun getWalkInWhereIn(tag: String): MutableList<PrivateLeadWhereIn> {
        val whereInList: MutableList<PrivateLeadWhereIn> = ArrayList()
        val privateLeadWhereIn = PrivateLeadWhereIn()
        privateLeadWhereIn.column = "dealer_id"
        val dealerCodeList = ArrayList<String>()
        dealerCodeList.add(CommonMethods.getstringvaluefromkey(activity, "dealer_code"))
        privateLeadWhereIn.values = dealerCodeList
        whereInList.add(privateLeadWhereIn)
        if (tag.equals("LeadStatus")) {

            val privateLeadWhereInLeadStatus = PrivateLeadWhereIn()
            privateLeadWhereInLeadStatus.column = "dealer_id"
            privateLeadWhereInLeadStatus.values = leadStatusFilter
            whereInList.add(privateLeadWhereInLeadStatus)
        }

        return whereInList
    }


    /**
     * Both calls in preparePrivateLeadRequest happen with an empty filterCategory, so there the
     * result is only lead_type = sales and lead_tags = usedcar.
     */
    private fun getWalkInWhereList(): MutableList<PrivateLeadWhere> {
        val whereList: MutableList<PrivateLeadWhere> = ArrayList()
        val privateLeadWhereLeadType = PrivateLeadWhere()
        privateLeadWhereLeadType.column = "lead_type"
        privateLeadWhereLeadType.operator = "="
        privateLeadWhereLeadType.value = "sales"
        val privateLeadWhereLeadTag = PrivateLeadWhere()
        privateLeadWhereLeadTag.column = "lead_tags"
        privateLeadWhereLeadTag.operator = "="
        privateLeadWhereLeadTag.value = "usedcar"
        whereList.add(privateLeadWhereLeadType)
        whereList.add(privateLeadWhereLeadTag)


        if (filterCategory.equals("POSTED_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "lead_date2"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "lead_date2"
            whereListEndDate.operator = "<="
            whereListEndDate.value = fromDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        else if (filterCategory.equals("POSTED_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "follow_date"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "follow_date"
            whereListEndDate.operator = "<="
            whereListEndDate.value = fromDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        return whereList

    }



    /**
     * Posts the private request with Retrofit to the getlead path, passing
     * CommonMethods.getToken("token") rather than the web token. A null model or null data leaves
     * the list unchanged with no toast, and a transport failure only logs.
     */
    private fun sendPrivateLeadDetails( mActivity: Activity, privateLeadsModelRequest: PrivateLeadsModelRequest) {
        SpinnerManager.showSpinner(mActivity)
        val call = RetroBase.mfcRetroInterface
            .postRequestWeb(
                privateLeadsModelRequest, "v3/api/dealer/private-leads/getlead",
                CommonMethods.getToken("token")
            )
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                SpinnerManager.hideSpinner(mActivity)
                val gson = Gson()
                val json = gson.toJson(response.body())
                val model = gson.fromJson(json, PrivateLeadsModelResponse::class.java)


                val data: List<PrivateLeadDatum>? = model?.getData()

                if (data != null) {
                    // On both paths, rows are added to mFollowupPrivatelist, the list
                    // attachtoPrivateAdapter shows; on page one it is empty only because
                    // handleRequest recreated it.
                    if (isLoadmore) {

                        mPrivateLeadsAdapter?.notifyItemInserted(mLeadsDatumList?.size!! - 1)

                        mFollowupPrivatelist?.addAll(data)
                        mPrivateLeadsAdapter?.notifyDataSetChanged()
                        attachtoPrivateAdapter()
                    } else {
                        mLeadsPrivateList = ArrayList()
                        mFollowupPrivatelist?.addAll(data)
                        attachtoPrivateAdapter()
                    }
                }



            }


            override fun onFailure(call: Call<Any?>, t: Throwable) {
                SpinnerManager.hideSpinner(mActivity)
                t.printStackTrace()
            }
        })
    }


    /**
     * Unless a further page is loaded, the follow-up list is reset before the request, so it is
     * empty if no response arrives.
     */
    private fun preparefollowupPrivateLeadRequest() {
        if (!isLoadmore) mFollowupPrivatelist = ArrayList()
        // The lists are read into locals once, so the branches below send them as they are when
        // the request is built.
        val mwhereList = this.mwhereList
        val mwhereinList = this.mwhereinList
        val mOrwhereList = ArrayList<PrivateLeadsWhereor>()
        val privateLeadsModelRequest = PrivateLeadsModelRequest()
        privateLeadsModelRequest.setOrderBy(walkInOrderBy) ///private lead
        privateLeadsModelRequest.setOrderByReverse(walkInOrderReverse.toString());///private lead

        privateLeadsModelRequest.setPageItems("100")
        privateLeadsModelRequest.setPage(page_no)
        // Same three cases as preparePrivateLeadRequest, keyed on isFollowUpLeadOnClick, with
        // getWalkInFollowUpWhere as the base where.
        if(isFollowUpLeadOnClick && filterCategory=="" && leadStatusFilter.isEmpty()){
            privateLeadsModelRequest.setWhere(getWalkInFollowUpWhere())
            privateLeadsModelRequest.setWherein(getWalkInWhereIn(""))
        }
        else if (isFollowUpLeadOnClick && filterCategory=="" && !leadStatusFilter.isEmpty()){
            privateLeadsModelRequest.setWhere(getWalkInFollowUpWhere())
            privateLeadsModelRequest.setWherein(mwhereinList)

        }
        else{
            privateLeadsModelRequest.setWhere(mwhereList)
            privateLeadsModelRequest.setWherein(mwhereinList)
        }

        privateLeadsModelRequest.setWhereOr(mOrwhereList) // private lead or where

        activity?.let {
            sendfollowupPrivateLeadDetails(
                it,
                privateLeadsModelRequest
            )
        }
    }

    /**
     * Both calls shown happen with an empty filterCategory, so the result there is lead_type =
     * sales, lead_tags = usedcar and follow_date <= CommonMethods.getTodayDate().
     */
    private fun getWalkInFollowUpWhere(): MutableList<PrivateLeadWhere> {
        val whereList: MutableList<PrivateLeadWhere> = ArrayList()
        val privateLeadWhereLeadType = PrivateLeadWhere()
        privateLeadWhereLeadType.column = "lead_type"
        privateLeadWhereLeadType.operator = "="
        privateLeadWhereLeadType.value = "sales"
        val privateLeadWhereLeadTag = PrivateLeadWhere()
        privateLeadWhereLeadTag.column = "lead_tags"
        privateLeadWhereLeadTag.operator = "="
        privateLeadWhereLeadTag.value = "usedcar"
        whereList.add(privateLeadWhereLeadType)
        whereList.add(privateLeadWhereLeadTag)
        if (filterCategory.equals("POSTED_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "lead_date2"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "lead_date2"
            whereListEndDate.operator = "<="
            whereListEndDate.value = fromDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        else if (filterCategory.equals("FOLLOW_DATE")) {
            val whereListStartDate = PrivateLeadWhere()
            whereListStartDate.column = "follow_date"
            whereListStartDate.operator = ">="
            whereListStartDate.value = fromDate
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "follow_date"
            whereListEndDate.operator = "<="
            whereListEndDate.value = fromDate
            whereList.add(whereListStartDate)
            whereList.add(whereListEndDate)

        }
        else {
            val whereListEndDate = PrivateLeadWhere()
            whereListEndDate.column = "follow_date"
            whereListEndDate.operator = "<="
            whereListEndDate.value = CommonMethods.getTodayDate()
            whereList.add(whereListEndDate)
        }
        return whereList
    }


    private fun sendfollowupPrivateLeadDetails(
        mActivity: Activity,
        privateLeadsModelRequest: PrivateLeadsModelRequest
    ) {
        SpinnerManager.showSpinner(mActivity)

        // Unlike sendPrivateLeadDetails, this posts through PrivateLeadService and gets the
        // Retrofit response object through HttpCallResponse.
        PrivateLeadService.postPrivateLead(privateLeadsModelRequest, object : HttpCallResponse {
            override fun OnSuccess(obj: Any) {
                SpinnerManager.hideSpinner(mActivity)
                val response = obj as Response<*>
                val gson = Gson()
                val json = gson.toJson(response.body())
                val model = gson.fromJson(json, PrivateLeadsModelResponse::class.java)
                // If data is null on page one, mFollowupPrivatelist becomes null, so
                // attachtoPrivateAdapter shows no toast and hands the adapter a null list.
                val data = model.getData()

                // On a first page the response's list becomes the list the private adapter is
                // built from; a further page is appended to it. No status field is checked before use.
                if (!isLoadmore) mFollowupPrivatelist = data

                // A further page is appended to the list the current adapter holds, and a new
                // adapter is then built over it.
                if (isLoadmore) {
                    mPrivateLeadsAdapter?.notifyItemInserted(
                        mLeadsDatumList!!.size - 1
                    )
                    mFollowupPrivatelist?.addAll(data)
                    mPrivateLeadsAdapter?.notifyDataSetChanged()
                    attachtoPrivateAdapter()
                } else {
                    mLeadsPrivateList = ArrayList()
                    attachtoPrivateAdapter()
                }
            }

            override fun OnFailure(t: Throwable) {
                SpinnerManager.hideSpinner(mActivity)
                t.printStackTrace()
            }

        })
    }





    private fun setPostedFollowupDateInfo() {
        val instance = LeadFilterSaveInstance.getInstance()
        val savedatahashmap = instance.savedatahashmap
        var PostedToDateonly: String? = ""
        PostedToDateonly = if (savedatahashmap["PTODAY"] != null) {
            savedatahashmap["PTODAY"]
        } else {
            ""
        }
        if (savedatahashmap["PYESTDAY"] != null) {
            PostedToDateonly = savedatahashmap["PYESTDAY"]
        }
        if (savedatahashmap["P7DAY"] != null) {
            PostedToDateonly = savedatahashmap["P7DAY"]
        }
        if (savedatahashmap["P15DAY"] != null) {
            PostedToDateonly = savedatahashmap["P15DAY"]
        }
        if (savedatahashmap["PCUSDATE"] != null) {
            PostedToDateonly = savedatahashmap["PCUSDATE"]
        }
        var privateLeadWhereStartDate = PrivateLeadWhere()
        var privateLeadWhereEndDate = PrivateLeadWhere()

        if (PostedToDateonly != null && PostedToDateonly.contains("@")) {
            val splitDate =
                PostedToDateonly.split("@")
            try {
                if (CommonMethods.getstringvaluefromkey(activity, "user_type").equals("dealer")
                ) {
                    if (savedatahashmap["PCUSDATE"] != null) {
                        privateLeadWhereStartDate.column = "created_at"
                        privateLeadWhereEndDate.column = "created_at"
                        privateLeadWhereStartDate.operator = ">="
                        privateLeadWhereEndDate.operator = "<="
                        privateLeadWhereStartDate.value = splitDate[0]
                        privateLeadWhereEndDate.value = splitDate[1]
                        mwhereList?.add(privateLeadWhereStartDate)
                        mwhereList?.add(privateLeadWhereEndDate)
                    } else {
                        privateLeadWhereStartDate.column = "created_at"
                        privateLeadWhereEndDate.column = "created_at"
                        privateLeadWhereStartDate.operator = ">="
                        privateLeadWhereEndDate.operator = "<"
                        privateLeadWhereStartDate.value = splitDate[0]
                        privateLeadWhereEndDate.value = splitDate[1]
                        mwhereList?.add(privateLeadWhereStartDate)
                        mwhereList?.add(privateLeadWhereEndDate)
                    }
                } else if (CommonMethods.getstringvaluefromkey(activity, "leadStatus")
                        .equals("true")
                ) {
                    try {
                        val leadsStatus = CommonMethods.getstringvaluefromkey(activity, "leads_status")
                        if (leadsStatus.equals("", ignoreCase = true)) {
                            LeadFilterSaveInstance.getInstance().savedatahashmap =
                                HashMap<String, String>()
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    privateLeadWhereStartDate.column = "created_at"
                    privateLeadWhereEndDate.column = "created_at"
                    val startDatesp: String? =
                        CommonMethods.getstringvaluefromkey(activity, "startDate")


                    val endDatesp: String? =
                        CommonMethods.getstringvaluefromkey(activity, "endDate")


                    if (!startDatesp.equals("", ignoreCase = true)) {
                        privateLeadWhereStartDate.operator = ">="
                        privateLeadWhereEndDate.operator = "<="

                        privateLeadWhereStartDate.value = startDatesp
                        privateLeadWhereEndDate.value = endDatesp

                        mwhereList?.add(privateLeadWhereStartDate)
                        mwhereList?.add(privateLeadWhereEndDate)
                    }

                } else {
                    if (savedatahashmap["PCUSDATE"] != null) {
                        privateLeadWhereStartDate.column = "created_at"
                        privateLeadWhereEndDate.column = "created_at"
                        privateLeadWhereStartDate.operator = ">="
                        privateLeadWhereEndDate.operator = "<="
                        privateLeadWhereStartDate.value = splitDate[0]
                        privateLeadWhereEndDate.value = splitDate[1]
                        mwhereList?.add(privateLeadWhereStartDate)
                        mwhereList?.add(privateLeadWhereEndDate)
                    } else {
                        privateLeadWhereStartDate.column = "created_at"
                        privateLeadWhereEndDate.column = "created_at"
                        privateLeadWhereStartDate.operator = ">="
                        privateLeadWhereEndDate.operator = "<"
                        privateLeadWhereStartDate.value = splitDate[0]
                        privateLeadWhereEndDate.value = splitDate[1]
                        mwhereList?.add(privateLeadWhereStartDate)
                        mwhereList?.add(privateLeadWhereEndDate)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (!CommonMethods.getstringvaluefromkey(activity, "user_type").equals("dealer", ignoreCase = true)) {
            privateLeadWhereStartDate.column = "created_at"
            privateLeadWhereEndDate.column = "created_at"

            val startDatesp = CommonMethods.getstringvaluefromkey(activity, "startDate")
            val endDatesp = CommonMethods.getstringvaluefromkey(activity, "endDate")

            if (!startDatesp.equals("", ignoreCase = true)) {
                privateLeadWhereStartDate.operator = ">="
                privateLeadWhereEndDate.operator = "<="
                privateLeadWhereStartDate.value = startDatesp
                privateLeadWhereEndDate.value = endDatesp
                mwhereList?.add(privateLeadWhereStartDate)
                mwhereList?.add(privateLeadWhereEndDate)
            }
        }
        var FollowToDateonly: String? = ""

        if (savedatahashmap["FTMRW"] != null) {
            FollowToDateonly = savedatahashmap["FTMRW"]
        }
        if (savedatahashmap["FTODAY"] != null) {
            FollowToDateonly = savedatahashmap["FTODAY"]
        }
        if (savedatahashmap["FYESTDAY"] != null) {
            FollowToDateonly = savedatahashmap["FYESTDAY"]
        }
        if (savedatahashmap["F7DAY"] != null) {
            FollowToDateonly = savedatahashmap["F7DAY"]
        }
        if (savedatahashmap["FCUSDATE"] != null) {
            FollowToDateonly = savedatahashmap["FCUSDATE"]
        }

        var privateLeadWhereStartFollowDate = PrivateLeadWhere()
        var privateLeadWhereEndFollowDate = PrivateLeadWhere()
        if (FollowToDateonly!!.contains("@")) {
            val splitDate =
                FollowToDateonly.split("@")
            try {
                privateLeadWhereStartFollowDate.column = "follow_date"
                privateLeadWhereEndFollowDate.column = "follow_date"
                if (savedatahashmap["FTMRW"] != null) {
                    privateLeadWhereStartFollowDate.operator = ">"
                    privateLeadWhereEndFollowDate.operator = "<="
                    privateLeadWhereStartFollowDate.value = splitDate[1]
                    privateLeadWhereEndFollowDate.value = splitDate[0]
                }
                if (savedatahashmap["FTODAY"] != null || savedatahashmap["FYESTDAY"] != null || savedatahashmap["F7DAY"] != null) {
                    privateLeadWhereStartFollowDate.operator = ">="
                    privateLeadWhereEndFollowDate.operator = "<"
                    privateLeadWhereStartFollowDate.value = splitDate[0]
                    privateLeadWhereEndFollowDate.value = splitDate[1]
                }
                if (savedatahashmap["FCUSDATE"] != null) {
                    privateLeadWhereStartFollowDate.operator = ">="
                    privateLeadWhereEndFollowDate.operator = "<="
                    privateLeadWhereStartFollowDate.value = splitDate[0]
                    privateLeadWhereEndFollowDate.value = splitDate[1]
                }
                mwhereList?.add(privateLeadWhereStartFollowDate)
                mwhereList?.add(privateLeadWhereEndFollowDate)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (CommonMethods.getstringvaluefromkey(activity, "leadStatus").equals("true")) {
            if (!CommonMethods.getstringvaluefromkey(activity, "value2")
                    .equals("") && !CommonMethods.getstringvaluefromkey(activity, "messageCenter")
                    .equals("true")
            ) {
                privateLeadWhereStartFollowDate.column = "follow_date"
                privateLeadWhereEndFollowDate.column = "follow_date"

                privateLeadWhereStartFollowDate.operator =
                    CommonMethods.getstringvaluefromkey(activity, "operator")
                privateLeadWhereEndFollowDate.operator =
                    CommonMethods.getstringvaluefromkey(activity, "operator2")

                privateLeadWhereStartFollowDate.value =
                    CommonMethods.getstringvaluefromkey(activity, "value")
                privateLeadWhereEndFollowDate.value =
                    CommonMethods.getstringvaluefromkey(activity, "value2")

                mwhereList?.add(privateLeadWhereStartFollowDate)
                mwhereList?.add(privateLeadWhereEndFollowDate)
            }
        }
    }
    /**
     * Shows the given message as a long toast, as an interface callback.
     */
    override fun showToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Maps a LeadSortDialog choice to an order column and direction for both sources, updates the
     * sort icon and reloads page one with the stored token. An empty choice sets created_at and
     * lead_date2 ascending, with the plain icon. An unknown choice keeps the previous order but
     * still reloads, and a null choice throws at the !!.
     */
    override fun sortLeadBy(selectedSort: String?) {

        sortLeadBy=selectedSort!!
        if(sortLeadBy.equals("")){

            mOrderBy="leads.created_at"
            mOrderByReverse=false

            walkInOrderBy="lead_date2"
            walkInOrderReverse=false

            ivASMLeadsSortBy.setBackgroundResource(R.drawable.ic_new_sort_by)

        }
        else if (sortLeadBy.equals("posted_date_old_to_latest")) {

            mOrderBy="leads.created_at"
            mOrderByReverse=false

            walkInOrderBy="lead_date2"
            walkInOrderReverse=false

            ivASMLeadsSortBy.setBackgroundResource(R.drawable.ic_sort_enabled)

        }
        else if (sortLeadBy.equals("posted_date_latest_to_oldest")) {

            mOrderBy="leads.created_at"
            mOrderByReverse=true

            walkInOrderBy="lead_date2"
            walkInOrderReverse=true
            ivASMLeadsSortBy.setBackgroundResource(R.drawable.ic_sort_enabled)

        }

        else if (sortLeadBy.equals("follow_date_oldest_to_latest")) {

            mOrderBy="dispatched.followup_date"
            mOrderByReverse=false

            walkInOrderBy="follow_date"
            walkInOrderReverse=false
            ivASMLeadsSortBy.setBackgroundResource(R.drawable.ic_sort_enabled)

        }
        else if (sortLeadBy.equals("follow_date_latest_to_oldest")) {

            mOrderBy="dispatched.followup_date"
            mOrderByReverse=true

            walkInOrderBy="follow_date"
            walkInOrderReverse=true
            ivASMLeadsSortBy.setBackgroundResource(R.drawable.ic_sort_enabled)

        }

        // The reload keeps the filters and the current source and inner view; only the order
        // changes.
        handleRequest()




    }



    protected fun onPostExecute(result: Void?) {
        if (isAdded) {
            val receiver: BroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val extras = intent?.extras
                    filterCategory = extras?.get("filterCategory").toString()
                    fromDate = extras?.get("fromDate").toString()
                    toDate = extras?.get("toDate").toString()
                    leadStatusFilter = extras?.getStringArrayList("LeadStatusFilter")!!



                    webLeadsCustomWheresList = null
                    webLeadsCustomWheresList = applyFilter()

                    handleRequest()

                }
            }
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(receiver, IntentFilter("Filter_Tag"))
        }
    }

}
