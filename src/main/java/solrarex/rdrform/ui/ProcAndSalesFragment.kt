/*
 * Shows a two-tab dashboard of procurement and stock figures, each figure being a pair taken from
 * the oms and rdr fields of ProcureItem rows returned by a web service. onCreateView starts a
 * token request and inflates the layout; once the token arrives the procurement tab is selected,
 * which fetches the CPT, IEP and Self sections, while the stocks tab fetches the store-stock and
 * booked-stock sections. The token, code and one date-range pair per section are shared fields
 * that every fetch reads, and each section's calendar icon replaces only that section's range and
 * refetches only that section. Tapping a stock figure opens RDMStocksListFragment with filter
 * lists built by getWhereList and getWhereInList.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.SalesStocks.Instances.SalesCalendarFilterDialog
import com.telvotia.mfc_dealer.SalesStocks.SalesInterface.SalesFilterSelected
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import solrarex.dashboard.model.CountResponse
import solrarex.dashboard.view_model.CountViewModel
import solrarex.model.procurement.ProcureItem
import solrarex.model.procurement.ProcurementRequest
import solrarex.model.procurement.ProcurementResponse
import solrarex.model.stock.RDMStocksRequest
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase
import solrarex.ui.RDMStocksListFragment
import solrarex.util.NavigationUtility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All state lives in plain fields rather than in the saved-instance bundle, so the dates and the
 * token are rebuilt each time the view is created: initViews resets the ranges and onCreateView
 * requests a fresh token.
 */
class ProcAndSalesFragment : Fragment() {

    /**
     * Root of the inflated layout. It is assigned in onCreateView before initViews runs, and
     * initViews reads it directly. Later callbacks and helpers look views up through requireView()
     * instead.
     */
    lateinit var vi: View
    /**
     * Filled from the newInstance arguments in onCreate; they stay null when the fragment is built
     * without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Sent as the code of every ProcurementRequest and as the only value of the dealer_code
     * WhereIn filter in getWhereInList. This class only reads it and never assigns it.
     */
    var code=""
    var  TAG: String? =javaClass.simpleName
    /**
     * Bearer token taken from the Auth response. It holds its empty initial value until
     * callGetToken's response is parsed, and every later request and every stock list screen reads
     * whatever value it holds at that moment.
     */
    var token=""
    /**
     * These initial values are overwritten by setDefaultDateToProcurement in initViews. That runs
     * synchronously in onCreateView, before any request can be sent, so the values never reach a
     * fetch.
     */
    var cptFromDate="2020-11-10"
    var cptToDate="2020-11-13"
    var iepFromDate="2020-11-10"
    var iepToDate="2020-11-13"
    var selfFromDate="2020-11-10"
    var selfToDate="2020-11-13"
    /**
     * The stock ranges start empty and are filled by setDefaultDateToStocks in initViews. Every
     * range is a yyyy-MM-dd string, either from that formatter or as handed back by
     * SalesCalendarFilterDialog.
     */
    var bookedStockFromDate=""
    var bookedStockToDate=""
    var storeStockFromDate=""
    var storeStockToDate=""

