/*
 * Receives the options response for a field shown as a selectable grid. The body is parsed again
 * with Gson into APIDropDownResponse and passed to the fragment through setCheckList and
 * buildDTOList. If the fragment's list is then non-empty, the list is shown in a two-column
 * staggered RecyclerView through a DataRecyclerViewAdapter stored on the fragment. A tap marks
 * exactly one item as selected in the adapter's filtered list and stores its value under the
 * field's apiKey with addToCurrentFilledFieldData.
 */
package v2.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import v2.model.response.FieldDetails
import v2.model.response.Fields
import v2.model.response.master.APIDropDownResponse
import v2.model.response.master.Details
import v2.view.adapter.DataRecyclerViewAdapter
import v2.view.callBackInterface.itemClickCallBack
import v2.view.utility_view.GridItemDecoration

internal class FieldRecyclerCallback(
    private val fragment: AddressAndAdditionalFieldsFragment,
    private val isLastSection: Boolean,
    private val isLastItem: Boolean,
    private val fieldData: Fields,
    private val sectionName: String,
    private val recyclerView: RecyclerView
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {

        // Converting the Any? body to JSON and back gives the typed response; a null body parses
        // to null and nothing is shown.
        val json: String = Gson().toJson(response.body())
        val dropDownResponse =
            Gson().fromJson(json, APIDropDownResponse::class.java)
        if (dropDownResponse != null && dropDownResponse.status) {

            // This cast only succeeds if details is an ArrayList at runtime.
            val dropDownList = dropDownResponse.data.details as ArrayList<Details>
            fragment.setCheckList(dropDownList)
            fragment.buildDTOList()
            // fragment.list is read right after the two calls above, and when it is empty no
            // adapter or layout manager is set up.
            if (fragment.list.isNotEmpty()) {
                // If the fragment has no activity, the response is dropped without building the
                // grid.
                val activity = fragment.activity ?: return
                fragment.additionalFieldAdapter = DataRecyclerViewAdapter(
                    activity,
                    fragment.list,
                    object : itemClickCallBack {
                        override fun itemClick(item: Any, position: Int) {
                            // The loop walks the filtered list, so position indexes what is
                            // currently shown; for example, tapping position 2 selects index 2 and
                            // clears every other item.
                            for ((counter, each) in fragment.additionalFieldAdapter.dataListFilter!!.withIndex()) {
                                if (counter == position) {
                                    each.selected = true

                                    // Both casts require the adapter items to carry String values.
                                    val displayLabel =
                                        each.displayValue as String
                                    val value =
                                        each.value as String

                                    // Both branches build the same FieldDetails and differ only in
                                    // the fourth argument: false for the last item of the last
                                    // section and true otherwise.
                                    if (isLastSection && isLastItem) {
                                        val fieldDetails = FieldDetails(
                                            fieldData.apiDetails.apiKey,
                                            value,
                                            displayLabel
                                        )
                                        fragment.addToCurrentFilledFieldData(
                                            fieldData.apiDetails.apiKey,
                                            fieldData.isMandatory,
                                            fieldDetails,
                                            false,
                                            sectionName
                                        )
                                    } else {
                                        val fieldDetails = FieldDetails(
                                            fieldData.apiDetails.apiKey,
                                            value,
                                            displayLabel
                                        )
                                        fragment.addToCurrentFilledFieldData(
                                            fieldData.apiDetails.apiKey,
                                            fieldData.isMandatory,
                                            fieldDetails,
                                            true,
                                            sectionName
                                        )
                                    }

                                } else {
                                    each.selected = false
                                }
                            }
                            // A full refresh redraws every row, so the previous selection loses
                            // its selected state on screen.
                            fragment.additionalFieldAdapter.notifyDataSetChanged()
                        }
                    })

                recyclerView.addItemDecoration(GridItemDecoration(25, 2))
                // Two vertical columns.
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                GridLayoutManager(fragment.activity, 2)
                // The adapter is attached only after the decoration and layout manager are in
                // place.
                recyclerView.adapter = fragment.additionalFieldAdapter
            }
        }
    }

    /**
     * Failures are only printed, and the grid stays as it was.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.printStackTrace()
    }

}
