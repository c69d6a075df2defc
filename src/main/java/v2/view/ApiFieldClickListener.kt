/*
 * Handles a tap on an API-backed field by fetching its options from apiURL through the shared
 * Retrofit interface, unless the field's key is CompanyState or CompanyCity or the fragment
 * reports no network. The untyped response body is turned back into JSON with Gson and parsed into
 * APIDropDownResponse. A single option is filled in directly, while several open the fragment's
 * drop-down dialog, and the chosen item comes back through AdditionalFieldsDetailsInterface.
 * Either way, the last item of the last section goes to addToCurrentFilledFieldData and every
 * other position goes to validateInput.
 */
package v2.view

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response
import retrofit_config.RetroBase
import v2.model.response.Fields
import v2.model.response.FieldDetails
import v2.model.response.master.APIDropDownResponse
import v2.model.response.master.Details
import v2.view.callBackInterface.AdditionalFieldsDetailsInterface

/**
 * The constructor holds everything needed to store the picked value under the field's apiKey, and
 * sectionName with the two last-position flags decides which fragment method receives it.
 */
internal class ApiFieldClickListener(
    private val fragment: AddressAndAdditionalFieldsFragment, private val fieldData: Fields,
    private val apiURL: String, private val fieldInput: TextView,
    private val isLastSection: Boolean, private val isLastItem: Boolean, private val sectionName: String
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Clicks on these two keys do nothing at all: no network call and no toast.
        if (fieldData.apiDetails.apiKey == "CompanyState" || fieldData.apiDetails.apiKey == "CompanyCity") {
            //for company city and company state
        } else if (fragment.hasConnectivityNetwork()) {
            // getFromWeb returns a nullable call, and when it is null the click does nothing.
            val optionsCall: Call<Any?>? = RetroBase.retrofitInterface.getFromWeb(apiURL)
            if (optionsCall != null) {
                optionsCall.enqueue(object : retrofit2.Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

                        // The body arrives as Any?, so it is written back to JSON text and parsed
                        // again to get the typed response; a null body parses to null and ends in
                        // the error toast below.
                        val json: String = Gson().toJson(response.body())
                        val dropDownResponse =
                            Gson().fromJson(json, APIDropDownResponse::class.java)
                        if (dropDownResponse != null && dropDownResponse.status) {
                            var detailList: List<Details> = dropDownResponse.data.details
                            // With exactly one option, the option is applied at once and no dialog
                            // is shown.
                            if (detailList.isNotEmpty() && detailList.size == 1) {

                                if (listOf(detailList).any()) {
                                    val itemDropDown =
                                        Details(detailList[0].displayLabel, detailList[0].value)
                                    // The label is what the user sees, while the value is what
                                    // gets stored or validated.
                                    fieldInput.setText(itemDropDown.displayLabel)

                                    // Only the last item of the last section stores straight into
                                    // the filled-field data, with false as the fourth argument;
                                    // other positions go through validateInput, which gets the
                                    // apiKey twice and an empty string.
                                    if (isLastSection && isLastItem) {
                                        val fieldDetail = FieldDetails(
                                            fieldData.apiDetails.apiKey, itemDropDown.value,
                                            itemDropDown.displayLabel
                                        )
                                        fragment.addToCurrentFilledFieldData(
                                            fieldData.apiDetails.apiKey,
                                            fieldData.isMandatory, fieldDetail, false, sectionName
                                        )

                                    } else {
                                        fragment.validateInput(
                                            sectionName,
                                            fieldData.apiDetails.apiKey,
                                            itemDropDown.value,
                                            fieldData.isMandatory,
                                            isLastItem,
                                            "",
                                            fieldData.apiDetails.apiKey,
                                            itemDropDown.displayLabel
                                        )

                                    }
                                } else {
                                    fragment.showToast("Something went wrong! Please try again!")
                                }

                            } else if (detailList.isNotEmpty() && detailList.size > 1) {
                                fragment.showDropDownDialog(fieldData.apiDetails.url,
                                    fieldData.label,
                                    detailList,
                                    object : AdditionalFieldsDetailsInterface {
                                        // Runs when the user picks an entry and repeats the
                                        // single-option routing with the chosen Details.
                                        override fun returnDetails(details: Details) {
                                            fieldInput.setText(details.displayLabel)

                                            if (isLastSection && isLastItem) {
                                                val fieldDetail = FieldDetails(
                                                    fieldData.apiDetails.apiKey, details.value,
                                                    details.displayLabel
                                                )
                                                fragment.addToCurrentFilledFieldData(
                                                    fieldData.apiDetails.apiKey,
                                                    fieldData.isMandatory, fieldDetail, false,
                                                    sectionName
                                                )

                                            } else {
                                                fragment.validateInput(
                                                    sectionName,
                                                    fieldData.apiDetails.apiKey,
                                                    details.value,
                                                    fieldData.isMandatory,
                                                    isLastItem,
                                                    "",
                                                    fieldData.apiDetails.apiKey,
                                                    details.displayLabel
                                                )

                                            }
                                        }

                                    })
                            }

                        } else {
                            fragment.showToast("Something went wrong! Please try again!")
                        }
                    }

                    // Network failures are only printed, and the user sees no toast.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        t.printStackTrace()
                    }
                })
            }
        }
    }

}
