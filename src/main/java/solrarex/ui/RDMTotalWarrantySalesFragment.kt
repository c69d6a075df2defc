/*
 * Fetches one page of sales records for a single dealer code and shows them in a list, with a pair
 * of warranty and non-warranty buttons above it. onCreateView inflates the layout, and initViews
 * attaches the button handlers before it starts the request. The request filters only on
 * dealer_code, asks for reverse order by sold date and takes at most 100 items. The reply is
 * decoded into RDMSalesResponse and bound through RDMSalesListAdapter. Each button click only
 * restyles the two buttons, so exactly one looks selected after any click; no data is reloaded.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import solrarex.adapter.RDMSalesListAdapter
import solrarex.model.sales.RDMSalesRequest
import solrarex.model.sales.RDMSalesResponse
import solrarex.retrofit.RetroBase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RDMTotalWarrantySalesFragment(var code: String) : Fragment() {

    var TAG = RDMTotalWarrantySalesFragment::class.java.simpleName
    lateinit var vi: View

    /**
     * No-argument constructor for Android recreation; code is empty, so the request is sent as
     * dealer_code in [""].
     */
    constructor() : this("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView: ")
        // Inflate the layout for this fragment
        vi = inflater.inflate(R.layout.rdm_total_warranty_sales_fragment, container, false)
        initViews()

        return vi
    }

    fun initViews() {
        // Selecting warranty gives its button white text and the selected background, and gives
        // the other button black text and the unselected one. Before the first click, the look
        // comes from the layout.
        vi.findViewById<Button>(R.id.btnWarrantySales).setOnClickListener {
            vi.findViewById<Button>(R.id.btnWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
            vi.findViewById<Button>(R.id.btnWarrantySales).setBackgroundResource(R.drawable.rounded_bg_for_btn)
            vi.findViewById<Button>(R.id.btnNonWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
            vi.findViewById<Button>(R.id.btnNonWarrantySales).setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
        }

        // This is the mirror of the warranty handler, with the two buttons' roles swapped.
        vi.findViewById<Button>(R.id.btnNonWarrantySales).setOnClickListener {
            vi.findViewById<Button>(R.id.btnNonWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.white))
            vi.findViewById<Button>(R.id.btnNonWarrantySales).setBackgroundResource(R.drawable.rounded_bg_for_btn)
            vi.findViewById<Button>(R.id.btnWarrantySales).setTextColor(resources.getColor(com.talmeria.aiviewcamera.R.color.black))
            vi.findViewById<Button>(R.id.btnWarrantySales).setBackgroundResource(R.drawable.rounded_bg_for_btn_not_selected)
        }

        callRDMSales()
    }

    private fun callRDMSales() {
        val request = RDMSalesRequest()
        var objWhereIn = RDMSalesRequest.WhereIn()
        objWhereIn.column = "dealer_code"
        // Single-value list: code "D12" sends dealer_code in ["D12"].
        objWhereIn.values = arrayOf(code)
        var listWhereIn = ArrayList<RDMSalesRequest.WhereIn>().apply {
            add(objWhereIn)
        }
        request.orderBy = "sold_date"
        request.orderByReverse = "true"
        // Only the first page of 100 items is ever fetched.
        request.page = "1"
        request.pageItems = "100"
        // The dealer-code condition is the only filter, since no where list is set.
        request.whereIn = listWhereIn
        SpinnerManager.showSpinner(context)
        RetroBase.mfcRetroInterface
            .getFromWebUsingToken(request, "v3/api/franchise/WSRTSR", CommonMethods.getToken("token"))
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The spinner is hidden before parsing, so a parse failure does not leave it
                    // showing.
                    SpinnerManager.hideSpinner(context)
                    try {
                        // The untyped body is written back to JSON and parsed into
                        // RDMSalesResponse. A null body or a missing data list throws inside the
                        // try.
                        var jsonData = com.google.gson.Gson().toJson(response.body())
                        var objResponse = com.google.gson.Gson().fromJson(jsonData, RDMSalesResponse::class.java)
                        Log.i(TAG, "onResponse: ${objResponse.data.size}")
                        // If the fragment is detached when the reply arrives, requireContext
                        // throws and the catch below logs it.
                        var adapter = RDMSalesListAdapter(requireContext(), requireActivity(), objResponse.data)
                        // The layout manager and adapter are set anew on each reply, replacing any
                        // earlier list.
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).layoutManager = LinearLayoutManager(context)
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).adapter = adapter
                    }catch (e: Exception){
                        Log.e(TAG, "onResponse: ${e.message}")
                        context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
                    }

                }

                // Network errors end here: the spinner is hidden, the error is logged and a toast
                // is shown if the fragment still has a context.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    SpinnerManager.hideSpinner(context)
                    Log.e(TAG, "onFailure: ${t.message}")
                    context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
                }

            })
    }

}