    /**
     * Takes the current instant and moves its day of month to the calendar's minimum, which is 1,
     * keeping the time of day. Callers format the result as yyyy-MM-dd, which drops the time. For
     * example, on day 17 of a month the result formats as day 01 of that same month.
     */
    private fun getFirstDateOfCurrentMonth(): Date {
        val firstDateOfCurrentMonth: Date
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        firstDateOfCurrentMonth = calendar.time
        return firstDateOfCurrentMonth
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() is reached only after this null check, so a fragment created without
        // arguments does not throw here.
        if (arguments != null) {
            param1 = requireArguments().getString("param1")
            param2 = requireArguments().getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // The token request starts before the layout is inflated. Retrofit delivers its callback
        // on the main thread after this method has returned, so the callProcurement call made in
        // that callback finds vi and the view hierarchy already in place.
        callGetToken()
        vi=inflater.inflate(R.layout.fragment_proc_and_stocks, container, false)
        // Must follow the inflate, since initViews reads vi directly.
        initViews()
        return vi
    }

    private fun initViews() {
        // The defaults are applied before any listener is wired, so every section range runs from
        // the first of the current month through today before the first fetch, which callGetToken
        // triggers.
        setDefaultDateToProcurement()
        setDefaultDateToStocks()
        // Switching tabs resets that tab's ranges to the defaults, discarding any range picked in
        // a calendar dialog. It then refetches every section on the tab and updates the button
        // highlighting and section visibility.
        vi.findViewById<Button>(R.id.btnProcurement).setOnClickListener {
            setDefaultDateToProcurement()
            callProcurement()
        }
        vi.findViewById<Button>(R.id.btnStocks).setOnClickListener {
            setDefaultDateToStocks()
            callStocks()
        }
        // Each calendar icon opens the same dialog in CustomPostDate mode. The chosen start and
        // end strings replace only this section's pair of fields, and only this section is
        // refetched. Button highlighting and the other sections' ranges are left as they are.
        vi.findViewById<ImageView>(R.id.ivCPTCalendar).setOnClickListener {
            val calendarFilterDialog =
                SalesCalendarFilterDialog(
                    activity,
                    "CustomPostDate",
                    object : SalesFilterSelected {
                        override fun onSalesFilterSelection(
                            startDateString: String,
                            endDateString: String,
                            extra: String?
                        ) {
                            cptFromDate = startDateString
                            cptToDate = endDateString
                            callCPT()
                        }
                    })
            calendarFilterDialog.setCancelable(false)
            calendarFilterDialog.show()
        }
        vi.findViewById<ImageView>(R.id.ivIEPCalendar).setOnClickListener {
            val calendarFilterDialog =
                SalesCalendarFilterDialog(
                    activity,
                    "CustomPostDate",
                    object : SalesFilterSelected {
                        override fun onSalesFilterSelection(
                            startDateString: String,
                            endDateString: String,
                            extra: String?
                        ) {
                            iepFromDate = startDateString
                            iepToDate = endDateString
                            callIEP()
                        }
                    })
            calendarFilterDialog.setCancelable(false)
            calendarFilterDialog.show()
        }
        vi.findViewById<ImageView>(R.id.ivSelfCalendar).setOnClickListener {
            val calendarFilterDialog =
                SalesCalendarFilterDialog(
                    activity,
                    "CustomPostDate",
                    object : SalesFilterSelected {
                        override fun onSalesFilterSelection(
                            startDateString: String,
                            endDateString: String,
                            extra: String?
                        ) {
                            selfFromDate = startDateString
                            selfToDate = endDateString
                            callSELF()
                        }
                    })
            calendarFilterDialog.setCancelable(false)
            calendarFilterDialog.show()
        }
        // The range picked here goes only to the store-stock request; booked stock keeps its own
        // separate pair of fields.
        vi.findViewById<ImageView>(R.id.ivCalendarStoreStock).setOnClickListener {
            val calendarFilterDialog =
                SalesCalendarFilterDialog(
                    activity,
                    "CustomPostDate",
                    object : SalesFilterSelected {
                        override fun onSalesFilterSelection(
                            startDateString: String,
                            endDateString: String,
                            extra: String?
                        ) {
                            storeStockFromDate = startDateString
                            storeStockToDate = endDateString
                            callStoreStocks()
                        }
                    })
            calendarFilterDialog.setCancelable(false)
            calendarFilterDialog.show()
        }
        vi.findViewById<ImageView>(R.id.ivCalendarBookedStock).setOnClickListener {
            val calendarFilterDialog =
                SalesCalendarFilterDialog(
                    activity,
                    "CustomPostDate",
                    object : SalesFilterSelected {
                        override fun onSalesFilterSelection(
                            startDateString: String,
                            endDateString: String,
                            extra: String?
                        ) {
                            bookedStockFromDate = startDateString
                            bookedStockToDate = endDateString
                            callBookedStocks()
                        }
                    })
            calendarFilterDialog.setCancelable(false)
            calendarFilterDialog.show()
        }
        // Every stock figure opens a stock list carrying the current token and code, a list of
        // Where conditions from getWhereList and a list of WhereIn filters from getWhereInList.
        // The WhereIn list always begins with the dealer_code filter. The last constructor
        // argument is empty here and is non-empty only for the two certified lists and the booked
        // list.
        vi.findViewById<RobotoMedium>(R.id.tvStoreStockOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("commercial_vehicle"),
                    getWhereInList("stock_source"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvPaidUpStockOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("commercial_vehicle"),
                    getWhereInList("paidup"),
                    "",""
                )
            )
        }
        // Pairs the private_vehicle = true condition with a stock_source filter that holds the
        // single value p&s.
        vi.findViewById<RobotoMedium>(R.id.tvParkAndSellStockOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("private_vehicle"),
                    getWhereInList("parkAndSell"),
                    "",""
                )
            )
        }
        // certified_private yields two conditions, is_certified = true and commercial_vehicle =
        // false, and the "certified" argument is passed through to the list screen.
        vi.findViewById<RobotoMedium>(R.id.tvStockCertifiedOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("certified_private"),
                    getWhereInList("stock_source"),
                    "","certified"
                )
            )
        }
        // The result is commercial_vehicle = false, combined with a photo_count WhereIn filter
        // holding the string "0" and a stock_source filter holding two values.
        vi.findViewById<RobotoMedium>(R.id.tvStocksWithoutImageOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("commercial_vehicle"),
                    getWhereInList("withoutImage"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvStocksAbove30DaysOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("above30"),
                    getWhereInList("stock_source"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvStocksAbove60DaysOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("above60"),
                    getWhereInList("stock_source"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvStocksOnMFCWebsiteOMS).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("visibleOnMFC"),
                    getWhereInList("stock_source"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvBookingThroughOMSOMS).setOnClickListener {
        }

        // The empty key matches no branch in getWhereList, so the total list carries no Where
        // condition at all. It is narrowed only by the dealer_code and stock_source WhereIn
        // filters.
        vi.findViewById<RobotoMedium>(R.id.tvTotalStocks).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList(""),
                    getWhereInList("stock_source"),
                    "",""
                )
            )
        }
        vi.findViewById<RobotoMedium>(R.id.tvTotalCertifiedStocks).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("certified"),
                    getWhereInList("stock_source"),
                    "","certified"
                )
            )
        }
        // is_booked adds book_date >= the first day of the current month, and that bound is
        // computed at tap time. is_sold supplies an is_sold filter that accepts both "1" and "0",
        // followed by a stock_source filter.
        vi.findViewById<RobotoMedium>(R.id.tvTotalBookedStocks).setOnClickListener {
            loadFragment(
                RDMStocksListFragment(
                    token,
                    code,
                    getWhereList("is_booked"),
                    getWhereInList("is_sold"),
                    "","bookstock"
                )
            )
        }

        // NewInstanceFactory.create constructs a new CountViewModel on every call instead of
        // fetching one from a ViewModelStore, so each view creation gets its own instance.
        // Observing with viewLifecycleOwner delivers updates only while the view is active and
        // removes the observer when the view is destroyed. That keeps loadCount's requireView()
        // calls inside the view's lifetime.
        val countViewModel: CountViewModel =
            ViewModelProvider.NewInstanceFactory().create(
                CountViewModel::class.java
            )
        countViewModel.countData.observe(
            viewLifecycleOwner,
            Observer<CountResponse> { loadCount(it) })
    }

    override fun onResume() {
        super.onResume()
        // Hides any spinner still showing whenever the fragment resumes, independently of the
        // request callbacks that hide it.
        SpinnerManager.hideSpinner(context)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ProcAndSalesFragment.
         */
        @JvmStatic fun newInstance(param1: String, param2: String) =
                ProcAndSalesFragment().apply {
                    // These keys must match the ones read in onCreate, or param1 and param2 stay
                    // null.
                    arguments = Bundle().apply {
                        putString("param1", param1)
                        putString("param2", param2)
                    }
                }
    }
    /**
     * Returns the first day of d1's month as yyyy-MM-dd, built from a Calendar set to d1 with its
     * day of month forced to 1. For example, a date on day 23 of a month yields day 01 of that
     * month. Locale.US keeps the digits ASCII whatever the device locale is.
     */
    fun getFirstDay(d1: Date?): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var cal_month_st = ""
        try {
            val cal = Calendar.getInstance()
            // Setting a null d1 throws here. The catch prints the stack trace and the method
            // returns its initial value instead of a date.
            cal.time = d1
            cal[Calendar.DAY_OF_MONTH] = 1
            cal_month_st = formatter.format(cal.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cal_month_st
    }
    /**
     * Maps a list key to Where conditions, each holding a column, an operator and a value as
     * strings. Each known key adds one or two conditions, and an unknown or empty key returns an
     * empty list. For example, "above60" yields stock_age >= "60" followed by commercial_vehicle =
     * "false".
     */
    private fun getWhereList(s: String): ArrayList<RDMStocksRequest.Where> {
        val whereArrayList = ArrayList<RDMStocksRequest.Where>()
        when (s) {
            "private_vehicle" -> {
                val where = RDMStocksRequest.Where()
                where.column = "private_vehicle"
                where.operator = "="
                where.value = "true"
                whereArrayList.add(where)
            }
            "certified" -> {
                val where = RDMStocksRequest.Where()
                where.column = "is_certified"
                where.operator = "="
                where.value = "true"
                whereArrayList.add(where)
            }
            "above30" -> {
                // The var is pointed at a fresh Where before the second condition is filled in.
                // Reusing the first object would overwrite the condition already added, because
                // the list holds references to the objects.
                var where = RDMStocksRequest.Where()
                where.column = "stock_age"
                where.operator = ">="
                where.value = "30"
                whereArrayList.add(where)
                where = RDMStocksRequest.Where()
                where.column = "commercial_vehicle"
                where.operator = "="
                where.value = "false"
                whereArrayList.add(where)
            }
            "above60" -> {
                var where = RDMStocksRequest.Where()
                where.column = "stock_age"
                where.operator = ">="
                where.value = "60"
                whereArrayList.add(where)
                where = RDMStocksRequest.Where()
                where.column = "commercial_vehicle"
                where.operator = "="
                where.value = "false"
                whereArrayList.add(where)
            }
            "is_booked" -> {
                var where = RDMStocksRequest.Where()
                where.column = "is_booked"
                where.operator = "="
                where.value = "true"
                whereArrayList.add(where)
                where = RDMStocksRequest.Where()
                where.column = "book_date"
                where.operator = ">="
                where.value = getFirstDay(Date())
                whereArrayList.add(where)
            }
            "visibleOnMFC" -> {
                var where = RDMStocksRequest.Where()
                where.column = "photo_count"
                where.operator = ">"
                where.value = "0"
                whereArrayList.add(where)
                where = RDMStocksRequest.Where()
                where.column = "commercial_vehicle"
                where.operator = "="
                where.value = "false"
                whereArrayList.add(where)
            }
            "certified_private" -> {
                var where = RDMStocksRequest.Where()
                where.column = "is_certified"
                where.operator = "="
                where.value = "true"
                whereArrayList.add(where)
                where = RDMStocksRequest.Where()
                where.column = "commercial_vehicle"
                where.operator = "="
                where.value = "false"
                whereArrayList.add(where)
            }
            "commercial_vehicle" -> {
                val where = RDMStocksRequest.Where()
                where.column = "commercial_vehicle"
                where.operator = "="
                where.value = "false"
                whereArrayList.add(where)
            }
        }
        return whereArrayList
    }
    /**
     * Always begins with a dealer_code filter whose only value is code, then appends the filters
     * for the key. An unknown key returns just that first entry. For example, "withoutImage" gives
     * three entries: dealer_code, photo_count with the single value "0", and stock_source with two
     * values.
     */
    private fun getWhereInList(s: String): ArrayList<RDMStocksRequest.WhereIn> {
        val whereInArrayList = ArrayList<RDMStocksRequest.WhereIn>()
        var whereIn = RDMStocksRequest.WhereIn()
        whereIn.column = "dealer_code"
        whereIn.values = arrayOf(code)
        whereInArrayList.add(whereIn)
        when (s) {
            "paidup" -> {
                // Each appended filter is a new WhereIn object for the same reason as in
                // getWhereList: the list keeps references, so reusing one object would change
                // entries already added.
                whereIn = RDMStocksRequest.WhereIn()
                whereIn.column = "stock_source"
                whereIn.values = arrayOf("mfc")
                whereInArrayList.add(whereIn)
            }
            "withoutImage" -> {
                    whereIn = RDMStocksRequest.WhereIn()
                    whereIn.column = "photo_count"
                    whereIn.values = arrayOf("0")
                    whereInArrayList.add(whereIn)


                    whereIn = RDMStocksRequest.WhereIn()
                    whereIn.column = "stock_source"
                    whereIn.values = arrayOf("mfc","p&s")
                    whereInArrayList.add(whereIn)
            }
            "is_sold" -> {
                whereIn = RDMStocksRequest.WhereIn()
                whereIn.column = "is_sold"
                whereIn.values = arrayOf("1","0")
                whereInArrayList.add(whereIn)

                whereIn = RDMStocksRequest.WhereIn()
                whereIn.column = "stock_source"
                whereIn.values = arrayOf("mfc","p&s")
                whereInArrayList.add(whereIn)

            }
            "stock_source" -> {
                whereIn = RDMStocksRequest.WhereIn()
                whereIn.column = "stock_source"
                whereIn.values = arrayOf("mfc","p&s")
                whereInArrayList.add(whereIn)
            }
            "parkAndSell" -> {
                whereIn = RDMStocksRequest.WhereIn()
                whereIn.column = "stock_source"
                whereIn.values = arrayOf("p&s")
                whereInArrayList.add(whereIn)
            }

        }
        return whereInArrayList
    }
    /**
     * Writes the three counts into the labels that also serve as the total-list click targets, so
     * only their text changes and their listeners stay in place. requireView() throws without a
     * view, but the view-lifecycle observer only delivers here while the view exists.
     */
    private fun loadCount(countResponse: CountResponse) {
        Log.i(TAG, "loadCount: "+countResponse.totalPrivateLeadsCount)
        val tvTotalStocks: RobotoMedium =requireView().findViewById(R.id.tvTotalStocks)
        tvTotalStocks.text = "Total Stocks ("+countResponse.totalStocksCount.toString()+")"

        val tvTotalCertifiedStocks: RobotoMedium =requireView().findViewById(R.id.tvTotalCertifiedStocks)
        tvTotalCertifiedStocks.text = "Certified Stocks("+countResponse.certifiedStocksCount + ")"

        val tvTotalBookedStocks: RobotoMedium =requireView().findViewById(R.id.tvTotalBookedStocks)
        tvTotalBookedStocks.text = "Booked Stocks("+countResponse.bookedStocksCount + ")"

    }
    private fun loadFragment(fragment: Fragment) {

        // A freshly constructed fragment has no tag until it is added, so fragment.tag is null at
        // this point and that null is what gets passed along.
        NavigationUtility.addFragment(fragment, activity, fragment.tag)
    }
    /**
     * Selects the procurement tab. It highlights the procurement button, dims the stocks button,
     * shows the three procurement sections and their two borders, and hides the two stock
     * sections. It then starts three independent requests. Each request shows and hides the
     * spinner on its own, and each one updates only its own section's labels.
     */
    private fun callProcurement() {

        requireView().findViewById<Button>(R.id.btnProcurement).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        requireView().findViewById<Button>(R.id.btnProcurement)
            .setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_event_blue_bg))

        requireView().findViewById<Button>(R.id.btnStocks).setTextColor(resources.getColor(R.color.edit_text_light_black_color))
        requireView().findViewById<Button>(R.id.btnStocks)
            .setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected))


        requireView().findViewById<LinearLayout>(R.id.layoutCPT).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutIEP).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutSELF).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.border1).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.border2).visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.layoutStoreStocks).visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutBookedStocks).visibility = View.GONE
        callCPT()
        callIEP()
        callSELF()
    }

    /**
     * Sends code and the CPT range to PandSDashboard/GetCPT with the bearer header. The untyped
     * body is turned back into JSON by Gson and parsed as ProcurementResponse. A null body, a
     * parse error or a missing view raises inside the try and is only logged, leaving the labels
     * as they were.
     */
    fun callCPT() {

        val procurementRequest = ProcurementRequest()
        procurementRequest.code = code
        procurementRequest.fromDate = cptFromDate
        procurementRequest.toDate = cptToDate
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(procurementRequest, "PandSDashboard/GetCPT", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                        val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+rdrTokenResponse.data.size)
                        parseCPTData(rdrTokenResponse.data)

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                // A network failure only hides the spinner; the labels keep their previous values
                // and nothing is logged or shown.
                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)

                }


            })
    }
    /**
     * Follows the same flow as callCPT but uses the IEP range and the GetIEP path, and hands the
     * rows to parseIEPData.
     */
    fun callIEP() {

        val procurementRequest = ProcurementRequest()
        procurementRequest.code = code
        procurementRequest.fromDate = iepFromDate
        procurementRequest.toDate = iepToDate
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(procurementRequest, "PandSDashboard/GetIEP", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                        val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+rdrTokenResponse.data.size)
                        parseIEPData(rdrTokenResponse.data)

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)

                }


            })
    }
    /**
     * Follows the same flow as callCPT but uses the Self range and the GetSelf path, and hands the
     * rows to parseSelfData.
     */
    fun callSELF() {

        val procurementRequest = ProcurementRequest()
        procurementRequest.code = code
        procurementRequest.fromDate = selfFromDate
        procurementRequest.toDate = selfToDate
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(procurementRequest, "PandSDashboard/GetSelf", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                        val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+rdrTokenResponse.data.size)
                        parseSelfData(rdrTokenResponse.data)

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)

                }


            })
    }
    private fun parseSelfData(dataList: ArrayList<ProcureItem>) {
        try {
            // A first row whose oms, rdr, particulars and target are all "NA" means no data, and
            // the labels are left untouched. An empty list throws at get(0) and is logged by the
            // catch.
            if(dataList.get(0).oms=="NA"&&dataList.get(0).rdr=="NA"&&dataList.get(0).particulars=="NA"&&dataList.get(0).target=="NA")
                return
            // Unlike the positional parsers, rows are matched by particulars, ignoring case, so
            // their order does not matter. Rows with other particulars are ignored, and a label
            // whose row is missing keeps its previous text.
            for (data in dataList) {

                if (data.particulars.equals("SelfProcurement", ignoreCase = true)) {
                    requireView().findViewById<RobotoMedium>(R.id.tvSelfProcurementOMS).setText(data.oms)
                    requireView().findViewById<RobotoMedium>(R.id.tvSelfProcurementRDR).setText(data.rdr)

                }
                if (data.particulars.equals("TotalProcurement", ignoreCase = true)) {
                    requireView().findViewById<RobotoMedium>(R.id.tvTotalProcurementOMS).setText(data.oms)
                    requireView().findViewById<RobotoMedium>(R.id.tvTotalProcurementRDR).setText(data.rdr)

                }
                if (data.particulars.equals("ProcurementthroughAMsupport", ignoreCase = true)) {
                    requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughAMSupportOMS).setText(data.oms)
                    requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughAMSupportRDR).setText(data.rdr)

                }


            }

        }catch (e: Exception) {
            Log.e(TAG, "parseSelfData: " + e.message)
        }
    }

    /**
     * Selects the stocks tab as the mirror image of callProcurement. It swaps the button styles,
     * hides the procurement sections and borders, shows the two stock sections, and then fetches
     * store stock followed by booked stock.
     */
    private fun callStocks() {

        requireView().findViewById<Button>(R.id.btnProcurement).setTextColor(resources.getColor(R.color.edit_text_light_black_color))
        requireView().findViewById<Button>(R.id.btnProcurement)
            .setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_bg_for_btn_not_selected))
        requireView().findViewById<Button>(R.id.btnStocks).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        requireView().findViewById<Button>(R.id.btnStocks)
            .setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_event_blue_bg))

        requireView().findViewById<LinearLayout>(R.id.layoutCPT).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutIEP).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layoutSELF).visibility = View.GONE
        requireView().findViewById<View>(R.id.border1).visibility = View.GONE
        requireView().findViewById<View>(R.id.border2).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.layoutStoreStocks).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutBookedStocks).visibility = View.VISIBLE
        callStoreStocks()
        callBookedStocks()
    }
    /**
     * Follows the same flow as callCPT but uses the booked-stock range and the GetBookedStock
     * path, and hands the rows to parseBookedStocks.
     */
    fun callBookedStocks() {

        val procurementRequest = ProcurementRequest()
        procurementRequest.code = code
        procurementRequest.fromDate = bookedStockFromDate
        procurementRequest.toDate = bookedStockToDate
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(procurementRequest, "PandSDashboard/GetBookedStock", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                        val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+rdrTokenResponse.data.size)
                        parseBookedStocks(rdrTokenResponse.data)

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)

                }


            })
    }
    private fun parseBookedStocks(dataList: ArrayList<ProcureItem>) {
        try {
            // Only the second row, at index 1, is used, and the "NA" check applies to that row. A
            // list with fewer than two rows throws here, and the error is logged with no label
            // changed.
            if(dataList.get(1).oms=="NA"&&dataList.get(1).rdr=="NA"&&dataList.get(1).particulars=="NA"&&dataList.get(1).target=="NA")
                return
            val oms = dataList.get(1).oms
            val rdr = dataList.get(1).rdr


            // When the value contains a dot, only the part before the first dot is shown. For
            // example, "3.0" shows "3" and "12" shows "12".
            if (oms.contains('.')){
                val omsArray=oms.split(".")
                requireView().findViewById<RobotoMedium>(R.id.tvBookingThroughOMSOMS).setText(omsArray.get(0))
            }else{
                requireView().findViewById<RobotoMedium>(R.id.tvBookingThroughOMSOMS).setText(oms)

            }
            if (rdr.contains('.')){
                val omsArray=rdr.split(".")
                requireView().findViewById<RobotoMedium>(R.id.tvBookingThroughOMSRDR).setText(omsArray.get(0))
            }else{
                requireView().findViewById<RobotoMedium>(R.id.tvBookingThroughOMSRDR).setText(rdr)

            }

        }catch (e: Exception) {
            Log.e(TAG, "parseBookedStocks: "+ e.message)
        }
    }

    /**
     * Follows the same flow as callCPT but uses the store-stock range and the GetStoreStock path,
     * and hands the rows to parseStoreStocks.
     */
    fun callStoreStocks() {

        val procurementRequest = ProcurementRequest()
        procurementRequest.code = code
        procurementRequest.fromDate = storeStockFromDate
        procurementRequest.toDate = storeStockToDate
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(procurementRequest, "PandSDashboard/GetStoreStock", "Bearer $token")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                        val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, ProcurementResponse::class.java)
                        Log.i(TAG, "onResponse: "+rdrTokenResponse.data.size)
                        parseStoreStocks(rdrTokenResponse.data)

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)

                }


            })
    }

    private fun parseStoreStocks(dataList: ArrayList<ProcureItem>) {
        try {
            // The "NA" check looks at row 0 only. After it, rows 0 to 7 are read by position and
            // fill the eight figure pairs in layout order: store, paid-up, park-and-sell,
            // certified, without image, above 30 days, above 60 days and website. If the list is
            // shorter, the pairs before the first missing index are written, then get throws and
            // the error is logged.
            if(dataList.get(0).oms=="NA"&&dataList.get(0).rdr=="NA"&&dataList.get(0).particulars=="NA"&&dataList.get(0).target=="NA")
                return
            requireView().findViewById<RobotoMedium>(R.id.tvStoreStockOMS).setText(dataList.get(0).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStoreStockRDR).setText(dataList.get(0).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvPaidUpStockOMS).setText(dataList.get(1).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvPaidUpStockRDR).setText(dataList.get(1).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvParkAndSellStockOMS).setText(dataList.get(2).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvParkAndSellStockRDR).setText(dataList.get(2).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvStockCertifiedOMS).setText(dataList.get(3).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStockCertifiedRDR).setText(dataList.get(3).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksWithoutImageOMS).setText(dataList.get(4).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksWithoutImageRDR).setText(dataList.get(4).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksAbove30DaysOMS).setText(dataList.get(5).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksAbove30DaysRDR).setText(dataList.get(5).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksAbove60DaysOMS).setText(dataList.get(6).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksAbove60DaysRDR).setText(dataList.get(6).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksOnMFCWebsiteOMS).setText(dataList.get(7).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvStocksOnMFCWebsiteRDR).setText(dataList.get(7).rdr)

        }catch (e: Exception) {
            Log.e(TAG, "parseStoreStocks: "+ e.message)
        }
    }

    private  fun parseCPTData(dataList: ArrayList<ProcureItem>) {
        try {
            // Positional like parseStoreStocks: rows 0 to 5 fill the six CPT figure pairs, and a
            // shorter list fills pairs up to its last row before the error is caught. This catch
            // logs at info level, unlike the store and booked parsers.
            if(dataList.get(0).oms=="NA"&&dataList.get(0).rdr=="NA"&&dataList.get(0).particulars=="NA"&&dataList.get(0).target=="NA")
                return
            requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughCPTOMS).setText(dataList.get(0).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughCPTRDR).setText(dataList.get(0).rdr)

            requireView().findViewById<RobotoMedium>(R.id.tvNoOfActionsOMS).setText(dataList.get(1).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfActionsRDR).setText(dataList.get(1).rdr)

            requireView().findViewById<TextView>(R.id.tvVehicleNotAsperRequirementOMS).setText(dataList.get(2).oms)
            requireView().findViewById<TextView>(R.id.tvVehicleNotAsperRequirementRDR).setText(dataList.get(2).rdr)

            requireView().findViewById<RobotoMedium>(R.id.tvNoOfBidsOMS).setText(dataList.get(3).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfBidsRDR).setText(dataList.get(3).rdr)

            requireView().findViewById<TextView>(R.id.tvNoOfHighestBidsOMS).setText(dataList.get(4).oms)
            requireView().findViewById<TextView>(R.id.tvNoOfHighestBidsRDR).setText(dataList.get(4).rdr)

            requireView().findViewById<RobotoMedium>(R.id.tvNoOfVehiclesUnderNegotiationOMS).setText(dataList.get(5).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfVehiclesUnderNegotiationRDR).setText(dataList.get(5).rdr)

        }catch (e: Exception) {
            Log.i(TAG, "parseCPTData: "+ e.message)

        }

    }
    private fun parseIEPData(dataList: ArrayList<ProcureItem>) {
        try {
            // Uses the same six-row positional layout as parseCPTData, but writes to the
            // IEP-suffixed labels.
            if(dataList.get(0).oms=="NA"&&dataList.get(0).rdr=="NA"&&dataList.get(0).particulars=="NA"&&dataList.get(0).target=="NA")
                return

            requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughIEPOMS).setText(dataList.get(0).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvProcuredThroughIEPRDR).setText(dataList.get(0).rdr)

            requireView().findViewById<RobotoMedium>(R.id.tvNoOfActionsIEPOMS).setText(dataList.get(1).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfActionsIEPRDR).setText(dataList.get(1).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvVehicleNotAsperRequirementIEPOMS).setText(dataList.get(2).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvVehicleNotAsperRequirementIEPRDR).setText(dataList.get(2).rdr)

            requireView().findViewById<RobotoMedium>(R.id.tvNoOfBidsIEPOMS).setText(dataList.get(3).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfBidsIEPRDR).setText(dataList.get(3).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfHighestBidsIEPOMS).setText(dataList.get(4).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfHighestBidsIEPRDR).setText(dataList.get(4).rdr)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfVehiclesUnderNegotiationIEPOMS).setText(dataList.get(5).oms)
            requireView().findViewById<RobotoMedium>(R.id.tvNoOfVehiclesUnderNegotiationIEPRDR).setText(dataList.get(5).rdr)
        }catch (e: Exception) {
            Log.i(TAG, "parseIEPData: "+ e.message)

        }

    }
    /**
     * Requests a token from the Auth path with a default-constructed RDRTokenRequest and no bearer
     * header. On success it stores the token and calls callProcurement, which is the first data
     * load. If parsing fails, or the view is gone by the time callProcurement runs, the exception
     * is only logged and no section loads.
     */
    private fun callGetToken() {
        SpinnerManager.showSpinner(context)
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    SpinnerManager.hideSpinner(context)
                    try {
                       val json =Gson().toJson(response.body())
                        val rdrTokenResponse = Gson().fromJson(json, RDRTokenResponse::class.java)
                        // Must be assigned before callProcurement, because each of the three
                        // requests reads token when it builds its header.
                        token=rdrTokenResponse.token
                        Log.i(TAG, "onResponse: token received")

                        callProcurement()

                    } catch (e: Exception) {
                        Log.e(TAG, "onResponse: " + e.message)

                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {

                    SpinnerManager.hideSpinner(context)
                    Log.e(TAG, "onFailure: " + t.message)
                    // context is null once the fragment is detached, so in that case the toast is
                    // skipped and only the log entry remains.
                    context?.let {
                        Toast.makeText(it, "Unable to load dashboard. Please try again.", Toast.LENGTH_SHORT).show()
                    }

                }


            })
    }

    /**
     * Sets all three procurement ranges to run from the first of the current month through today.
     * For example, on day 17 each range covers days 01 to 17. monthStart is computed once, so all
     * three ranges share the same start.
     */
    fun setDefaultDateToProcurement() {
        val monthStart: Date = getFirstDateOfCurrentMonth()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        cptFromDate = formatter.format(monthStart)
        cptToDate = formatter.format(Date())

        iepFromDate = formatter.format(monthStart)
        iepToDate = formatter.format(Date())

        selfFromDate = formatter.format(monthStart)
        selfToDate = formatter.format(Date())
    }
    /**
     * Applies the same month-to-date rule to the booked-stock and store-stock ranges, using one
     * shared monthStart.
     */
    fun setDefaultDateToStocks() {
        val monthStart: Date = getFirstDateOfCurrentMonth()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        bookedStockFromDate = formatter.format(monthStart)
        bookedStockToDate = formatter.format(Date())

        storeStockFromDate = formatter.format(monthStart)
        storeStockToDate = formatter.format(Date())
    }
}
