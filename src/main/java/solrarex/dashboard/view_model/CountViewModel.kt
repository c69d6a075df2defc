/*
 * Fetches a total-counts record in two chained network calls and publishes it as LiveData.
 * Construction fires callGetToken, whose reply supplies the token that getCountAPI sends along
 * with a dealer-code query. The parsed result lands in countData for observers.
 */
package solrarex.dashboard.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.telvotia.mfc_dealer.Utility.CommonMethods

import solrarex.dashboard.model.CountResponse
import solrarex.model.token.RDRTokenRequest
import solrarex.model.token.RDRTokenResponse
import solrarex.retrofit.RetroBase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CountViewModel : ViewModel() {
    /**
     * Written only by getCountAPI, and countData exposes it read-only.
     */
    private val _countData = MutableLiveData<CountResponse>()
    val countData: LiveData<CountResponse> = _countData

    init {
        callGetToken()
    }

    /**
     * Public, so calling it again re-runs both the token fetch and the count fetch.
     */
    fun callGetToken() {
        RetroBase.retroInterface.getFromWeb(RDRTokenRequest(), "Auth")
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // The body is untyped, so it is written back to JSON and re-read as
                    // RDRTokenResponse. A null body parses to null, and the is check below then
                    // skips the count call.
                    val json = Gson().toJson(response.body())
                    val response =
                        Gson().fromJson<RDRTokenResponse>(json, RDRTokenResponse::class.java)
                    if (response is RDRTokenResponse) {
                        getCountAPI(response.token)
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    t.printStackTrace()
                }

            })
    }

    private fun getCountAPI(token: String) {
        val dealerCode = CommonMethods.getToken("dealer_code")
        RetroBase.retroInterface.getFromWeb(
            "Dealer/GetTotalCounts?dealerCode=${dealerCode}", "Bearer $token"
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                val json = Gson().toJson(response.body())
                val response = Gson().fromJson<CountResponse>(json, CountResponse::class.java)
                // A reply with no body sets countData to null.
                _countData.value = response
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()

            }

        })
    }


}
