/*
 * Debounces typing in a drop-down search field and sends the typed text to a web endpoint, then
 * refills a shared list adapter with the results. Each non-empty edit records its time on the
 * fragment and posts a fresh delayed search on the fragment's handler. When it runs, the search
 * checks the elapsed time and connectivity, then appends the URL-encoded text to apiURL. Clearing
 * the field restores optionList instead of searching. The adapter is read through the Ref, so it
 * must already hold an AdditionalFieldsAdapter when text first changes.
 */
package v2.view

import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import com.google.gson.Gson

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import retrofit_config.RetroBase

import v2.model.response.master.APIDropDownResponse
import v2.model.response.master.Details
import v2.view.adapter.AdditionalFieldsAdapter

class DropDownSearchWatcher(
    private val fragment: AddressAndAdditionalFieldsFragment,
    private val reviewAdapter: Ref.ObjectRef<Any?>,
    private val optionList: List<Details>,
    private val apiURL: String,
    private val editTextAdditionalFieldsSearchOption: EditText
) : TextWatcher {

    // Searches only once typing has paused for the fragment's delay
    val input_finish_checker = Runnable {
        // The 500 ms slack lets a callback that runs right on schedule pass the check. For
        // example, with a delay of 1000 and a last edit at 10000, a search proceeds once the clock
        // passes 10500.
        if (System.currentTimeMillis() > (fragment.last_text_edit + fragment.delay - 500)) {

            if (fragment.hasConnectivityNetwork()) {
                fragment.showProgressDialog(fragment.fragView.context)
                val searchCall =
                    RetroBase.retrofitInterface.getFromWeb("$apiURL${Uri.encode(editTextAdditionalFieldsSearchOption.text.toString())}")

                searchCall?.enqueue(object : Callback<Any> {
                    override fun onResponse(
                        call: Call<Any>, response: Response<Any>
                    ) {
                        // Every reply ends the search, whatever it holds.
                        fragment.hideProgressDialog()
                        // The untyped body is turned back into JSON and parsed as
                        // APIDropDownResponse. A null body becomes the JSON literal null, parses
                        // to null, and then nothing is shown.
                        val json = Gson().toJson(response.body())
                        val detailsData =
                            Gson().fromJson(json, APIDropDownResponse::class.java)
                        if (detailsData != null) {
                            // A reply with a false status leaves the list as it is and shows no
                            // message.
                            if (detailsData.status) {
                                val options = detailsData.data.details
                                if (options.isNotEmpty()) {
                                    (reviewAdapter.element as AdditionalFieldsAdapter).updateList(
                                        options
                                    )
                                } else {
                                    fragment.showToast("No filter found for your query")
                                }
                            }
                        }


                    }

                    // A failed request also hides the progress dialog, so the screen is not left
                    // blocked.
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        t.printStackTrace()
                        fragment.hideProgressDialog()
                        fragment.showToast("Something went wrong. Please try again")
                    }
                })

            } else {
                fragment.showToast("No internet connection")
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s != "") {
            fragment.handler.removeCallbacks(input_finish_checker)
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (!TextUtils.isEmpty(s.toString())) {
            fragment.last_text_edit = System.currentTimeMillis()
            // Drops only this search's pending callback on the fragment's shared handler. Each edit
            // then restarts the delay from zero.
            fragment.handler.removeCallbacks(input_finish_checker)
            fragment.handler.postDelayed(input_finish_checker, fragment.delay)
        } else {
            (reviewAdapter.element as AdditionalFieldsAdapter).updateList(optionList)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

}
