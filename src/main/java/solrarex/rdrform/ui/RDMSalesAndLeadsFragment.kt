/*
 * Drives a dealer dashboard with three tabs for web leads, walk-in leads and sales. A tab click
 * shows one detail panel and starts three asynchronous requests, and the rows that come back fill
 * that panel's OMS and RDR labels. A tap on a count label opens a listing fragment seeded with
 * filter clauses. The dealer code and bearer token from the constructor go into every request and
 * every dealer clause. onCreateView fills the date-range fields before initViews and before the
 * first tab click. The filter builders read those fields and the leadTypeTag flags, and they
 * record the chosen filter through setLeadFilterValues, so callers reset old values with
 * clearLeadsFilter first.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import solrarex.dashboard.model.CountResponse
import solrarex.dashboard.view_model.CountViewModel
import solrarex.ui.RDMLeadsListingFragment
import solrarex.ui.RDMSalesListFragmentNew
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhere
import com.telvotia.mfc_dealer.Model.LeadSection.PrivateLeadWhereIn
import com.telvotia.mfc_dealer.Model.LeadSection.WebLeadsCustomWhere
import com.telvotia.mfc_dealer.Model.LeadSection.WebleadsWhereIn
import java.util.ArrayList
import com.google.gson.Gson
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import solrarex.adapter.SalesWarrantyTypeAdapter
import solrarex.util.NavigationUtility

/**
 * The three constructor values are mutable so that onCreate can put back the copies saved by
 * onSaveInstanceState when the framework recreates the fragment through the no-argument
 * constructor.
 */
class RDMSalesAndLeadsFragment(var code:String, var token:String, var clickedItem:String) : Fragment() {
    /**
     * Root view inflated in onCreateView. It is lateinit, so initViews, loadCount and
     * autoSmoothScrollToRight must run only after onCreateView has assigned it; earlier access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vi: View
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    var TAG = javaClass.simpleName
    /**
     * Range used by callWebLeads1 and by the FILTER branches of getOMSPending, getNewOrOpen,
     * getClosed and the follow_up tab of getFollowUpPending. onCreateView replaces the literal
     * start with the first of the current month and the end with today.
     */
    var webLeadsStartDate = "2020-12-10"
    var webLeadsEndDate = "2020-12-10"

    /**
     * Range sent by callWebLeadsFollowUp. Only its end date also feeds the FILTER branches of the
     * status tabs in getFollowUpPending. It stays empty until onCreateView fills it.
     */
    var webLeadsPendingStartDate = ""
    var webLeadsPendingEndDate = ""
    /**
     * Single-day range for callWebLeadsFollowUpToday; onCreateView sets both ends from
     * CommonMethods.getTodayDate.
     */
    var webLeadsPendingTodayStartDate = ""
    var webLeadsPendingTodayEndDate = ""

    /**
     * Range for callWalkInLeads, callWalkInLeadsToday and the FILTER branch of
     * getWalkInTargetWhere. onCreateView overwrites both literals with month-to-date values.
     */
    var walkinLeadsStartDate = "2020-12-10"
    var walkinLeadsEndDate = "2020-12-10"

    /**
     * Range for callWalkInLeadsFollowUp. Its start and end also bound the FILTER branches of the
     * walk_in and oms cases in getWalkInWhere. The end date alone caps follow_date in the FILTER
     * branches of the follow-up and status cases.
     */
    var walkinLeadsPendingStartDate = ""
    var walkinLeadsPendingEndDate = ""
    /**
     * Single-day range for callWalkInLeadsFollowUpToday, both ends from
     * CommonMethods.getTodayDate.
     */
    var walkinLeadsPendingTodayStartDate = ""
    var walkinLeadsPendingTodayEndDate = ""

    /**
     * Range for callSalesLeads1 and for the retail and sold_date clause sets of getWhereList, so
     * the summary and those lists cover the same period.
     */
    var salesLeads1StartDate = "2020-12-10"
    var salesLeads1EndDate = "2020-12-10"
    /**
     * Range for callSalesLeadsWarrantyType. parseSalesLeadsWarrantyTypeData also copies it onto
     * the adapter.
     */
    var salesLeads2StartDate = ""
    var salesLeads2EndDate = ""
    /**
     * Range for callSalesLeadsWarrantyRevenue only.
     */
    var salesLeads3StartDate = ""
    var salesLeads3EndDate = ""

    /**
     * Mode flags compared with "MTD" and "FILTER". leadTypeTag1 drives getOMSPending,
     * getNewOrOpen, getClosed and the follow_up_future tab. leadTypeTag2 drives the other dated
     * web follow-up tabs and the oms case. leadTypeTag3 drives getWalkInTargetWhere and the
     * walk_in case. leadTypeTag4 drives the walk-in follow-up and status cases. Branches written
     * as if MTD / else if FILTER add no date clause for a third value. Branches that test only
     * FILTER treat every other value like MTD.
     */
    var leadTypeTag1="MTD"
    var leadTypeTag2="MTD"
    var leadTypeTag3="MTD"
    var leadTypeTag4="MTD"

