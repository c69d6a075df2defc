/*
 * Callback delivering a picked date as both display text and value.
 */
package v2.view.callBackInterface

interface DatePickerCallBack {
    fun dateSelected(dateDisplayValue: String, dateValue: String)
}
