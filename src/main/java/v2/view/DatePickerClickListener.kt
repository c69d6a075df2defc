/*
 * On click, opens the fragment's date picker with todayDate. A picked date shows its display text
 * in the field, and its raw value is stored on the fragment as cityMovedInYear.
 */
package v2.view

import android.view.View
import android.widget.EditText

import v2.view.callBackInterface.DatePickerCallBack

class DatePickerClickListener(
    private val fragment: AddressAndAdditionalFieldsFragment,
    private val editTextCityMovedInYear: EditText
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.callDatePickerDialog(
            "",
            null,
            fragment.todayDate,
            object : DatePickerCallBack {
                override fun dateSelected(dateDisplayValue: String, dateValue: String) {
                    editTextCityMovedInYear.setText(dateDisplayValue)
                    fragment.cityMovedInYear = dateValue
                }
            })
    }

}
