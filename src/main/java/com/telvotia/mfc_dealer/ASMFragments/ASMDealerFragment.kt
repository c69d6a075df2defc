/*
 * Shows the dealers assigned to the signed-in user in a list, and opens a dealer-specific screen
 * when one is tapped. onCreateView inflates the layout and starts an asynchronous request. The
 * request reads the user id stored under "user_id" and sends the bearer token mToken. On success
 * the response fills dealerData, and only then does callAdapter bind it to the RecyclerView. A tap
 * reports the dealer through callback and stores its code. It then clears the fragments and
 * replaces them with a screen chosen from RDMHomeActivity.currentFragment.
 */
package com.telvotia.mfc_dealer.ASMFragments

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.telvotia.mfc_dealer.R
import com.telvotia.mfc_dealer.Utility.CommonMethods
import com.telvotia.mfc_dealer.Utility.SpinnerManager
import solrarex.adapter.DealersAdapter
import solrarex.interfaces.DealerInterface
import solrarex.listener.DealerListener
import solrarex.model.DealerItem
import solrarex.model.dashboard.DealerListResponse
import solrarex.rdrform.ui.BaseRDMFormFragment
import solrarex.retrofit.RetroBase
import solrarex.util.NavigationUtility
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import solrarex.dashboard.ui.SolraRexDashboard
import solrarex.rdrform.ui.EventListFragment
import solrarex.rdrform.ui.ProcAndSalesFragment
import solrarex.rdrform.ui.RDMFormFragment
import solrarex.rdrform.ui.RDMHomeActivity
import solrarex.rdrform.ui.RDMSalesAndLeadsFragment

/**
 * code is handed to DealersAdapter, and mToken is forwarded as the bearer token to the request and
 * to the next screens.
 */
class ASMDealerFragment(var code: String, var mToken:String, var callback: DealerInterface): BaseRDMFormFragment() {

    /**
     * Root of the inflated dialog layout; it is set in onCreateView and returned from there.
     */
    lateinit var vi:View;

    var TAG = javaClass.simpleName
    /**
     * Filled only in onResponse, right before callAdapter reads it, so callAdapter must not run
     * before a successful response.
     */
    private lateinit var dealerData: ArrayList<DealerItem>

    /** A picker that the platform restores has no host to report the pick to. */
    constructor() : this("", "", object : DealerInterface {
        // The no-op keeps a dealer tap working, so navigation still happens even though nothing is
        // told.
        override fun onUpdate(dealer: DealerItem) {}
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        vi = inflater.inflate(R.layout.rdm_dealer_list_dialog, container, false);

        // enqueue returns at once, so the list is bound later from the response callback, after vi
        // has been returned.
        getDealersList()



        return vi;
    }

    private fun getDealersList() {
        SpinnerManager.showSpinner(context);
        // The stored user id becomes the asmId query value, and the header takes the form "Bearer
        // " followed by the token.
        RetroBase.retroInterface.getFromWeb("Dashboard/GetDealerList?asmId=${CommonMethods.getstringvaluefromkey(activity as Activity,
            "user_id")}","Bearer ${mToken}").enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                try {
                    SpinnerManager.hideSpinner(context);
                    // The call is typed Any?, so the body is turned back into JSON and parsed into
                    // DealerListResponse. A null body gives "null", which parses to null. Reading
                    // .data then throws, and the catch below handles that.
                    var res = Gson().toJson(response.body())
                    var response =  Gson().fromJson<DealerListResponse>(res, DealerListResponse::class.java)
                    Log.i(TAG, "onResponse: "+response.data.size)
                    dealerData = response.data
                    callAdapter()
                } catch (e: java.lang.Exception) {
                    SpinnerManager.hideSpinner(context);
                    Log.e(TAG, "onResponse: " + e.message)
                }
            }

            // On a network failure the spinner is hidden, and the list stays unbound.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                SpinnerManager.hideSpinner(context);
                t.printStackTrace()
            }
        })
    }

    /**
     * Builds the adapter only when both the activity and the context are present. Otherwise
     * adapter stays null, and the RecyclerView gets no items.
     */
    private fun callAdapter() {
        var adapter: DealersAdapter? = null
        activity?.let {
            context?.let { context ->
                adapter = DealersAdapter(context,
                    activity as Activity, code, dealerData, object : DealerListener {
                        override fun onDealerClicked(dealer: DealerItem) {
                            // The host is told first, and then the dealer code is saved under
                            // "dealer_code" before navigating.
                            callback.onUpdate(dealer)
                            CommonMethods.setvalueAgainstKey(activity as Activity, "dealer_code", dealer.code)
                            preferenceManager.writeString("SELECTED_DEALER_CODE",dealerCode)
                            // Clears the current fragments so that the new screen replaces them
                            // rather than stacking on them.
                            NavigationUtility.removeAllFragments(activity)
                            // The screen now shown picks the destination: dashboard, procurement
                            // and sales, sales and leads, events, or RDR form. Any other value
                            // falls back to sales and leads.
                            val currentFragment = RDMHomeActivity.currentFragment
                            if (currentFragment == RDMHomeActivity.DASHBOARD) {
                                setCurrentFragment(SolraRexDashboard(dealer.code, mToken))
                            } else if (currentFragment == RDMHomeActivity.PROCANDSALES) {
                                var fragment = ProcAndSalesFragment()
                                fragment.code = dealer.code
                                setCurrentFragment(fragment)
                            } else if (currentFragment == RDMHomeActivity.SALESANDLEADS) {
                                var fragment = (RDMSalesAndLeadsFragment(dealer.code, mToken, ""))
                                setCurrentFragment(fragment)

                            } else if (currentFragment == RDMHomeActivity.EVENTS) {
                                var fragment = EventListFragment()
                                fragment.code = dealer.code
                                fragment.name = dealer.name
                                fragment.meetingType = dealer.type
                                setCurrentFragment(fragment)
                            } else if (currentFragment == RDMHomeActivity.RDRFORM) {
                                var fragment: Fragment
                                // Matches without regard to case, so both "Completed" and
                                // "completed" open the form with the third argument true.
                                if (dealer.rdrstatus.equals("Completed", true)) {
                                    fragment = RDMFormFragment.newInstance(dealer.code, mToken, true);
                                } else {
                                    fragment = RDMFormFragment.newInstance(dealer.code, mToken, false);
                                }
                                setCurrentFragment(fragment)
                            } else {
                                setCurrentFragment(RDMSalesAndLeadsFragment(dealer.code, mToken, ""))
                                Log.i(TAG, "onDealerClicked: ")
                            }
                        }
                    })

            }
        }
        // The layout manager is set before the adapter, so the items lay out as a vertical list.
        view!!.findViewById<RecyclerView>(R.id.recyclerViewDealer).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerViewDealer).adapter = adapter
    }

    fun setCurrentFragment(fragment: Fragment) {
        // The tag is read from the new fragment itself. For the fresh instances created in
        // callAdapter, it has not yet been added anywhere.
        NavigationUtility.replaceFragment(fragment, activity, fragment.getTag())
    }
}