    /**
     * The framework recreates fragments through a no-argument constructor. This one starts with
     * empty strings, which onCreate replaces from the saved bundle when there is one. With an
     * empty clickedItem, onCreateView opens the web tab.
     */
    constructor() : this("", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle exists only on recreation. The current value serves as the default, so a
        // missing key keeps what the constructor gave.
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("code", code)
            token = savedInstanceState.getString("token", token)
            clickedItem = savedInstanceState.getString("clickedItem", clickedItem)
        }
    }

    /**
     * Saves the three constructor values under the same keys onCreate reads back. Without them, a
     * recreated instance would send empty dealer code and token strings.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("code", code)
        outState.putString("token", token)
        outState.putString("clickedItem", clickedItem)
    }

    /**
     * Moves the calendar to the first day of the current month and keeps the current clock time.
     * Example: called on the 17th at 10:30, it returns the 1st of that month at 10:30. Only the
     * date part survives the yyyy-MM-dd format used in onCreateView.
     */
    private fun getFirstDateOfCurrentMonth(): Date {
        val cal = Calendar.getInstance()
        cal[Calendar.DATE] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        return cal.time
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        vi = inflater.inflate(R.layout.rdm_sales_leads_fragment, container, false)
        // Locale.US keeps the digits of yyyy-MM-dd fixed whatever the device locale, because these
        // strings go into request bodies and filter clauses.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Hands the dealer code to CommonMethods.setvalueAgainstKey under "dealer_code" before any
        // listing screen can be opened from here.
        CommonMethods.setvalueAgainstKey(activity, "dealer_code", code)

        // Each month-to-date range runs from the first of the month to now, and each today-only
        // range uses CommonMethods.getTodayDate for both ends. All of them must be set before
        // initViews, because the tab click below starts requests that read them.
        webLeadsStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        webLeadsEndDate = dateFormat.format(Date())

        webLeadsPendingStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        webLeadsPendingEndDate = dateFormat.format(Date())


        webLeadsPendingTodayStartDate = CommonMethods.getTodayDate()
        webLeadsPendingTodayEndDate = CommonMethods.getTodayDate()

       walkinLeadsStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        walkinLeadsEndDate = dateFormat.format(Date())

        walkinLeadsPendingStartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        walkinLeadsPendingEndDate =  dateFormat.format(Date())
        walkinLeadsPendingTodayStartDate = CommonMethods.getTodayDate()
        walkinLeadsPendingTodayEndDate = CommonMethods.getTodayDate()

        salesLeads1StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads1EndDate = dateFormat.format(Date())

        salesLeads2StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads2EndDate = dateFormat.format(Date())

        salesLeads3StartDate = dateFormat.format(getFirstDateOfCurrentMonth())
        salesLeads3EndDate = dateFormat.format(Date())

        // The listeners must exist before performClick; otherwise the click below does nothing and
        // no tab loads.
        initViews()

        // Open the tab that matches the item clicked on the previous screen
        if(clickedItem.equals("sales")) {
            // performClick runs the sales listener at once: it switches the panel, scrolls and
            // starts the three sales requests.
            vi.findViewById<Button>(R.id.btnSalesLeads).performClick()
        }
        else if(clickedItem.equals("walkin")) {
            vi.findViewById<Button>(R.id.btnWalkinLeads).performClick()
        }
        else {
            // Any clickedItem other than "sales" or "walkin", including the empty default, lands
            // on the web tab.
            vi.findViewById<Button>(R.id.btnWebLeads).performClick()
        }

        return vi
    }

    /**
     * Dashboard tab for web leads, walk-in leads and sales. Each count label opens a listing screen
     * with preset filters, and the counts come from CountViewModel.
     */
    // Wires up the tab buttons, the calendar icons, the count labels and the observer of the count data.
    private fun initViews(){

        // Starts with the shared filter values reset, so values left by an earlier screen do not
        // carry into the first listing opened from here.
        clearLeadsFilter()
        // Web tab: shows only its panel, scrolls the tab strip back to the left edge and styles
        // the three buttons. It then requests the web summary, today's follow-ups and pending
        // follow-ups. Each click sends fresh requests with the date fields as they are at that
        // moment.
        vi.findViewById<Button>(R.id.btnWebLeads).setOnClickListener() {
            vi.findViewById<View>(R.id.web_leads_details).visibility = View.VISIBLE
            vi.findViewById<View>(R.id.walkin_leads_details).visibility = View.GONE
            vi.findViewById<View>(R.id.sales_leads_details).visibility = View.GONE
            // fullScroll(FOCUS_LEFT) brings the strip back to its start, undoing the rightward
            // scroll done by the other two tabs.
            vi.findViewById<HorizontalScrollView>(R.id.leadsHorizontalView).fullScroll(View.FOCUS_LEFT)
            vi.findViewById<Button>(R.id.btnWebLeads).setTextColor(Color.WHITE)
            vi.findViewById<Button>(R.id.btnWebLeads).background = resources.getDrawable(R.drawable.rounded_event_blue_bg)
            vi.findViewById<Button>(R.id.btnWalkinLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnWalkinLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            vi.findViewById<Button>(R.id.btnSalesLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnSalesLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            callWebLeads1()
            callWebLeadsFollowUpToday()
            callWebLeadsFollowUp()

        }

        // Walk-in tab: the same panel switch and button styling as the web tab, but it scrolls the
        // strip right through autoSmoothScrollToRight. It requests the walk-in summary, today's
        // follow-ups and pending follow-ups.
        vi.findViewById<Button>(R.id.btnWalkinLeads).setOnClickListener() {
            vi.findViewById<View>(R.id.web_leads_details).visibility = View.GONE
            vi.findViewById<View>(R.id.walkin_leads_details).visibility = View.VISIBLE
            vi.findViewById<View>(R.id.sales_leads_details).visibility = View.GONE
            vi.findViewById<Button>(R.id.btnWebLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnWebLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            vi.findViewById<Button>(R.id.btnWalkinLeads).setTextColor(Color.WHITE)
            vi.findViewById<Button>(R.id.btnWalkinLeads).background = resources.getDrawable(R.drawable.rounded_event_blue_bg)
            vi.findViewById<Button>(R.id.btnSalesLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnSalesLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            autoSmoothScrollToRight()
            callWalkInLeads()
            callWalkInLeadsFollowUpToday()
            callWalkInLeadsFollowUp()
        }

        // Sales tab: shows the sales panel, scrolls right and requests the sales summary, the
        // warranty types and the warranty revenue. Each request uses its own salesLeads date
        // range.
        vi.findViewById<Button>(R.id.btnSalesLeads).setOnClickListener() {
            vi.findViewById<View>(R.id.web_leads_details).visibility = View.GONE
            vi.findViewById<View>(R.id.walkin_leads_details).visibility = View.GONE
            vi.findViewById<View>(R.id.sales_leads_details).visibility = View.VISIBLE
            vi.findViewById<Button>(R.id.btnWebLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnWebLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            vi.findViewById<Button>(R.id.btnWalkinLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnWalkinLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            vi.findViewById<Button>(R.id.btnSalesLeads).setTextColor(Color.WHITE)
            vi.findViewById<Button>(R.id.btnSalesLeads).background = resources.getDrawable(R.drawable.rounded_event_blue_bg)
            autoSmoothScrollToRight()

            callSalesLeads1()
            callSalesLeadsWarrantyType()
            callSalesLeadsWarrantyRevenue()
        }

        // Each calendar icon gets its own listener object, built with a reference to this
        // fragment.
        vi.findViewById<ImageView>(R.id.ivCalendarWebLeads).setOnClickListener(CalendarWebLeadsListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendarWebLeadsPending).setOnClickListener(CalendarWebLeadsPendingListener(this))
        vi.findViewById<ImageView>(R.id.ivWalkInCalendar).setOnClickListener(WalkInCalendarListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendarWalkinPending).setOnClickListener(CalendarWalkinPendingListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar1SalesLeads).setOnClickListener(CalendarSalesLeads1Listener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar2SalesLeads).setOnClickListener(CalendarSalesLeads2Listener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar3SalesLeads).setOnClickListener(CalendarSalesLeads3Listener(this))

        // Pattern for the lead tiles below: clear the shared filter values first, then build the
        // clause lists, because every builder calls setLeadFilterValues while it runs. Web-lead
        // lists go in the first two arguments and private-lead lists in the fourth and fifth. The
        // kind not used by a tile is passed as empty lists.
        vi.findViewById<RobotoMedium>(R.id.tvTotalWebLeads).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getOMSPending("MTD"),
                ArrayList(),
                "web_leads_no_closed",
                ArrayList(),
                ArrayList(),
                "all",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }


        // Opens private leads for this dealer through getWalkInWhereIn. The total_walk_in case
        // bounds lead_date2 only from below, by the first of the month.
        vi.findViewById<RobotoMedium>(R.id.tvWebWalkinLeads).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "web_leads_closed",
                getWalkInWhereIn(),
                getWalkInWhere("total_walk_in"),
                "all",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // getFollowUpPending("total_follow_up") caps dispatched.followup_date at today's date
        // whatever the leadTypeTag flags hold.
        vi.findViewById<RobotoMedium>(R.id.tvWebFollowUpLeads).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("total_follow_up"),
                ArrayList(),
                "web_leads_closed",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // Same arguments as the Total Leads tile of the web panel except the third one, so both
        // labels open the web-lead range chosen by leadTypeTag1.
        vi.findViewById<RobotoMedium>(R.id.tvTotalWalkinLeads).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getOMSPending("MTD"),
                ArrayList(),
                "web_leads_closed",
                ArrayList(),
                ArrayList(),
                "all",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // Same private-lead filter as tvWebWalkinLeads, but with an empty third argument.
        vi.findViewById<RobotoMedium>(R.id.tvWalkIn).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("total_walk_in"),
                "all",
                AppConstants.PRIVATE_LEADS,
            )
            loadFragment(leadsListingFrag)
        }

        // The walk_in_follow_up_pending case caps follow_date below today, or below
        // walkinLeadsPendingEndDate when leadTypeTag4 is FILTER, and passes "followup" as the
        // mode.
        vi.findViewById<RobotoMedium>(R.id.tvWalkInFollowUpLeads).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("walk_in_follow_up_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS,
            )
            loadFragment(leadsListingFrag)
        }

        // Sales tiles skip clearLeadsFilter because getWhereList and getWhereInList record no
        // filter values. They pass the token and dealer code straight to the sales listing. Total
        // sales uses sold_date from the first of the month to today and ignores the salesLeads1
        // fields.
        vi.findViewById<RobotoMedium>(R.id.tvTotalSales).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.token,
                    this.code,
                    "total_sales",
                    getWhereList("total_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // Warranty sales: sold stock with a warranty_number clause that uses != and a null value,
        // and warranty_punched_date from the first of the month.
        vi.findViewById<TextView>(R.id.tvTotalWarranty).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.token,
                    this.code,
                    "warranty",
                    getWhereList("total_warranty_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // Non-warranty sales: the same as warranty sales, except the warranty_number clause uses =
        // with a null value.
        vi.findViewById<RobotoMedium>(R.id.tvNonWarrantySales).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.token,
                    this.code,
                    "non-warranty",
                    getWhereList("non_warranty_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // The web summary's OMS figure opens the same list as the Total Leads label:
        // getOMSPending, with leadTypeTag1 choosing the created_at clauses.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getOMSPending("MTD"),
                ArrayList(),
                "web_leads_no_closed",
                ArrayList(),
                ArrayList(),
                "all",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // follow_up_future keeps follow-ups from the start of today onward. In FILTER mode the
        // clause is the same, and only the recorded period changes to the custom date.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("follow_up_future"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // getNewOrOpen supplies the type, dealer and created_at clauses, and getWebleadsWhereIn
        // narrows dispatched.status to new or open through the second argument.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsNewOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getNewOrOpen(),
                getWebleadsWhereIn(),
                "web_leads_no_closed",
                ArrayList(),
                ArrayList(),
                "all",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }
        // getClosed adds dispatched.status = closed to the created_at range that leadTypeTag1
        // chooses.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsClosedOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getClosed(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "all",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)

        }
        // The follow_up tab keeps follow-ups dated before today in MTD mode, or before
        // webLeadsEndDate in FILTER mode, as chosen by leadTypeTag2.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingFollowUpPendingOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("follow_up"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // Each of the five status tiles (hot, warm, walk_in, test_driven, cold) adds one
        // dispatched.status clause and an upper bound on followup_date. The bound is
        // webLeadsPendingEndDate when leadTypeTag2 is FILTER and today's date otherwise.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsHotOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("hot"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsWarmOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("warm"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsWalkInOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("walk_in"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsTestDriveOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("test_driven"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsColdOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPending("cold"),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // The today tiles use getFollowUpPendingToday and its status variants. These bound
        // dispatched.followup_date from 00:00:00 to 23:59:59 of today and ignore every leadTypeTag
        // flag.
        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsFollowUpPendingTodayFollowUpPendingOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingToday(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsHotTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingTodayHot(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsWarmTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingTodayWarm(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsWalkInTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingTodayWalkIN(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsTestDriveTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingTodaytestDrive(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWebLeadsColdTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                getFollowUpPendingTodayCold(),
                ArrayList(),
                "",
                ArrayList(),
                ArrayList(),
                "followup",
                AppConstants.WEB_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // getWalkInTargetWhere bounds lead_date2 by leadTypeTag3: month-to-date, or the
        // walkinLeadsStartDate to walkinLeadsEndDate range.
        vi.findViewById<RobotoMedium>(R.id.tvWalkInLeadsOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInTargetWhere(),
                "all",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // In MTD mode the oms case uses today's date for both lead_date2 bounds, which gives a
        // one-day range. In FILTER mode it uses walkinLeadsPendingStartDate to
        // walkinLeadsPendingEndDate.
        vi.findViewById<RobotoMedium>(R.id.tvWalkInWalkInOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("oms"),
                "all",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // Each walk-in today case matches follow_date equal to today, and the status variants add
        // one lead_status value. None of them depends on leadTypeTag4.
        vi.findViewById<RobotoMedium>(R.id.tvWalkinFollowupPendingTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("walk_in_follow_up_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkinHotTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("hot_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInWarmTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("warm_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInWalkInTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("walk_in_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInTestDriveTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("test_drive_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInColdTodayOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("cold_pending_today"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInFollowUpPendingOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("walk_in_follow_up_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // Pending walk-in status tiles: each case adds a lead_status clause and a follow_date
        // upper bound chosen by leadTypeTag4. The bound is today in MTD mode and
        // walkinLeadsPendingEndDate in FILTER mode; any other tag value adds no date clause.
        vi.findViewById<RobotoMedium>(R.id.tvWalkInHotOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("hot_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInWarmOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("warm_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // walk_in_pending matches lead_status Walk-In with the same follow_date bound rules as the
        // other pending status cases.
        vi.findViewById<RobotoMedium>(R.id.tvWalkInWalkInOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("walk_in_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInTestDriveOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("test_drive_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvWalkInColdOMS).setOnClickListener() {
            clearLeadsFilter()
            val leadsListingFrag = RDMLeadsListingFragment(
                ArrayList(),
                ArrayList(),
                "",
                getWalkInWhereIn(),
                getWalkInWhere("cold_pending"),
                "followup",
                AppConstants.PRIVATE_LEADS
            )
            loadFragment(leadsListingFrag)
        }

        // The sold_date case uses the salesLeads1 range, the same range that callSalesLeads1
        // sends, so this list covers the period the summary was requested for.
        vi.findViewById<RobotoMedium>(R.id.tvSalesOMS).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.token,
                    this.code,
                    "total_sales",
                    getWhereList("sold_date"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // Retail uses the same salesLeads1 range as the sold_date case and also requires isOffload
        // = NO.
        vi.findViewById<RobotoMedium>(R.id.tvRetailOMS).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.token,
                    this.code,
                    "total_sales",
                    getWhereList("retail"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvConversionThroughOMS).setOnClickListener(ConversionThroughOmsListener)
        vi.findViewById<RobotoMedium>(R.id.tvConversionOutOfCREOMS).setOnClickListener(ConversionOutOfCreOmsListener)
        vi.findViewById<RobotoMedium>(R.id.tvWarrantyRevenueOMS).setOnClickListener(WarrantyRevenueOmsListener)

        // NewInstanceFactory.create builds a CountViewModel by its no-argument constructor without
        // a ViewModelStore, so each call to initViews gets its own instance.
        val model = ViewModelProvider.NewInstanceFactory().create(CountViewModel::class.java)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new view
        // registers a new observer. loadCount can therefore use vi safely within that span.
        model.countData.observe(viewLifecycleOwner, object : Observer<CountResponse> {
            override fun onChanged(dataReceived: CountResponse) {
                loadCount(dataReceived)
            }
        })


    }

    // Builders that create the lead filter clauses for walk-in, web and OMS leads.
    private fun getWebleadsWhereIn(): MutableList<WebleadsWhereIn> {
        // Builds a single IN clause, dispatched.status in {new, open}. It records nothing through
        // setLeadFilterValues, so its position in an argument list does not matter.
        val arrayList: MutableList<WebleadsWhereIn> = ArrayList()
        val webleadsWhereIn = WebleadsWhereIn()
        webleadsWhereIn.setColumn("dispatched.status")
        val arrayList2 = ArrayList<String?>()
        arrayList2.add("new")
        arrayList2.add("open")
        webleadsWhereIn.setValue(arrayList2)
        arrayList.add(webleadsWhereIn)
        return arrayList
    }

    /**
     * Private-lead clauses for the walk-in summary figure: lead_type = sales and lead_tags =
     * usedcar, plus a lead_date2 range chosen by leadTypeTag3. POSTED_DATE is recorded first as
     * the field category. Example: in MTD mode on the 17th it adds lead_date2 >= the first day and
     * <= today, both from CommonMethods.
     */
    private fun getWalkInTargetWhere(): MutableList<PrivateLeadWhere> {
            setLeadFilterValues("POSTED_DATE")
            val arrayList: MutableList<PrivateLeadWhere> = ArrayList()
            val privateLeadWhere = PrivateLeadWhere()
            privateLeadWhere.setColumn("lead_type")
            privateLeadWhere.setOperator("=")
            privateLeadWhere.setValue("sales")
            val privateLeadWhere2 = PrivateLeadWhere()
            privateLeadWhere2.setColumn("lead_tags")
            privateLeadWhere2.setOperator("=")
            privateLeadWhere2.setValue("usedcar")
            arrayList.add(privateLeadWhere)
            arrayList.add(privateLeadWhere2)
            if (leadTypeTag3 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                // The period is recorded after the clauses are added. Any leadTypeTag3 value other
                // than MTD or FILTER leaves only the two base clauses and POSTED_DATE.
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag3 == "FILTER") {
                val privateLeadWhere5 = PrivateLeadWhere()
                privateLeadWhere5.setColumn("lead_date2")
                privateLeadWhere5.setOperator(">=")
                privateLeadWhere5.setValue(walkinLeadsStartDate)
                val privateLeadWhere6 = PrivateLeadWhere()
                privateLeadWhere6.setColumn("lead_date2")
                privateLeadWhere6.setOperator("<=")
                privateLeadWhere6.setValue(walkinLeadsEndDate)
                arrayList.add(privateLeadWhere5)
                arrayList.add(privateLeadWhere6)
                setLeadFilterValues("lead_filter_custom_date")
            }
            return arrayList
        }

    // Builds the private lead clauses for the given dashboard tile tag.
    private fun getWalkInWhere(tag: String): MutableList<PrivateLeadWhere> {
        // Every case starts with lead_type = sales and lead_tags = usedcar. An unknown tag returns
        // just those two clauses and records nothing.
        val arrayList: MutableList<PrivateLeadWhere> = ArrayList()
        val privateLeadWhere = PrivateLeadWhere()
        privateLeadWhere.setColumn("lead_type")
        privateLeadWhere.setOperator("=")
        privateLeadWhere.setValue("sales")
        val privateLeadWhere2 = PrivateLeadWhere()
        privateLeadWhere2.setColumn("lead_tags")
        privateLeadWhere2.setOperator("=")
        privateLeadWhere2.setValue("usedcar")
        arrayList.add(privateLeadWhere)
        arrayList.add(privateLeadWhere2)
        // walk_in: MTD returns early with the month-to-date range. FILTER uses the
        // walkinLeadsPending range, not the walkinLeads one, and records only POSTED_DATE. Any
        // other leadTypeTag3 value keeps just the base clauses.
        if (tag == "walk_in") {
            if (leadTypeTag3 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                // The three calls set the field category, the period and the walk-in status entry.
                // The status call also appends to lead_status_count.
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
                setLeadFilterValues("walkin")
                return arrayList
            } else if (leadTypeTag3 == "FILTER") {
                val privateLeadWhere5 = PrivateLeadWhere()
                privateLeadWhere5.setColumn("lead_date2")
                privateLeadWhere5.setOperator(">=")
                privateLeadWhere5.setValue(walkinLeadsPendingStartDate)
                val privateLeadWhere6 = PrivateLeadWhere()
                privateLeadWhere6.setColumn("lead_date2")
                privateLeadWhere6.setOperator("<=")
                privateLeadWhere6.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere5)
                arrayList.add(privateLeadWhere6)
                setLeadFilterValues("POSTED_DATE")
            }
        } else if (tag == "total_walk_in") {
            // total_walk_in adds only a lower bound, lead_date2 from the first of the month. It
            // has no upper bound and does not check any leadTypeTag flag.
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_date2")
            privateLeadWhere3.setOperator(">=")
            privateLeadWhere3.setValue(CommonMethods.getFirstDay(Date()))
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("POSTED_DATE")
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (tag == "oms") {
            // oms is keyed on leadTypeTag2, not leadTypeTag3. Example: in MTD mode on the 17th
            // both bounds are today's date, so only leads dated the 17th match.
            if (leadTypeTag2 == "MTD") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(CommonMethods.getTodayDate())
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag2 == "FILTER") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("lead_date2")
                privateLeadWhere3.setOperator(">=")
                privateLeadWhere3.setValue(walkinLeadsPendingStartDate)
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("lead_date2")
                privateLeadWhere4.setOperator("<=")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere3)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("POSTED_DATE")
                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (tag == "walk_in_follow_up_pending_today") {
            // follow_date must equal today. TODAY is recorded and then LAST_THIRTY_DAYS, so the
            // later call is the last value handed over for field_category_value.
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("TODAY")
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (tag == "walk_in_follow_up_pending") {
            // follow_date must be strictly before the bound. Any leadTypeTag4 value other than
            // FILTER takes the today branch, MTD included.
            setLeadFilterValues("FOLLOW_DATE")
            if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("follow_date")
                privateLeadWhere3.setOperator("<")
                privateLeadWhere3.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere3)
                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val privateLeadWhere3 = PrivateLeadWhere()
                privateLeadWhere3.setColumn("follow_date")
                privateLeadWhere3.setOperator("<")
                privateLeadWhere3.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere3)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (tag == "hot_pending_today") {
            // Status cases come in pairs. The *_today form pins follow_date to today and ignores
            // leadTypeTag4. The plain form caps follow_date according to leadTypeTag4 and adds no
            // date clause when the flag is neither MTD nor FILTER. Each case records its status
            // through setLeadFilterValues, which also appends to lead_status_count.
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("hot")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("hot")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "hot_pending") {
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("hot")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("hot")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "warm_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("warm")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("warm")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "warm_pending") {
            // LAST_THIRTY_DAYS is recorded first here. In FILTER mode the custom-date call below
            // comes later for the same key.
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("warm")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("warm")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "walk_in_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("walkin")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            // Private-lead clauses spell the status "Walk-In", while the web-lead builders use
            // "Walk-in". The two strings are distinct, so each builder keeps its own.
            privateLeadWhere4.setValue("Walk-In")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "walk_in_pending") {
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("walkin")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("Walk-In")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "test_drive_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("testdrivetaken")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            // The status value contains spaces and capitals, while the status key recorded above
            // is testdrivetaken.
            privateLeadWhere4.setValue("Test Drive Taken")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "test_drive_pending") {
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("testdrivetaken")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("Test Drive Taken")
            arrayList.add(privateLeadWhere3)
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (tag == "cold_pending_today") {
            setLeadFilterValues("TODAY")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("cold")
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("follow_date")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue(CommonMethods.getTodayDate())
            val privateLeadWhere4 = PrivateLeadWhere()
            privateLeadWhere4.setColumn("lead_status")
            privateLeadWhere4.setOperator("=")
            privateLeadWhere4.setValue("cold")
            arrayList.add(privateLeadWhere3)
            arrayList.add(privateLeadWhere4)
        } else if (tag == "cold_pending") {
            val privateLeadWhere3 = PrivateLeadWhere()
            privateLeadWhere3.setColumn("lead_status")
            privateLeadWhere3.setOperator("=")
            privateLeadWhere3.setValue("cold")
            arrayList.add(privateLeadWhere3)
            setLeadFilterValues("LAST_THIRTY_DAYS")
            setLeadFilterValues("FOLLOW_DATE")
            setLeadFilterValues("cold")
            if (leadTypeTag4 == "MTD") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(CommonMethods.getTodayDate())
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag4 == "FILTER") {
                val privateLeadWhere4 = PrivateLeadWhere()
                privateLeadWhere4.setColumn("follow_date")
                privateLeadWhere4.setOperator("<")
                privateLeadWhere4.setValue(walkinLeadsPendingEndDate)
                arrayList.add(privateLeadWhere4)
                setLeadFilterValues("lead_filter_custom_date")
            }
        }
        return arrayList
    }

    /**
     * Builds one IN clause, dealer_id in {code}. Every private-lead tile passes it, which ties
     * those lists to the dealer code given to the constructor.
     */
    private fun getWalkInWhereIn(): MutableList<PrivateLeadWhereIn> {
            val arrayList: MutableList<PrivateLeadWhereIn> = ArrayList()
            val privateLeadWhereIn = PrivateLeadWhereIn()
            privateLeadWhereIn.setColumn("dealer_id")
            val arrayList2 = ArrayList<String?>()
            arrayList2.add(code)
            privateLeadWhereIn.setValues(arrayList2)
            arrayList.add(privateLeadWhereIn)
            return arrayList
        }

    /**
     * Web-lead clauses: lead type USEDCARSALES and dispatched.target_id equal to the dealer code,
     * then a created_at range chosen by leadTypeTag1. In FILTER mode both ends cover whole days.
     * Example: with a start of the 1st and an end of the 15th, the clauses are created_at >= the
     * 1st 00:00:00 and <= the 15th 23:59:59, so leads from all of the 15th match.
     */
    private fun getOMSPending(tag: String): MutableList<WebLeadsCustomWhere> {
        setLeadFilterValues("POSTED_DATE")
        val arrayList: MutableList<WebLeadsCustomWhere> = ArrayList()
        val webLeadsCustomWhere = WebLeadsCustomWhere()
        webLeadsCustomWhere.setColumn("leads.lead_type")
        webLeadsCustomWhere.setOperator("=")
        webLeadsCustomWhere.setValue("USEDCARSALES")
        val webLeadsCustomWhere2 = WebLeadsCustomWhere()
        webLeadsCustomWhere2.setColumn("dispatched.target_id")
        webLeadsCustomWhere2.setOperator("=")
        webLeadsCustomWhere2.setValue(code)
        arrayList.add(webLeadsCustomWhere)
        arrayList.add(webLeadsCustomWhere2)
        if (leadTypeTag1!!.equals("MTD")) {
            val webLeadsCustomWhere3 = WebLeadsCustomWhere()
            webLeadsCustomWhere3.setColumn("leads.created_at")
            webLeadsCustomWhere3.setOperator(">=")
            val firstDay = CommonMethods.getFirstDay(Date())
            // MTD gives only a lower bound, so anything created from midnight on the first of the
            // month onward matches.
            webLeadsCustomWhere3.setValue("$firstDay 00:00:00")
            arrayList.add(webLeadsCustomWhere3)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1!!.equals("FILTER")) {
            val webLeadsCustomWhere4 = WebLeadsCustomWhere()
            webLeadsCustomWhere4.setColumn("leads.created_at")
            webLeadsCustomWhere4.setOperator(">=")
            webLeadsCustomWhere4.setValue("$webLeadsStartDate 00:00:00")
            val webLeadsCustomWhere5 = WebLeadsCustomWhere()
            webLeadsCustomWhere5.setColumn("leads.created_at")
            webLeadsCustomWhere5.setOperator("<=")
            webLeadsCustomWhere5.setValue("$webLeadsEndDate 23:59:59")
            setLeadFilterValues("lead_filter_custom_date")
            arrayList.add(webLeadsCustomWhere4)
            arrayList.add(webLeadsCustomWhere5)
        }
        return arrayList
    }

    // This file shows part 4 of 7 of the RDMSalesAndLeadsFragment class. This part builds the
    // lists of lead filter conditions for the sales and leads screens, such as follow-up,
    // new, closed and status-based lists, and records the matching filter values.
    // Used here, declared in other parts:
    //   private fun setLeadFilterValues(tag: String)
    private fun getFollowUpPending(desiredTab: String): MutableList<WebLeadsCustomWhere> {

        // FOLLOW_DATE is recorded for every tab. Each tab then records its period and, for the
        // status tabs, its status. The base clauses are USEDCARSALES and target_id equal to the
        // dealer code.
        setLeadFilterValues("FOLLOW_DATE")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        where.add(where_b0)
        where.add(where_c)

        // follow_up_future keeps followup_date from the start of today onward in both modes;
        // FILTER changes only the recorded period, not the clause. Any other leadTypeTag1 value
        // leaves just the base clauses.
        if (desiredTab == "follow_up_future") {

            if (leadTypeTag1 == "MTD") {
                val whereMTD = WebLeadsCustomWhere()

                whereMTD.column = "dispatched.followup_date"

                whereMTD.operator = ">="

                //Today
                whereMTD.value = CommonMethods.getTodayDate() + " 00:00:00"

                where.add(whereMTD)

                setLeadFilterValues("LAST_THIRTY_DAYS")

            } else if (leadTypeTag1 == "FILTER") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = ">="

                where1.value = CommonMethods.getTodayDate() + " 00:00:00"

                where.add(where1)


                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (desiredTab == "follow_up") {
            // follow_up compares followup_date with a bare date that has no time part, unlike the
            // today-bounded tabs that append 00:00:00. Example: in MTD mode on the 17th the clause
            // is followup_date < the 17th's date string.
            if (leadTypeTag2 == "MTD") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = "<"

                where1.value = CommonMethods.getTodayDate()

                where.add(where1)


                setLeadFilterValues("LAST_THIRTY_DAYS")
            } else if (leadTypeTag2 == "FILTER") {
                val where1 = WebLeadsCustomWhere()

                where1.column = "dispatched.followup_date"

                where1.operator = "<"

                where1.value = webLeadsEndDate

                where.add(where1)


                setLeadFilterValues("lead_filter_custom_date")
            }
        } else if (desiredTab == "total_follow_up") {
            // total_follow_up uses <= today's bare date and does not check any leadTypeTag flag.
            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.followup_date"

            where1.operator = "<="

            where1.value = CommonMethods.getTodayDate()

            where.add(where1)


            setLeadFilterValues("LAST_THIRTY_DAYS")

        } else if (desiredTab == "hot") {
            // The status tabs share one shape: a dispatched.status clause, then an upper bound on
            // followup_date. Only FILTER switches the bound to webLeadsPendingEndDate; every other
            // leadTypeTag2 value, MTD included, uses today.
            setLeadFilterValues("hot")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "hot"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }

        } else if (desiredTab == "cold") {
            setLeadFilterValues("cold")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "cold"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "warm") {
            setLeadFilterValues("warm")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "warm"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "walk_in") {
            setLeadFilterValues("walkin")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            // The web status value is "Walk-in", while the status key recorded above is walkin.
            where1.value = "Walk-in"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        } else if (desiredTab == "test_driven") {
            setLeadFilterValues("testdrivetaken")

            val where1 = WebLeadsCustomWhere()

            where1.column = "dispatched.status"

            where1.operator = "="

            where1.value = "Test Drive Taken"

            where.add(where1)


            if (leadTypeTag2 == "FILTER") {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = webLeadsPendingEndDate

                where.add(where11)

                setLeadFilterValues("lead_filter_custom_date")
            } else {
                val where11 = WebLeadsCustomWhere()

                where11.column = "dispatched.followup_date"

                where11.operator = "<"

                where11.value = CommonMethods.getTodayDate()

                where.add(where11)

                setLeadFilterValues("LAST_THIRTY_DAYS")
            }
        }

        // An unknown desiredTab returns only the two base clauses, with FOLLOW_DATE recorded.
        return where
    }


    /**
     * Private-lead clauses for follow-ups due today. Unlike getWalkInWhere, it records nothing
     * through setLeadFilterValues and adds no dealer clause, so dealer scoping comes only from a
     * separate IN list such as getWalkInWhereIn.
     */
    private fun getWalkInFollowUpPending(): MutableList<PrivateLeadWhere> {

        val where: MutableList<PrivateLeadWhere> = ArrayList()

        val where_b0 = PrivateLeadWhere()

        where_b0.column = "lead_type"
        where_b0.operator = "="
        where_b0.value = "sales"

        val where_b1 = PrivateLeadWhere()

        where_b1.column = "lead_tags"
        where_b1.operator = "="
        where_b1.value = "usedcar"

        val where_b2 = PrivateLeadWhere()

        where_b2.column = "follow_date"
        where_b2.operator = "="
        where_b2.value = CommonMethods.getTodayDate()

        where.add(where_b0)
        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * Uses the same created_at logic as getOMSPending and also records the new status. The status
     * itself is filtered by the IN list from getWebleadsWhereIn, not by a clause here.
     */
    private fun getNewOrOpen(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("POSTED_DATE")

        setLeadFilterValues("new")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.target_id"
        where_b1.operator = "="
        where_b1.value = code

        where.add(where_b0)
        where.add(where_b1)

        if (leadTypeTag1 == "MTD") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = CommonMethods.getFirstDay(Date()) + " 00:00:00"

            where.add(where1)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1 == "FILTER") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = webLeadsStartDate + " 00:00:00"

            val where2 = WebLeadsCustomWhere()
            where2.column = "leads.created_at"
            where2.operator = "<="
            where2.value = webLeadsEndDate + " 23:59:59"

            where.add(where1)
            where.add(where2)

            setLeadFilterValues("lead_filter_custom_date")
        }

        return where
    }

    /**
     * Records POSTED_DATE, LAST_THIRTY_DAYS and closed before it builds anything. The branch below
     * records its period again, so in FILTER mode the custom-date value comes last. The list order
     * is type, status, dealer, then dates.
     */
    private fun getClosed(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("POSTED_DATE")
        setLeadFilterValues("LAST_THIRTY_DAYS")
        setLeadFilterValues("closed")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.target_id"
        where_b1.operator = "="
        where_b1.value = code

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.status"
        where_b2.operator = "="
        where_b2.value = "closed"

        where.add(where_b0)
        where.add(where_b2)
        where.add(where_b1)

        if (leadTypeTag1 == "MTD") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = CommonMethods.getFirstDay(Date()) + " 00:00:00"

            where.add(where1)
            setLeadFilterValues("LAST_THIRTY_DAYS")
        } else if (leadTypeTag1 == "FILTER") {
            val where1 = WebLeadsCustomWhere()

            where1.column = "leads.created_at"
            where1.operator = ">="
            where1.value = webLeadsStartDate + " 00:00:00"

            val where2 = WebLeadsCustomWhere()
            where2.column = "leads.created_at"
            where2.operator = "<="
            where2.value = webLeadsEndDate + " 23:59:59"

            where.add(where1)
            where.add(where2)
            setLeadFilterValues("lead_filter_custom_date")
        }

        return where
    }

    /**
     * Builds four clauses: the type, the two ends of today's window on followup_date (00:00:00 to
     * 23:59:59) and the dealer. There is no status clause and no leadTypeTag check, so the list
     * stays the same all day.
     */
    private fun getFollowUpPendingToday(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b0)
        where.add(where_b1)
        where.add(where_b2)
        where.add(where_c)

        return where
    }

    /**
     * The same window as getFollowUpPendingToday, plus dispatched.status = hot. It records
     * FOLLOW_DATE, TODAY and the hot status. The warm, walk-in and test-drive variants below
     * differ only in the status value and the recorded status key.
     */
    private fun getFollowUpPendingTodayHot(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("hot")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "hot"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * Warm variant: same clauses and order as the hot one, with the status value warm.
     */
    private fun getFollowUpPendingTodayWarm(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("warm")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "warm"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * Walk-in variant: the status value is spelled "Walk-in" to match the other web builders, and
     * the recorded key is walkin.
     */
    private fun getFollowUpPendingTodayWalkIN(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("walkin")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "Walk-in"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }

    /**
     * Test-drive variant: the status value is "Test Drive Taken", and the recorded key is
     * testdrivetaken.
     */
    private fun getFollowUpPendingTodaytestDrive(): MutableList<WebLeadsCustomWhere> {

        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("testdrivetaken")

        val where: MutableList<WebLeadsCustomWhere> = ArrayList()

        val where_b0 = WebLeadsCustomWhere()

        where_b0.column = "leads.lead_type"
        where_b0.operator = "="
        where_b0.value = "USEDCARSALES"

        val where_c = WebLeadsCustomWhere()

        where_c.column = "dispatched.target_id"
        where_c.operator = "="
        where_c.value = code

        val where_sta = WebLeadsCustomWhere()

        where_sta.column = "dispatched.status"
        where_sta.operator = "="
        where_sta.value = "Test Drive Taken"


        where.add(where_b0)
        where.add(where_c)
        where.add(where_sta)


        val where_b1 = WebLeadsCustomWhere()

        where_b1.column = "dispatched.followup_date"

        where_b1.operator = ">="

        //Today
        where_b1.value = CommonMethods.getTodayDate() + " 00:00:00"

        val where_b2 = WebLeadsCustomWhere()

        where_b2.column = "dispatched.followup_date"

        where_b2.operator = "<="

        where_b2.value = CommonMethods.getTodayDate() + " 23:59:59"

        where.add(where_b1)
        where.add(where_b2)

        return where
    }



    // Sales and leads screen: builds the where-clauses for lead and sales queries,
    // loads the dashboard counts into the labels, and fetches and parses the web
    // lead lists.
    // Cold used-car sales leads of this dealer whose follow-up falls on today
    private fun getFollowUpPendingTodayCold(): MutableList<WebLeadsCustomWhere> {
        setLeadFilterValues("FOLLOW_DATE")
        setLeadFilterValues("TODAY")
        setLeadFilterValues("cold")
        // Same clause order as the other today variants: type, dealer, status, then the two
        // followup_date bounds.
        val whereList = ArrayList<WebLeadsCustomWhere>()

        val leadTypeField = WebLeadsCustomWhere()
        leadTypeField.column = "leads.lead_type"
        leadTypeField.operator = "="
        leadTypeField.value = "USEDCARSALES"

        val targetIdField = WebLeadsCustomWhere()
        targetIdField.column = "dispatched.target_id"
        targetIdField.operator = "="
        targetIdField.value = code

        val statusField = WebLeadsCustomWhere()
        statusField.column = "dispatched.status"
        statusField.operator = "="
        statusField.value = "cold"

        whereList.add(leadTypeField)
        whereList.add(targetIdField)
        whereList.add(statusField)

        val followUpDateField = WebLeadsCustomWhere()
        followUpDateField.column = "dispatched.followup_date"
        followUpDateField.operator = ">="
        followUpDateField.value = CommonMethods.getTodayDate() + " 00:00:00"

        val followUpDateField2 = WebLeadsCustomWhere()
        followUpDateField2.column = "dispatched.followup_date"
        followUpDateField2.operator = "<="
        followUpDateField2.value = CommonMethods.getTodayDate() + " 23:59:59"

        whereList.add(followUpDateField)
        whereList.add(followUpDateField2)

        return whereList
    }

    /**
     * Sales clause lists keyed by tile tag. stock_type = 4W always comes first, and an unknown tag
     * returns only that clause. Unlike the lead builders, nothing is recorded through
     * setLeadFilterValues.
     */
    private fun getWhereList(tag: String): ArrayList<RDMSalesRequest.Where> {
        val whereList = arrayListOf<RDMSalesRequest.Where>()

        val stockTypeField = RDMSalesRequest.Where()
        stockTypeField.column = "stock_type"
        stockTypeField.operator = "="
        stockTypeField.value = "4W"
        whereList.add(stockTypeField)

        
        // retail: unsold or offloaded stock is excluded, and sold_date is bounded by the
        // salesLeads1 range on both ends.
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
            // total_sales uses a fixed month-to-date window from CommonMethods, not the
            // salesLeads1 fields, so changing the sales date range does not affect this list.
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

            val withoutStatusDateField = RDMSalesRequest.Where()
            withoutStatusDateField.column = "sold_date"
            withoutStatusDateField.operator = ">="
            withoutStatusDateField.value = CommonMethods.getFirstDay(Date())
            whereList.add(withoutStatusDateField)

            val withoutStatusDateField2 = RDMSalesRequest.Where()
            withoutStatusDateField2.column = "sold_date"
            withoutStatusDateField2.operator = "<="
            withoutStatusDateField2.value = CommonMethods.getTodayDate()
            whereList.add(withoutStatusDateField2)
        }

        else if(tag == "sold_date"){
            // sold_date: the same as retail without the isOffload clause.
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
            // Only the operator separates the warranty list from the non-warranty list: != here
            // and = below, both with a null value. Both start warranty_punched_date at the first
            // of the month with no upper bound.
            val soldField = RDMSalesRequest.Where()
            soldField.column = "sold"
            soldField.operator = "="
            soldField.value = "1"
            whereList.add(soldField)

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

    /**
     * dealer_code in {code} always comes first, and the bottom_warranty_sales tag adds source in
     * {mfc, p&s}. Every call in this class passes bottom_warranty_sales.
     */
    private fun getWhereInList(tag: String): ArrayList<RDMSalesRequest.WhereIn> {
        val whereInList = arrayListOf<RDMSalesRequest.WhereIn>()

        val dealerCode = RDMSalesRequest.WhereIn()
        dealerCode.column = "dealer_code"
        // Every query is limited to this dealer.
        dealerCode.values = arrayOf(code)
        whereInList.add(dealerCode)

        if(tag=="bottom_warranty_sales"){
            // This inner dealerCode shadows the outer val but builds a separate object for the
            // source column.
            val dealerCode = RDMSalesRequest.WhereIn()
            dealerCode.column = "source"
            dealerCode.values = arrayOf("mfc","p&s")
            whereInList.add(dealerCode)
        }

        return whereInList
    }
    

    /**
     * Writes each count into its label as "Name (count)". Example: a totalSalesCount of 12 gives
     * "Total Sales (12)". Both lead tabs reuse the same counts: totalWebLeadsCount fills both
     * Total Leads labels and totalPrivateLeadsCount fills both Walk-In labels. It runs only from
     * the observer, so vi is set.
     */
    private fun loadCount(countData: CountResponse) {
        val tvTotalWebLeads: RobotoMedium = vi.findViewById(R.id.tvTotalWebLeads)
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
        val tWarranty: TextView = vi.findViewById(R.id.tvTotalWarranty)
        tWarranty.text = "Warranty Sales (${countData.warrantySalesCount})"
        val tvNonWarranty: RobotoMedium = vi.findViewById(R.id.tvNonWarrantySales)
        tvNonWarranty.text = "Non-Warranty Sales (${countData.nonWarrantySalesCount})"
    }

    /**
     * Sends the code and today's range to Leads/GetFollowUpPendingTodayWebLeads with the bearer
     * token, asynchronously through enqueue. The response fills the today labels. The token is
     * read when the call is built, so a later change to token affects only later calls.
     */
    private fun callWebLeadsFollowUpToday() {
        val request = ProcurementRequest()
        request.code = code
        request.fromDate = webLeadsPendingTodayStartDate
        request.toDate = webLeadsPendingTodayEndDate
        RetroBase.retroInterface.getFromWeb(
            request,
            "Leads/GetFollowUpPendingTodayWebLeads",
            "Bearer $token"
        ).enqueue(object : Callback<Any> {
            // A failed call updates nothing, so the labels keep their previous text.
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val data = Gson().fromJson(json, ProcurementResponse::class.java)
                    // The parser maps rows by position, so the row count and order are set by the
                    // server response.
                    parseWebLeadsFollowUpTodayData(data.data)
                } catch (e: Exception) {
                    Log.i(TAG, "onResponse: ${e.message}")
                }
            }
        })

    }


    // Fetches an auth token, then loads the web lead lists with it
    private fun callGetToken() {
        val request = RDRTokenRequest()
        // Uses the two-argument getFromWeb with no bearer header.
        RetroBase.retroInterface.getFromWeb(request, "Auth").enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) {

            }

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                try {
                    val json = Gson().toJson(response.body())
                    val tokenResponse = Gson().fromJson(json, RDRTokenResponse::class.java)
                    // token must be assigned before the three calls below, because each of them
                    // reads it when it builds its request.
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
    /**
     * Web summary for the webLeadsStartDate to webLeadsEndDate range from Leads/GetWebLeads.
     * parseWebLeads1Data fills six OMS/RDR label pairs from the rows.
     */
    fun callWebLeads1() {
        val request = ProcurementRequest()
        request.code = code
        request.fromDate = webLeadsStartDate
        request.toDate = webLeadsEndDate
        RetroBase.retroInterface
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
    /**
     * Pending follow-ups for the webLeadsPending range from Leads/GetFollowUpPendingWebLeads,
     * parsed by parseWebLeadsFollowUpData.
     */
    fun callWebLeadsFollowUp() {
        val request = ProcurementRequest()
        request.code = code
        request.fromDate = webLeadsPendingStartDate
        request.toDate = webLeadsPendingEndDate
        RetroBase.retroInterface.getFromWeb(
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
     * Maps rows by position: 0 follow-up pending, 1 hot, 2 warm, 3 walk-in, 4 test drive, 5 cold,
     * writing each row's oms and rdr into the paired labels. A first row that is "NA" in all four
     * fields leaves every label unchanged.
     */
    private fun parseWebLeadsFollowUpData(data: ArrayList<ProcureItem>) {
        try {
            // data[0] on an empty list throws IndexOutOfBoundsException, and requireView throws
            // IllegalStateException once the view is gone; both end in the catch. With fewer than
            // six rows, the labels before the missing row have already been written.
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

   /**
    * Same six-row layout as parseWebLeadsFollowUpData, written to the today labels of the web
    * panel.
    */
   private fun parseWebLeadsFollowUpTodayData(data: ArrayList<ProcureItem>) {
        try {
            if (data[0].oms == "NA" && data[0].rdr == "NA" && data[0].particulars == "NA" && data[0].target == "NA")
                return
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
    /**
     * Row order differs from label order here. Rows 0, 1 and 2 go to total, follow-up pending and
     * new, row 3 to qualified, row 4 to closed and row 5 to repeat leads. Row 5 is written before
     * rows 3 and 4, so a five-row response stops at the repeat labels and leaves qualified and
     * closed unchanged.
     */
    private fun parseWebLeads1Data(data: ArrayList<ProcureItem>) {
        try {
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
    * Walk-in summary for the walkinLeads range from Leads/GetWalkInLeads. Only row 0 is used, by
    * parseWalkInLeadsData.
    */
   internal fun callWalkInLeads() {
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
                    // This val shadows the response parameter inside the try block.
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
     * Today's walk-in follow-ups for the walkinLeadsPendingToday range, parsed into the today
     * labels of the walk-in panel.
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
    * Pending walk-in follow-ups for the walkinLeadsPending range, parsed by
    * parseWalkInFollowUpData.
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
     * Same six-row order as the web follow-up parser (pending, hot, warm, walk-in, test drive,
     * cold), written to the walk-in labels.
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
            // This catch logs without the exception message, unlike the other parsers.
            Log.i(TAG, "parseWalkinLeadsData: ")
        }
    }

    /**
     * Sends the same request as callWalkInLeads: the walkinLeads range to Leads/GetWalkInLeads,
     * parsed by parseWalkInLeadsData.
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
     * Fills only the two walk-in total labels, from row 0, after the same all-"NA" check.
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


    /**
     * Six rows in the same order as the other follow-up parsers, written to the today labels of
     * the walk-in panel.
     */
    private fun parseWalkInLeadsFollowUpTodayData(data: ArrayList<ProcureItem>) {
        try {
            // Nothing is shown when the first row is entirely "NA"
            if (!(data[0].oms=="NA" && data[0].rdr=="NA" && data[0].particulars=="NA" && data[0].target=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvWalkinFollowupPendingTodayOMS).text = data[0].oms
                requireView().findViewById<RobotoMedium>(R.id.tvFollowupPendingTodayRDR).text = data[0].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvWalkinHotTodayOMS).text = data[1].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInHotTodayRDR).text = data[1].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmTodayOMS).text = data[2].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWarmTodayRDR).text = data[2].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInTodayOMS).text = data[3].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInWalkInTodayRDR).text = data[3].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveTodayOMS).text = data[4].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInTestDriveTodayRDR).text = data[4].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdTodayOMS).text = data[5].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWalkInColdRDRToday).text = data[5].rdr
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseWalkinLeadsDataToday: "+e.message)
        }
    }

    /**
     * Sends the salesLeads1 range to Leads/GetSalesDetails. The row count is logged before
     * parsing.
     */
    internal fun callSalesLeads1() {
        val procureRequest = ProcurementRequest()
        procureRequest.code = code
        procureRequest.fromDate = salesLeads1StartDate
        procureRequest.toDate = salesLeads1EndDate
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetSalesDetails", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        // The untyped body is turned back into JSON and parsed as
                        // ProcurementResponse. A null body gives a null result, so data
                        // throws and the catch only logs it.
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.data.size)
                        parseSalesLeadsData(procurementResponse.data)
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    /**
     * Sends the salesLeads3 range to Leads/GetWarrantyRevenue. parseSalesLeadsWarrantyRevenueData
     * uses only row 0.
     */
    internal fun callSalesLeadsWarrantyRevenue() {
        val procureRequest = ProcurementRequest()
        procureRequest.code = code
        procureRequest.fromDate = salesLeads3StartDate
        procureRequest.toDate = salesLeads3EndDate
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetWarrantyRevenue", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.data.size)
                        parseSalesLeadsWarrantyRevenueData(procurementResponse.data)
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    /**
     * Sends the salesLeads2 range to Leads/GetWarrantyTypes. Every row goes to the warranty-type
     * list.
     */
    internal fun callSalesLeadsWarrantyType() {
        val procureRequest = ProcurementRequest()
        procureRequest.code = code
        procureRequest.fromDate = salesLeads2StartDate
        procureRequest.toDate = salesLeads2EndDate
        RetroBase.retroInterface.getFromWeb( procureRequest,"Leads/GetWarrantyTypes", "Bearer "+token)
            .enqueue(object: Callback<Any>{
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    try {
                        val result = Gson().toJson(response.body())
                        val procurementResponse = Gson().fromJson(result, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+procurementResponse.data.size)
                        parseSalesLeadsWarrantyTypeData(procurementResponse.data)
                    }catch (e: Exception){
                        Log.e(TAG,"onResponse: "+e.message)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                }
            })
    }

    /**
     * Rows: 0 sales, 1 retail, 2 conversion through OMS, 3 conversion out of CRE. It uses the same
     * all-"NA" check as the web parsers, written as a negated condition.
     */
    private fun parseSalesLeadsData(data: ArrayList<ProcureItem>) {
        try {
            if (!(data[0].oms=="NA" && data[0].rdr=="NA" && data[0].particulars=="NA" && data[0].target=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvSalesOMS).text = data[0].oms
                requireView().findViewById<RobotoMedium>(R.id.tvSalesRDR).text = data[0].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvRetailOMS).text = data[1].oms
                requireView().findViewById<RobotoMedium>(R.id.tvRetailRDR).text = data[1].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvConversionThroughOMS).text = data[2].oms
                requireView().findViewById<RobotoMedium>(R.id.tvConversionThroughRDR).text = data[2].rdr

                requireView().findViewById<RobotoMedium>(R.id.tvConversionOutOfCREOMS).text = data[3].oms
                requireView().findViewById<RobotoMedium>(R.id.tvConversionOutOfCRERDR).text = data[3].rdr
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseSalesLeadsData: "+e.message)
        }
    }

    /**
     * Writes row 0 into the warranty revenue pair only when that row is not all "NA".
     */
    private fun parseSalesLeadsWarrantyRevenueData(data: ArrayList<ProcureItem>) {
        try {
            if (!(data[0].oms=="NA" && data[0].rdr=="NA" && data[0].particulars=="NA" && data[0].target=="NA")) {
                requireView().findViewById<RobotoMedium>(R.id.tvWarrantyRevenueOMS).text = data[0].oms
                requireView().findViewById<RobotoMedium>(R.id.tvWarrantyRevenueRDR).text = data[0].rdr
            }
        } catch (e: Exception) {
            Log.i(TAG, "parseSalesLeadsWarrantyRevenueData: "+e.message)
        }
    }

    /**
     * There is no "NA" check here, so every response, even an all-"NA" list, replaces the adapter.
     * The dates are set on the adapter after construction but before it is attached.
     * requireContext and requireActivity throw once the fragment is detached, and the catch logs
     * that.
     */
    private fun parseSalesLeadsWarrantyTypeData(data: ArrayList<ProcureItem>) {
        try {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewWarrantyType).layoutManager = LinearLayoutManager(activity)
            val salesWarrantyTypeAdapter = SalesWarrantyTypeAdapter(requireContext(), requireActivity(), code, token, data)
            salesWarrantyTypeAdapter.salesWarrantyStartDate = salesLeads2StartDate
            salesWarrantyTypeAdapter.salesWarrantyEndDate = salesLeads2EndDate
            requireView().findViewById<RecyclerView>(R.id.recyclerViewWarrantyType).adapter = salesWarrantyTypeAdapter
        } catch (e: Exception) {
            Log.i(TAG, "parseWalkinLeadsDataToday: "+e.message)
        }
    }

    /**
     * Hands the fragment to NavigationUtility.addFragment with the hosting activity and the
     * fragment's tag as it stands now, then stores that tag's string form in
     * RDMHomeActivity.currentFragment.
     */
    private fun loadFragment(fragment: Fragment) {
        NavigationUtility.addFragment(fragment,activity,fragment.tag)
        RDMHomeActivity.currentFragment = fragment.tag.toString()
    }

    /**
     * Delays the scroll by 50 ms so it runs after the click handler has changed panel visibility.
     * smoothScrollBy moves 700 px right, and HorizontalScrollView clamps the move to the end of
     * its content.
     */
    private fun autoSmoothScrollToRight() {
        val nestedScrollView = vi.findViewById(R.id.leadsHorizontalView) as HorizontalScrollView
        nestedScrollView.postDelayed({
            vi.findViewById<HorizontalScrollView>(R.id.leadsHorizontalView).smoothScrollBy(700, 0)
        }, 50)
    }

    /**
     * Two kinds of value: POSTED_DATE and FOLLOW_DATE go under field_category, while TODAY,
     * lead_filter_custom_date and LAST_THIRTY_DAYS go under field_category_value. The status types
     * (hot, walkin, new or open, warm, cold, closed, testdrivetaken) call clearLeadStatusMap, pass
     * a one-entry map from the status to its filter view id to insertToSP, and append "1" to
     * lead_status_count. Any other string does nothing.
     */
    private fun setLeadFilterValues(filterType: String) {
        // A new map is built for each call, so insertToSP receives only this call's status entry.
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
            CommonMethods.clearLeadStatusMap(activity)
            leadsStatusMap[filterType] = R.id.llFilterHot
            val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
            // Example: after clearLeadsFilter the count is empty, so one status call stores "1"
            // and a second stores "11". The string's length equals the number of status calls
            // since the last clear.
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

    /**
     * Resets both field keys to empty strings. lead_status_count and the status map are reset
     * together, and only when the count is non-empty. Every status call in setLeadFilterValues
     * writes both, which keeps them in step.
     */
    private fun clearLeadsFilter() {
        CommonMethods.setvalueAgainstKey(activity, "field_category", "")
        CommonMethods.setvalueAgainstKey(activity, "field_category_value", "")
        val count = CommonMethods.getstringvaluefromkey(activity, "lead_status_count")
        if(count.isNotEmpty()){
            CommonMethods.setvalueAgainstKey(activity, "lead_status_count", "")
            CommonMethods.clearLeadStatusMap(activity)
        }
    }

    /**
     * Calls SpinnerManager.hideSpinner with the current context on every resume.
     */
    override fun onResume() {
        super.onResume()
        SpinnerManager.hideSpinner(context)
    }
}
