package solrarex.rdrform.ui

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.AppConstants
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import solrarex.dashboard.model.CountResponse
import solrarex.dashboard.view_model.CountViewModel
import solrarex.ui.RDMLeadsListingFragment
import solrarex.ui.RDMSalesListFragmentNew

/**
 * Dashboard tab for web leads, walk-in leads and sales. Each count label opens a listing screen
 * with preset filters, and the counts come from CountViewModel.
 */
class RDMSalesAndLeadsFragment: Fragment() {
    /**
     * Must hold the inflated layout before initViews runs, or the first findViewById throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vi: View

    // Wires up the tab buttons, the calendar icons, the count labels and the observer of the count data.
    private fun initViews(){

        // Runs once at setup and again before every leads listing opens below. The sales listings
        // never call it, so any leads filter state is left as is when a sales screen opens.
        clearLeadsFilter()
        vi.findViewById<Button>(R.id.btnWebLeads).setOnClickListener() {
            // Only one of the three detail sections is visible at a time. Each tab handler sets
            // all three, so switching tabs never leaves two sections showing.
            vi.findViewById<View>(R.id.web_leads_details).visibility = View.VISIBLE
            vi.findViewById<View>(R.id.walkin_leads_details).visibility = View.GONE
            vi.findViewById<View>(R.id.sales_leads_details).visibility = View.GONE
            // The web tab scrolls the tab strip back to its left end. The walk-in and sales tabs
            // call autoSmoothScrollToRight instead.
            vi.findViewById<HorizontalScrollView>(R.id.leadsHorizontalView).fullScroll(View.FOCUS_LEFT)
            // Every tab click restyles all three buttons: white text on rounded_event_blue_bg for
            // the chosen one, black on rounded_bg_for_btn_not_selected for the rest. Leaving one
            // out would keep an old highlight.
            vi.findViewById<Button>(R.id.btnWebLeads).setTextColor(Color.WHITE)
            vi.findViewById<Button>(R.id.btnWebLeads).background = resources.getDrawable(R.drawable.rounded_event_blue_bg)
            vi.findViewById<Button>(R.id.btnWalkinLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnWalkinLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            vi.findViewById<Button>(R.id.btnSalesLeads).setTextColor(Color.BLACK)
            vi.findViewById<Button>(R.id.btnSalesLeads).background = resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected)
            // Switching to this tab fires three separate count requests, one per section of the
            // web leads panel. Results arrive through the observer set up at the end.
            callWebLeads1()
            callWebLeadsFollowUpToday()
            callWebLeadsFollowUp()

        }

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
            // Same pattern as the web tab: three count requests for the walk-in panel, fired on
            // every click, even when this tab is already selected.
            callWalkInLeads()
            callWalkInLeadsFollowUpToday()
            callWalkInLeadsFollowUp()
        }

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

            // The sales tab requests totals plus the warranty-type and warranty-revenue figures
            // shown in its section.
            callSalesLeads1()
            callSalesLeadsWarrantyType()
            callSalesLeadsWarrantyRevenue()
        }

        // Each calendar icon gets its own listener holding this fragment, so the listener can act
        // on this screen's views and data.
        vi.findViewById<ImageView>(R.id.ivCalendarWebLeads).setOnClickListener(CalendarWebLeadsListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendarWebLeadsPending).setOnClickListener(CalendarWebLeadsPendingListener(this))
        vi.findViewById<ImageView>(R.id.ivWalkInCalendar).setOnClickListener(WalkInCalendarListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendarWalkinPending).setOnClickListener(CalendarWalkinPendingListener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar1SalesLeads).setOnClickListener(CalendarSalesLeads1Listener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar2SalesLeads).setOnClickListener(CalendarSalesLeads2Listener(this))
        vi.findViewById<ImageView>(R.id.ivCalendar3SalesLeads).setOnClickListener(CalendarSalesLeads3Listener(this))

        vi.findViewById<RobotoMedium>(R.id.tvTotalWebLeads).setOnClickListener() {
            clearLeadsFilter()
            // Argument layout shared by every leads listing here. The first two lists carry
            // web-lead filters, then a string tag, then the walk-in where-in and where lists, then
            // "all" or "followup", then the lead source constant. Web listings fill the first two
            // lists and pass empty walk-in lists, and walk-in listings do the reverse.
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


        // Despite the web label, this opens walk-in filters with PRIVATE_LEADS, tagged
        // "web_leads_closed".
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

        // Same "total_follow_up" key as the walk-in follow-up label further down, but read through
        // getFollowUpPending for web leads.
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

        // Same filters as tvWebWalkinLeads, but with an empty tag instead of "web_leads_closed".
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

        // Sales listings take the token and code from this fragment. All of them share the
        // "bottom_warranty_sales" where-in list and differ only in the label and the where-list
        // key.
        vi.findViewById<RobotoMedium>(R.id.tvTotalSales).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.getToken(),
                    this.getCode(),
                    "total_sales",
                    getWhereList("total_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // Found as a plain TextView, unlike the RobotoMedium labels around it, so any widget type
        // with that id works here.
        vi.findViewById<TextView>(R.id.tvTotalWarranty).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.getToken(),
                    this.getCode(),
                    "warranty",
                    getWhereList("total_warranty_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvNonWarrantySales).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.getToken(),
                    this.getCode(),
                    "non-warranty",
                    getWhereList("non_warranty_sales"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // Same arguments as the tvTotalWebLeads handler, so both labels open the same listing.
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

        // getFollowUpPending is reused for several buckets, selected by key: "follow_up_future",
        // "follow_up", "hot", "warm", "walk_in", "test_driven", "cold". A key it does not know is
        // handled inside that method, not here.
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

        // The only leads listing that fills both web-lead lists: getNewOrOpen for the first and
        // getWebleadsWhereIn for the second.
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

        // The "today" variants use dedicated no-argument getters instead of a key passed to
        // getFollowUpPending.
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

        // Uses getWalkInTargetWhere instead of getWalkInWhere. Every other walk-in label goes
        // through getWalkInWhere with a key.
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

        // The walk-in buckets pair keys: "x_pending_today" in this block and "x_pending" further
        // down, each with "followup" mode and PRIVATE_LEADS.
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

        // Both OMS sales labels open under the "total_sales" label. Only the where-list key
        // changes: "sold_date" here, "retail" below.
        vi.findViewById<RobotoMedium>(R.id.tvSalesOMS).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.getToken(),
                    this.getCode(),
                    "total_sales",
                    getWhereList("sold_date"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        vi.findViewById<RobotoMedium>(R.id.tvRetailOMS).setOnClickListener() {
            val salesListingFrag =
                RDMSalesListFragmentNew(
                    this.getToken(),
                    this.getCode(),
                    "total_sales",
                    getWhereList("retail"),
                    getWhereInList("bottom_warranty_sales")
                )
            loadFragment(salesListingFrag)
        }

        // These three listeners are passed without a constructor call or this, unlike the calendar
        // listeners, so they get no reference to this fragment from here.
        vi.findViewById<RobotoMedium>(R.id.tvConversionThroughOMS).setOnClickListener(ConversionThroughOmsListener)
        vi.findViewById<RobotoMedium>(R.id.tvConversionOutOfCREOMS).setOnClickListener(ConversionOutOfCreOmsListener)
        vi.findViewById<RobotoMedium>(R.id.tvWarrantyRevenueOMS).setOnClickListener(WarrantyRevenueOmsListener)

        // NewInstanceFactory.create builds a new CountViewModel directly, outside any
        // ViewModelStore. It is not shared with other fragments and does not survive recreation,
        // so counts are fetched again after a rotation.
        val model = ViewModelProvider.NewInstanceFactory().create(CountViewModel::class.java)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never touch a
        // dead layout. initViews must run only while the view exists, or reading
        // viewLifecycleOwner throws.
        model.getCountData().observe(viewLifecycleOwner, object : Observer<CountResponse> {
            override fun onChanged(dataReceived: CountResponse) {
                loadCount(dataReceived)
            }
        })


    }
}
