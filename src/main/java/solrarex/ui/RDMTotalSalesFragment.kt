/*
 * Fetches one page of sales records from the franchise sales endpoint and shows them in a list.
 * onCreateView inflates the layout and calls initViews, which starts the request right away, so
 * every new view sends a new call. The request carries the caller's where and whereIn filter lists
 * and asks for reverse order by sold date. The reply is decoded into RDMSalesResponse and bound to
 * the RecyclerView through RDMSalesListAdapter. A spinner is shown before the call and hidden in
 * both the success and the failure callback.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class RDMTotalSalesFragment(var code: String, var filterWhereList: ArrayList<RDMSalesRequest.Where>, var filterWhereInList: ArrayList<RDMSalesRequest.WhereIn>) : Fragment() {

    var TAG = RDMTotalSalesFragment::class.java.simpleName
    lateinit var vi: View

    /**
     * No-argument constructor with an empty code and empty filter lists, which Android needs to
     * recreate the fragment; such an instance sends its request with no filters.
     */
    constructor() : this("", ArrayList(), ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.i(TAG, "onCreateView: ")
        // Inflate the layout for this fragment
        vi = inflater.inflate(R.layout.rdm_total_sales_fragment, container, false)
        initViews()

        return vi
    }

    fun initViews() {
        callRDMSales()
    }

    private fun callRDMSales() {
        val request = RDMSalesRequest()
        var objWhereIn = RDMSalesRequest.WhereIn()
        objWhereIn.column = "dealer_code"
        objWhereIn.values = arrayOf(code)
        var listWhereIn = ArrayList<RDMSalesRequest.WhereIn>().apply {
            add(objWhereIn)
        }
        request.orderBy = "sold_date"
        request.orderByReverse = "true"
        // Only page 1 with at most 100 items is ever requested, so any records past the first 100
        // never appear.
        request.page = "1"
        request.pageItems = "100"
        // The request is filtered only by these two caller lists, as given to the constructor.
        request.where = filterWhereList
        request.whereIn = filterWhereInList
        SpinnerManager.showSpinner(context)
        RetroBase.mfcRetroInterface
            .getFromWebUsingToken(request, "v3/api/franchise/WSRTSR", CommonMethods.getToken("token"))
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The spinner is hidden before parsing, so it also goes away when parsing
                    // throws.
                    SpinnerManager.hideSpinner(context)
                    try {
                        // The body arrives untyped, so it is written back to JSON and parsed into
                        // RDMSalesResponse. A null body becomes "null" and parses to null, so
                        // objResponse.data throws and the catch shows the toast.
                        var jsonData = com.google.gson.Gson().toJson(response.body())
                        var objResponse = com.google.gson.Gson().fromJson(jsonData, RDMSalesResponse::class.java)
                        Log.i(TAG, "onResponse: ${objResponse.data.size}")
                        var adapter = RDMSalesListAdapter(requireContext(), requireActivity(), objResponse.data)
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).layoutManager = LinearLayoutManager(context)
                        vi.findViewById<RecyclerView>(R.id.recyclerViewTotalSales).adapter = adapter
                    }catch (e: Exception){
                        Log.e(TAG, "onResponse: ${e.message}")
                        // context is null once the fragment is detached, so the toast is skipped
                        // then.
                        context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
                    }

                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    SpinnerManager.hideSpinner(context)
                    Log.e(TAG, "onFailure: ${t.message}")
                    // Transport errors land here, and so do exceptions raised while the call is
                    // being made.
                    context?.let { Toast.makeText(it, "Unable to load sales", Toast.LENGTH_SHORT).show() }
                }

            })
    }

}
