package v2.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit_config.RetroBase
import v2.model.response.master.PinCodeData

/** Master data of the lead forms, looked up on the customer-details service. */
class MasterViewModel : ViewModel() {

    /** The names of the cities that the last look-up found. */
    val cityNameList = MutableLiveData<List<String>>()

    fun getCityNameList(url: String) {
        RetroBase.retrofitInterface.getFromWeb(url).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val body = response.body() as? Map<*, *>
                if (body?.get("status") == true) {
                    cityNameList.value = Gson().fromJson(Gson().toJson(body["data"]), Array<PinCodeData>::class.java).map { it.city }.distinct()
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
            }
        })
    }
}
