/*
 * Loads dashboard data for the current dealer: metrics, initiatives and today's meetings, each
 * exposed as its own LiveData. Construction triggers callApis, which gets an auth token. That
 * reply stores the token and fans out to three independent requests whose replies can arrive in
 * any order. The metrics and initiative calls send the token with a dealer-code query, while the
 * meeting search goes through a separate service with a filter list. deleteInitiative reuses the
 * stored token and reloads the initiatives after each server reply.
 */
package solrarex.dashboard.view_model

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.telvotia.mfc_dealer.Activity.MainActivity
import com.telvotia.mfc_dealer.Utility.CommonMethods

import rdm.model.EventWhere
import rdm.model.SearchEventReq
import rdm.retrofit_services.RetroBaseService

import solrarex.dashboard.interfaces.DeleteCallBack
import solrarex.dashboard.model.DeleteRequest
import solrarex.dashboard.model.InitiativeResponse
import solrarex.dashboard.model.MeetingResponse
import solrarex.dashboard.model.ParameterResponse
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SolraRexViewModel : ViewModel() {
    /**
     * Tag for Log calls, taken from the runtime class name.
     */
    var TAG = javaClass.simpleName
    private val _userMatrices = MutableLiveData<ParameterResponse>()
    val userMatrices: LiveData<ParameterResponse> = _userMatrices

    private val _initiative = MutableLiveData<InitiativeResponse>()
    val initiative: LiveData<InitiativeResponse> = _initiative

    private val _meeting = MutableLiveData<MeetingResponse>()
    val meeting: LiveData<MeetingResponse> = _meeting

    /**
     * Holds the last fetched token for deleteInitiative. It stays unset until callGetToken
     * succeeds, so deletes depend on that call having finished first.
     */
    private val _token = MutableLiveData<String>()

    init {
        callApis()
    }


    /**
     * Public entry point; calling it again fetches a new token and reloads all three data sets.
     */
    fun callApis() {
        callGetToken()
    }

    private fun callGetToken() {
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The untyped body is round-tripped through JSON into RDRTokenResponse. A null
                    // body parses to null, which the is check filters out so nothing downstream
                    // runs.
                    val json = Gson().toJson(response.body())
                    val response =
                        Gson().fromJson<RDRTokenResponse>(json, RDRTokenResponse::class.java)
                    if (response is RDRTokenResponse) {
                        // Stored before the fan-out so later deletes can reuse it. The three calls
                        // below are enqueued, not awaited.
                        _token.value = response.token
                        callDealerMatrices(response.token)
                        callDealerInitiativeAPI(response.token)
                        // Unlike the other two, the meeting search is sent without the token.
                        callMeetingApi()
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    t.printStackTrace()
                }

            })
    }

    private fun callDealerMatrices(token: String) {
        val dealerCode = CommonMethods.getToken("dealer_code")
        RetroBase.retroInterface.getFromWeb(
            "Dealer/GetDealerMetrics?dealerCode=${dealerCode}", "Bearer $token"
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val json = Gson().toJson(response.body())
                val response =
                    Gson().fromJson<ParameterResponse>(json, ParameterResponse::class.java)
                // A reply with no body sets userMatrices to null.
                _userMatrices.value = response
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()

            }

        })
    }

    private fun callMeetingApi() {
        // Uses a different service than the dealer calls, with the search request built below.
        RetroBaseService.retrofitInterface
            .getFromWeb(getEventSearchRequest(), "search")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    val json = Gson().toJson(response.body())
                    val response =
                        Gson().fromJson<MeetingResponse>(json, MeetingResponse::class.java)
                    _meeting.value = response

                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    t.printStackTrace()
                }

            })
    }

    private fun getEventSearchRequest(): SearchEventReq {
        val searchEventReq = SearchEventReq()
        // Paging fields are strings: page 1 with up to 2000 items, so events beyond that count
        // fall outside this one call.
        searchEventReq.page = "1"
        searchEventReq.pageItems = "2000"
        searchEventReq.orderBy = ""
        // Yields the text "false"; the empty order and field filters are sent as empty strings.
        searchEventReq.orderByReverse = false.toString()
        searchEventReq.filterByFields = ""
        searchEventReq.where = getEventWhere()
        return searchEventReq
    }

    // Filters events of this dealer starting between today and tomorrow.
    private fun getEventWhere(): List<EventWhere>? {
        val list: MutableList<EventWhere> = ArrayList()
        val dealerCode = EventWhere()
        dealerCode.column = "dealer_code"
        dealerCode.operator = "="
        // The dealer code here comes from getstringvaluefromkey on the main activity, not from
        // getToken as in the dealer calls.
        dealerCode.value =
            CommonMethods.getstringvaluefromkey(MainActivity.activity, "dealer_code")

        val sDate = EventWhere()
        sDate.column = "event_start_date_time"
        sDate.operator = ">="
        // The lower bound is midnight of today, e.g. a today date D becomes "D 00:00:00".
        sDate.value = CommonMethods.getTodayDate() + " 00:00:00"

        val eDate = EventWhere()
        eDate.column = "event_start_date_time"
        eDate.operator = "<="
        eDate.value = CommonMethods.getTomorrowDateAndTime(MainActivity.activity)

        // Conditions are added in this order: dealer, start bound, end bound.
        list.add(dealerCode)
        list.add(sDate)
        list.add(eDate)

        return list
    }


    private fun callDealerInitiativeAPI(token: String) {
        val dealerCode = CommonMethods.getToken("dealer_code")
        RetroBase.retroInterface.getFromWeb(
            "Dealer/GetDealerInitiative?dealerCode=${dealerCode}", "Bearer $token"
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val json = Gson().toJson(response.body())
                // Logs the whole JSON body at info level before parsing.
                Log.i(TAG, "onResponse: $json")
                val response =
                    Gson().fromJson<InitiativeResponse>(json, InitiativeResponse::class.java)
                _initiative.value = response
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
            }

        })
    }


    fun deleteInitiative(id: Int, callback: DeleteCallBack?) {
        // The id is sent as its decimal text, so 42 becomes "42".
        val request = DeleteRequest(id.toString())
        RetroBase.retroInterface.deleteFromWeb(
            request, "Dealer/CloseActionItem", "Bearer ${_token.value}"
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The callback is optional; when it is null, only the reload below happens.
                if (callback != null) {
                    if (response.isSuccessful) {
                        // A successful reply with a null body is passed on as the text "null".
                        callback.onSuccess(response.body().toString())
                    } else {
                        callback.onFailure(response.message())
                    }
                }
                // Runs after every server reply, successful or not, so observers of initiative get
                // a fresh list. A transport failure skips the reload.
                callDealerInitiativeAPI(_token.value!!)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                if (callback != null) {
                    // A throwable without a message is reported as the text "null".
                    callback.onFailure(t.message.toString())
                }
            }
        })
    }

}
