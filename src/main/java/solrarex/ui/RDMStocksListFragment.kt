/*
 * Shows a dealer's stock list fetched from a remote endpoint and lets the user switch between
 * total stock, booked stock and certified or non-certified cars. The current filter is held in
 * filterWhereInList, filterWhereList and identifier; each button or checkbox handler replaces them
 * and then calls callRDMStocks, which posts them and hands the parsed items to loadToAdapter.
 * requestSeq tags every request so only the response to the newest one updates the list. initViews
 * must run after vi is inflated, because every handler reaches its views through vi.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.rdm_stocks_list_fragment.view.*

import solrarex.adapter.RDMStocksAdapter
import solrarex.model.stock.RDMStocksItem
import solrarex.model.stock.RDMStocksRequest
import solrarex.model.stock.RDMStocksRequest.Where
import solrarex.model.stock.RDMStocksRequest.WhereIn
import solrarex.model.stock.RDMStocksResponse
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * code is the value put in the dealer_code where-in condition by every filter builder; clickedItem
 * picks the initial highlight after the first fetch ("bookstock" or "certified").
 */
class RDMStocksListFragment(
    var token: String,
    var code: String,
    private var filterWhereList: ArrayList<Where>,
    private var filterWhereInList: ArrayList<WhereIn>,
    var identifier: String,
    var clickedItem: String
) : Fragment() {

    /**
     * Used as the log tag; it is the runtime class's simple name.
     */
    var TAG: String? = javaClass.simpleName
    lateinit var vi: View
    lateinit var stockData: ArrayList<RDMStocksItem>
    /**
     * Incremented for each request and compared in onResponse, so a response is applied only if no
     * newer request was sent after it.
     */
    private var requestSeq = 0

    /**
     * Android recreates fragments through the no-argument constructor, so after recreation every
     * constructor value is empty and the first fetch uses empty filter lists.
     */
    constructor() : this("", "", ArrayList(), ArrayList(), "", "")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView: ")
        // Inflated before initViews because vi is lateinit and every listener set up there reads
        // views from it.
        vi = inflater.inflate(R.layout.rdm_stocks_list_fragment, container, false)
        initViews()
        return vi
    }

    private fun initViews() {
        stockData = ArrayList()
        // Unchecking a checked box here fires its listener with false; with the other box also
        // unchecked, that listener calls performClick on this button, which runs this handler
        // again and sends a request. The outer call then continues and sends a second one, and
        // requestSeq makes only the second response count.
        vi.btnTotalStock.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                clearCheckBoxes()
                hideCheckBoxLayout(false)
                vi.btnTotalStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                vi.btnTotalStock.setBackgroundResource(R.drawable.rounded_bg_for_btn)
                vi.btnBookStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                vi.btnBookStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
                vi.btnLorem.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                vi.btnLorem.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
                identifier = ""
                // The "all" key gives dealer_code plus stock_source; the where list is emptied so
                // no is_certified or is_booked condition remains from earlier filters.
                filterWhereInList = getWhereInList("all")
                filterWhereList = ArrayList()
                callRDMStocks()

            }

        })

        // Booked stock hides the certified checkboxes and filters by is_sold over both values,
        // stock_source, and is_booked = true.
        vi.btnBookStock.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                clearCheckBoxes()
                hideCheckBoxLayout(true)
                highlightBookStockBtn()
                vi.btnLorem.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                vi.btnLorem.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
                filterWhereInList = getWhereInList("is_sold")
                filterWhereList = getWhereList("is_booked")
                identifier = "totalbook"
                callRDMStocks()
            }

        })


        // Only restyles the three buttons; it sends no request and leaves the filter lists as they
        // are.
        vi.btnLorem.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                vi.btnTotalStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                vi.btnTotalStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
                vi.btnBookStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
                vi.btnBookStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
                vi.btnLorem.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
                vi.btnLorem.setBackgroundResource(R.drawable.rounded_bg_for_btn)
            }

        })

        // Only writes a log line; no filter is applied.
        vi.ivStockFilter.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                Log.i(TAG, "initViews: ")
            }

        })

        // Checking this box unchecks the other one first. That fires the other listener with
        // false, but because this box is already checked, it does not fall back to total stock.
        // Unchecking this box while the other is also unchecked falls back to total stock.
        vi.cbCertifiedCar.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                clearButtons()
                if(isChecked){
                    vi.cbNonCertifiedCar.isChecked = false
                    filterWhereInList = getWhereInList("certified")
                    // Gives the single condition is_certified = "true", sent alongside dealer_code
                    // and stock_source from the "certified" where-in list.
                    filterWhereList = addCertifiedCond(true)

                    identifier = ""
                    callRDMStocks()

                }else{
                    if(!vi.cbNonCertifiedCar.isChecked) {
                        //default state is total stock
                        vi.btnTotalStock.performClick()
                    }
                }
            }
        })

        vi.cbNonCertifiedCar.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                clearButtons()
                if(isChecked){
                    vi.cbCertifiedCar.isChecked = false
                    // Non-certified uses only where-in conditions: is_certified over two values
                    // plus stock_source, with the where list cleared.
                    filterWhereInList = getWhereInList("non_certified")
                    filterWhereList = ArrayList()
                    identifier = ""
                    callRDMStocks()

                }else{
                    if(!vi.cbCertifiedCar.isChecked) {
                        vi.btnTotalStock.performClick()
                    }
                }
            }
        })


        // The first fetch uses the filters passed to the constructor. For "certified", setting the
        // checkbox below fires its listener and sends a second request before any callback runs,
        // so the first response is discarded by the requestSeq check.
        callRDMStocks()

        // "bookstock" only restyles and hides the checkboxes, so the list shown is still the one
        // requested with the constructor filters.
        if(clickedItem == "bookstock"){
            highlightBookStockBtn()
            hideCheckBoxLayout(true)

        }else if (clickedItem == "certified"){
            clearButtons()
            vi.cbCertifiedCar.isChecked = true
        }

    }

    /**
     * Leaves btnLorem untouched, so callers that need it deselected restyle it themselves.
     */
    private fun highlightBookStockBtn() {
        vi.btnTotalStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        vi.btnTotalStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
        vi.btnBookStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        vi.btnBookStock.setBackgroundResource(R.drawable.rounded_bg_for_btn)
    }

    /**
     * Always returns a one-element list with is_certified compared with "=" to "true" or "false";
     * the shown code calls it only with true.
     */
    private fun addCertifiedCond(isCertified:Boolean): ArrayList<Where> {
        var filterWhereList = ArrayList<Where>()
        val where = Where()
        if(isCertified){
            where.column = "is_certified"
            where.operator = "="
            where.value = "true"
            filterWhereList.add(where)
        }else{
            where.column = "is_certified"
            where.operator = "="
            where.value = "false"
            filterWhereList.add(where)
        }
        return filterWhereList
    }

    /**
     * key is not read; the result is always dealer_code, stock_source and is_sold, the same
     * conditions as getWhereInList("is_sold") but in a different order.
     */
    private fun bookStockWhereInList(key:String): ArrayList<WhereIn> {
        val list = ArrayList<WhereIn>()
        val whereIn1 = WhereIn()
        whereIn1.column = "dealer_code"
        whereIn1.values = arrayOf(code)

        val wherein5 = WhereIn()
        wherein5.column = "stock_source"
        wherein5.values = arrayOf("mfc", "p&s")


        val wherein6 = WhereIn()
        wherein6.column = "is_sold"
        wherein6.values = arrayOf("1","0")


        list.add(whereIn1)
        list.add(wherein5)
        list.add(wherein6)



        return list
    }

    /**
     * Gives the same two conditions as getWhereInList("all"), dealer_code then stock_source.
     */
    private fun totalStockWhereInList(): ArrayList<WhereIn> {
        val list = ArrayList<WhereIn>()
        val whereIn1 = WhereIn()
        whereIn1.column = "dealer_code"
        whereIn1.values = arrayOf(code)

        val wherein5 = WhereIn()
        wherein5.column = "stock_source"
        wherein5.values = arrayOf("mfc", "p&s")

        list.add(whereIn1)
        list.add(wherein5)
        return list
    }

    /**
     * GONE also removes the layout's space, so the list moves up while booked stock is shown.
     */
    private fun hideCheckBoxLayout(isHidden: Boolean){
        if(isHidden)
            vi.certifiedLayout.visibility = View.GONE
        else
            vi.certifiedLayout.visibility = View.VISIBLE
    }

    /**
     * Setting isChecked fires the checkbox listeners only when the state actually changes, so
     * boxes that are already unchecked trigger nothing.
     */
    private fun clearCheckBoxes() {
        vi.cbCertifiedCar.isChecked = false
        vi.cbNonCertifiedCar.isChecked = false
    }

    /**
     * Deselects only the total and booked buttons; btnLorem keeps its current style.
     */
    private fun clearButtons() {
        vi.btnTotalStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        vi.btnTotalStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
        vi.btnBookStock.setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        vi.btnBookStock.setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
    }

    /**
     * Keeps the year and month of occurredDate, sets the day to 1 and formats as yyyy-MM-dd, so
     * any day of a month yields that month's day 01. If formatting throws, the trace is printed
     * and the empty initial value is returned.
     */
    fun getFirstDay(occurredDate: Date): String {
        var firstdate:String?=""
        try {
            val calendar = Calendar.getInstance()
            calendar.time = occurredDate
            calendar[Calendar.DAY_OF_MONTH] = 1

            var outputFormatter = SimpleDateFormat("yyyy-MM-dd")
            var outputText: String = outputFormatter.format(calendar.time)
            firstdate = outputText

        }catch (ex : Exception){
            ex.printStackTrace()
        }

        return firstdate!!
    }

    /**
     * Maps a key to where conditions; a key matching no branch yields an empty list. Only
     * "is_booked" is compared ignoring case; every other key must match exactly.
     */
    private fun getWhereList(key: String): ArrayList<Where> {
        val list = ArrayList<Where>()

        if (key == "certified") {
            val where = Where()
            where.column = "is_certified"
            where.operator = "="
            where.value = "true"
            list.add(where)
        }
        else if (key == "non-certified") {
            val where = Where()
            where.column = "is_certified"
            where.operator = "!="
            where.value = "true"
            list.add(where)
        }else if (key == "above30") {
            val where = Where()
            where.column = "stock_age"
            where.operator = ">="
            where.value = "30"
            list.add(where)
        } else if (key == "above60") {
            val where = Where()
            where.column = "stock_age"
            where.operator = ">="
            where.value = "60"
            list.add(where)
        }
        else if(key == "visibleOnMFC"){
            // This key adds two conditions, so both photo_count > 0 and private_vehicle = true
            // must hold.
            val where = Where()
            where.column = "photo_count"
            where.operator = ">"
            where.value = "0"
            list.add(where)

            val where1 = Where()
            where1.column = "private_vehicle"
            where1.operator = "="
            where1.value = "true"
            list.add(where1)
        }else if(key.equals("is_booked", true)){
            val where = Where()
            where.column = "is_booked"
            where.operator = "="
            where.value = "true"
            list.add(where)
        }
        return list
    }

    /**
     * Every result starts with dealer_code = code; a key matching no branch returns only that
     * condition. "stock_source", "all" and "certified" each add the same stock_source condition.
     */
    private fun getWhereInList(key: String): ArrayList<WhereIn> {
        val list = ArrayList<WhereIn>()
        val whereIn1 = WhereIn()
        whereIn1.column = "dealer_code"
        whereIn1.values = arrayOf(code)
        list.add(whereIn1)

        if (key == "paidup") {
            val wherein2 = WhereIn()
            wherein2.column = "stock_source"
            wherein2.values = arrayOf("mfc");
            list.add(wherein2)
        } else if (key == "parkAndSell") {
            val wherein3 = WhereIn()
            wherein3.column = "stock_source"
            wherein3.values = arrayOf("p&s");
            list.add(wherein3)
        } else if (key == "withoutImage") {
            val wherein4 = WhereIn()
            wherein4.column = "photo_count"
            wherein4.values = arrayOf("0");
            list.add(wherein4)
        }else if(key.equals("is_sold")){
            val wherein5 = WhereIn()
            wherein5.column = "is_sold"
            wherein5.values = arrayOf("1","0")
            list.add(wherein5)

            val wherein6 = WhereIn()
            wherein6.column = "stock_source"
            wherein6.values = arrayOf("mfc","p&s")
            list.add(wherein6)
        } else if(key.equals("stock_source")){
            val wherein6 = WhereIn()
            wherein6.column = "stock_source"
            wherein6.values = arrayOf("mfc","p&s")
            list.add(wherein6)
        } else if(key == "all"){
            val wherein6 = WhereIn()
            wherein6.column = "stock_source"
            wherein6.values = arrayOf("mfc","p&s")
            list.add(wherein6)
        }
        else if(key == "certified"){
            val wherein6 = WhereIn()
            wherein6.column = "stock_source"
            wherein6.values = arrayOf("mfc","p&s")
            list.add(wherein6)

        }else if(key == "non_certified"){
            // Placed before stock_source, so the request lists dealer_code, is_certified, then
            // stock_source.
            val wherein7 = WhereIn()
            wherein7.column = "is_certified"
            wherein7.values = arrayOf("","false")
            list.add(wherein7)

            val wherein6 = WhereIn()
            wherein6.column = "stock_source"
            wherein6.values = arrayOf("mfc","p&s")
            list.add(wherein6)

        }
        return list
    }

    /**
     * Prints the current time to standard output and returns today's date as dd/MM/yyyy in the
     * device's default locale.
     */
    fun getTodayDate(): String {
        val c = Calendar.getInstance()
        println("Current time => " + c.time)
        val df = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val formattedDate = df.format(c.time)
        return formattedDate
    }

    /**
     * Every request asks for page 1 with 100 items, newest posted_date first, so at most the first
     * 100 matching stocks are shown. The token comes from CommonMethods.getToken rather than from
     * the token property.
     */
    private fun callRDMStocks() {
        val req = RDMStocksRequest()
        val where = WhereIn()
        // Captured by the callbacks so each response can be matched against the latest request
        // number.
        val seq = ++requestSeq

        req.orderBy = "posted_date"
        req.orderByReverse = "true"
        req.page = "1"
        req.pageItem = "100"

        req.whereIn = filterWhereInList

        req.whereList = filterWhereList


        // One spinner is shown per request, and both callbacks hide it before any other check, so
        // superseded responses still hide theirs.
        SpinnerManager.showSpinner(context)
        val retroInterface = RetroBase.mfcRetroInterface
        val call = retroInterface.getFromWebUsingToken(
            req,
            "v3/api/dealer/stocks/store",
            CommonMethods.getToken("token")
        )
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(context)
                // Example: taps send requests 1 and 2; when response 1 arrives, seq is 1 and
                // requestSeq is 2, so it returns without touching the list.
                if (seq != requestSeq) return
                // Replaced before parsing, so the current adapter keeps its own list. If parsing
                // throws, the exception is logged, a toast is shown and the adapter is not rebuilt.
                stockData = ArrayList()
                try {
                    // The body arrives as an untyped object, so it is serialized back to JSON and
                    // parsed again as RDMStocksResponse.
                    val res = Gson().toJson(response.body())
                    val resData = Gson().fromJson(res, RDMStocksResponse::class.java)
                    Log.i(TAG, "onResponse: " + resData.getData().size)
                    stockData = resData.getData()

                    // An empty result still reaches loadToAdapter, which replaces the old rows
                    // with an empty list.
                    if(resData.getData().size == 0){
                        Toast.makeText(context, "Stocks not available", Toast.LENGTH_LONG).show()

                    }

                    loadToAdapter(stockData)


                } catch (e: Exception) {
                    Log.e(TAG, "onResponse: " + e.message)
                    context?.let { Toast.makeText(it, "Unable to load stocks", Toast.LENGTH_LONG).show() }
                }
            }

            // A failed request hides the spinner and shows a message. The list keeps its previous
            // contents.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(context)
                context?.let { Toast.makeText(it, "Unable to load stocks", Toast.LENGTH_LONG).show() }
            }
        })
    }

    private fun loadToAdapter(stockData: ArrayList<RDMStocksItem>) {
        // A new adapter and layout manager are set on each response. requireContext throws if the
        // fragment is detached; that exception is caught in onResponse, where the toast is skipped
        // because context is null.
        var rdmStockAdapter = RDMStocksAdapter(requireContext(), requireActivity(), stockData)
        vi.recyclerViewStocks.setLayoutManager(LinearLayoutManager(getContext()))
        vi.recyclerViewStocks.setAdapter(rdmStockAdapter)
        rdmStockAdapter.notifyDataSetChanged()
    }

    /**
     * Returns three default-constructed items, with no call to the server.
     */
    private fun getDummyData(): ArrayList<RDMStocksItem> {
        var list = ArrayList<RDMStocksItem>()
        list.add(RDMStocksItem())
        list.add(RDMStocksItem())
        list.add(RDMStocksItem())


        return list
    }
}
