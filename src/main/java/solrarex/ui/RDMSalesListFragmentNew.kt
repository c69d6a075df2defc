/*
 * Shows a dealer's sales records in a list and lets the user switch between total, warranty and
 * non-warranty views. onCreateView inflates the layout into vi, and initViews wires two tabs and
 * two sub-buttons. Each click restyles the controls, rebuilds both filter lists from a key string
 * and calls callRDMSales, which reads filterWhereList and filterWhereInList at call time and fills
 * the RecyclerView from the reply. Each handler must therefore replace the filter fields before it
 * starts a request.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.RobotoMedium
import com.telvotia.mfc_dealer.Utility.SpinnerManager

import solrarex.adapter.RDMSalesListAdapter
import solrarex.model.sales.RDMSalesRequest
import solrarex.model.sales.RDMSalesResponse
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor values seed the first request: both filter lists are sent as given, key only
 * picks the starting highlight, and code becomes the dealer code in every where-in list built
 * later.
 */
class RDMSalesListFragmentNew(
    var token: String,
    var code: String,
    var key: String,
    var filterWhereList: ArrayList<RDMSalesRequest.Where>,
    var filterWhereInList: ArrayList<RDMSalesRequest.WhereIn>
) : Fragment() {

    /**
     * Set in onCreateView before initViews runs; every helper and the network callback find child
     * views through it, so none may run before that assignment.
     */
    lateinit var vi: View
    var TAG: String? = RDMSalesListFragmentNew::class.java.simpleName

    /**
     * Leaves key and code empty and both lists empty, so no key case matches and the first request
     * carries no filters.
     */
    constructor() : this("", "", "", ArrayList(), ArrayList())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i(TAG, "onCreateView: ")
        vi = inflater.inflate(R.layout.rdm_sales_list_fragment_new, container, false)
        initViews()
        return vi
    }

    fun initViews() {
        // initialize views with relevant data
        vi.findViewById<RobotoMedium>(R.id.tvTotalSales).setOnClickListener {
            vi.findViewById<LinearLayout>(R.id.layoutWarrantyItems).visibility = View.GONE
            vi.findViewById<TextView>(R.id.tvTotalSalesBottomColor)
                .setBackgroundColor(resources.getColor(R.color.web_leads_text_blue))
            vi.findViewById<TextView>(R.id.tvWarrantyBottomColor)
                .setBackgroundColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
            filterWhereInList = getWhereInList("total_sales")
            filterWhereList = getWhereList("total_sales")
            callRDMSales()
        }

        // Warranty tab: shows the sub-row with the warranty button preselected. Its where-in list
        // comes from an empty key and so holds only the dealer code, while the where list has the
        // three warranty conditions.
        vi.findViewById<RobotoMedium>(R.id.tvTotalWarranty).setOnClickListener {
            warrantyHighlight()
            warrantySalesClickHighlight()
            filterWhereInList = getWhereInList("")
            filterWhereList = getWhereList("warranty")
            callRDMSales()
        }

        // The sub-buttons restyle only themselves; the tab underlines keep what the tab click set.
        vi.findViewById<TextView>(R.id.btnWarrantySales).setOnClickListener {
            warrantySalesClickHighlight()
            filterWhereInList = getWhereInList("warranty")
            filterWhereList = getWhereList("warranty")
            callRDMSales()
        }

        vi.findViewById<TextView>(R.id.btnNonWarrantySales).setOnClickListener {
            nonWarrantySalesClickHighlight()
            filterWhereList = getWhereList("non-warranty")
            filterWhereInList = getWhereInList("non-warranty")
            callRDMSales()
        }

        // An unmatched key leaves the layout's default styling. The fetch below uses the
        // constructor's filter lists, not lists built from key.
        when (key) {
            "total_sales" -> {
                vi.findViewById<LinearLayout>(R.id.layoutWarrantyItems).visibility = View.GONE
            }
            "non-warranty" -> {
                warrantyHighlight()
                nonWarrantySalesClickHighlight()
            }
            "warranty" -> {
                warrantyHighlight()
                warrantySalesClickHighlight()
            }
        }
        callRDMSales()
    }

    /**
     * Shows the sub-row and moves the blue underline from the total sales tab to the warranty tab;
     * the reverse styling is done inline in the total sales handler.
     */
    private fun warrantyHighlight() {
        vi.findViewById<LinearLayout>(R.id.layoutWarrantyItems).visibility = View.VISIBLE
        vi.findViewById<TextView>(R.id.tvTotalSalesBottomColor)
            .setBackgroundColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        vi.findViewById<TextView>(R.id.tvWarrantyBottomColor)
            .setBackgroundColor(resources.getColor(R.color.web_leads_text_blue))
    }

    /**
     * nonWarrantySalesClickHighlight mirrors this, so after either call exactly one button shows
     * white text on the selected background.
     */
    private fun warrantySalesClickHighlight() {
        vi.findViewById<TextView>(R.id.btnWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        vi.findViewById<TextView>(R.id.btnWarrantySales)
            .setBackgroundResource(R.drawable.rounded_bg_for_btn)
        vi.findViewById<TextView>(R.id.btnNonWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        vi.findViewById<TextView>(R.id.btnNonWarrantySales)
            .setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
    }

    private fun nonWarrantySalesClickHighlight() {
        vi.findViewById<TextView>(R.id.btnNonWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
        vi.findViewById<TextView>(R.id.btnNonWarrantySales)
            .setBackgroundResource(R.drawable.rounded_bg_for_btn)
        vi.findViewById<TextView>(R.id.btnWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
        vi.findViewById<TextView>(R.id.btnWarrantySales)
            .setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
    }

    /**
     * Shows the spinner and enqueues the call asynchronously; both callbacks hide the spinner, so
     * each started call hides it once.
     */
    private fun callRDMSales() {
        val rdmSalesRequest = RDMSalesRequest()
        // Sorts by sold_date with the reverse flag sent as the string "true", and asks only for
        // page 1 with 100 items; no later page is fetched.
        rdmSalesRequest.orderBy = "sold_date"
        rdmSalesRequest.orderByReverse = "true"
        rdmSalesRequest.page = "1"
        rdmSalesRequest.pageItems = "100"
        rdmSalesRequest.where = filterWhereList
        rdmSalesRequest.whereIn = filterWhereInList

        SpinnerManager.showSpinner(context)
        // The token is read through CommonMethods under the name "token", and the body comes back
        // untyped as Any.
        val call: Call<Any> = RetroBase.mfcRetroInterface.getFromWebUsingToken(
            rdmSalesRequest,
            "v3/api/franchise/WSRTSR",
            CommonMethods.getToken("token")
        )

        call.enqueue(object : Callback<Any> {

            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                SpinnerManager.hideSpinner(context)
                try {
                    // The untyped body is turned back into JSON and parsed as RDMSalesResponse. A
                    // null body serialises to "null", which Gson parses to null, so getData()
                    // throws and the catch block reports it.
                    val gson1 = Gson().toJson(response.body())
                    val dataResponse =
                        Gson().fromJson(gson1, RDMSalesResponse::class.java)
                    Log.i(TAG, "onResponse: " + dataResponse.getData().size)

                    // For an empty result a toast is shown, and an adapter over the empty list
                    // still replaces the old one, so rows from the previous filter are cleared.
                    if (dataResponse.getData().size == 0) {
                        Toast.makeText(
                            context, "Leads not available", Toast.LENGTH_LONG
                        ).show()
                        val adapter = RDMSalesListAdapter(requireContext(), requireActivity(), dataResponse.getData())
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).layoutManager = LinearLayoutManager(context)
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).adapter = adapter
                        adapter.notifyDataSetChanged()
                    } else {
                        val adapter = RDMSalesListAdapter(requireContext(), requireActivity(), dataResponse.getData())
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).layoutManager = LinearLayoutManager(context)
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).adapter = adapter
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    // Any failure here, including requireContext() or requireActivity() throwing
                    // once the fragment is detached, is logged and shown while attached. The list
                    // then keeps its previous rows.
                    Log.e(TAG, "onResponse: " + e.message)
                    context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
                }
            }

            // On failure the spinner is hidden, a message is shown and the current list is kept
            // unchanged.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                SpinnerManager.hideSpinner(context)
                context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * Every known key adds sold = "1" and stock_type = "4W"; "warranty" first adds warranty_number
     * != null and "non-warranty" first adds warranty_number = null, giving three conditions, while
     * "total_sales" gives two. Any other key returns an empty list.
     */
    private fun getWhereList(key: String): ArrayList<RDMSalesRequest.Where> {
        val whereList: ArrayList<RDMSalesRequest.Where> = ArrayList()
        when {
            key == "warranty" -> {
                val where = RDMSalesRequest.Where()
                where.column = "warranty_number"
                where.operator = "!="
                where.value = null
                whereList.add(where)

                val where1 = RDMSalesRequest.Where()
                where1.column = "sold"
                where1.operator = "="
                where1.value = "1"
                whereList.add(where1)

                val where2 = RDMSalesRequest.Where()
                where2.column = "stock_type"
                where2.operator = "="
                where2.value = "4W"
                whereList.add(where2)
            }
            key == "non-warranty" -> {
                val whereNonWarranty = RDMSalesRequest.Where()
                whereNonWarranty.column = "warranty_number"
                whereNonWarranty.operator = "="
                whereNonWarranty.value = null
                whereList.add(whereNonWarranty)

                val where1 = RDMSalesRequest.Where()
                where1.column = "sold"
                where1.operator = "="
                where1.value = "1"
                whereList.add(where1)

                val where2 = RDMSalesRequest.Where()
                where2.column = "stock_type"
                where2.operator = "="
                where2.value = "4W"
                whereList.add(where2)
            }
            key == "total_sales" -> {
                val where1 = RDMSalesRequest.Where()
                where1.column = "sold"
                where1.operator = "="
                where1.value = "1"
                whereList.add(where1)

                val where2 = RDMSalesRequest.Where()
                where2.column = "stock_type"
                where2.operator = "="
                where2.value = "4W"
                whereList.add(where2)
            }
        }
        return whereList
    }

    /**
     * Always starts with a dealer_code condition holding only code. For "total_sales", "warranty"
     * or "non-warranty", a source condition with "mfc" and "p&s" is added, so
     * getWhereInList("warranty") returns two entries and getWhereInList("") returns one.
     */
    private fun getWhereInList(key: String): ArrayList<RDMSalesRequest.WhereIn> {
        val whereInList: ArrayList<RDMSalesRequest.WhereIn> = ArrayList()
        val whereInDealerCode = RDMSalesRequest.WhereIn()
        whereInDealerCode.column = "dealer_code"
        whereInDealerCode.values = arrayOf(code)

        whereInList.add(whereInDealerCode)
        if (key == "total_sales") {
            val whereInSource = RDMSalesRequest.WhereIn()
            whereInSource.column = "source"
            whereInSource.values = arrayOf("mfc","p&s") 
            whereInList.add(whereInSource)
        }
        if (key == "non-warranty") {
            val whereInSource = RDMSalesRequest.WhereIn()
            whereInSource.column = "source"
            whereInSource.values = arrayOf("mfc","p&s")
            whereInList.add(whereInSource)
        }
        if (key == "warranty") {
            val whereInSource = RDMSalesRequest.WhereIn()
            whereInSource.column = "source"
            whereInSource.values = arrayOf("mfc","p&s")
            whereInList.add(whereInSource)
        }
        return whereInList
    }
}
