/*
 * Commits a text field's value to the fragment as the user types. A CompanyPincode field is
 * committed as soon as it holds exactly six characters. Any other field is debounced by posting
 * input_finish_checker on the fragment's shared handler, which checks the time of the last edit
 * again before calling updateEditTextValues. Empty text removes this field's entries from
 * cFieldList.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import v2.model.response.FieldDetails
import v2.model.response.Fields

internal class FieldTextWatcher(
    private val fragment: AddressAndAdditionalFieldsFragment,
    private val fieldData: Fields,
    private val fieldInputValue: EditText,
    private val sectionName: String,
    private val isLastItem: Boolean,
    private val linearLayout: LinearLayout,
    private val cFieldList: MutableList<FieldDetails?>,
    private val isLastSection: Boolean
) :
        TextWatcher {

    // Applies the typed value once no further edit has happened within the fragment's delay
    val input_finish_checker = Runnable {
        // The check commits only if the current time is past the last edit plus delay minus 3000
        // ms; for example, with delay 5000 and the last edit at 10000, it commits only after
        // 12000.
        if (System.currentTimeMillis() > (fragment.last_text_edit + fragment.delay - 3000)) {
            fragment.updateEditTextValues(
                fieldInputValue,
                fieldData,
                sectionName,
                isLastItem,
                linearLayout,
                cFieldList,
                isLastSection
            )
        }
    }

    /**
     * Only afterTextChanged does any work.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {

        if (!TextUtils.isEmpty(editable.toString())) {
            if (fieldData.apiDetails.apiKey == "CompanyPincode")
                // Exactly six characters commits at once, shorter input waits without feedback,
                // and longer input shows a toast without committing.
                if (editable != null && editable.length == 6) {
                    fragment.updateEditTextValues(
                        fieldInputValue,
                        fieldData,
                        sectionName,
                        isLastItem,
                        linearLayout,
                        cFieldList,
                        isLastSection
                    )
                } else {
                    if (editable?.length!! > 6) {
                        fragment.showToast("Enter valid Pincode")
                    }
                }
            else {
                // The last-edit time is stored on the fragment, so typing in another field shortly
                // afterwards can also hold back this field's pending check.
                fragment.last_text_edit = System.currentTimeMillis();
                // The handler is the fragment's, shared by every field, so only this field's
                // pending check is dropped.
                fragment.handler.removeCallbacks(input_finish_checker);
                fragment.handler.postDelayed(input_finish_checker, fragment.delay);
            }
        } else {
            // Empty text, including a cleared field, shows a toast and drops the field's stored value.
            cFieldList.removeAll { it?.apiKey == fieldData.apiDetails.apiKey }
            fragment.showToast("Please enter Value")
        }
    }
}
