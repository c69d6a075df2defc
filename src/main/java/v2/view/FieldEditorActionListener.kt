/*
 * Commits an EditText field when the keyboard reports the user is finished, and hands all the
 * captured field state to the fragment's updateEditTextValues.
 */
package v2.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import v2.model.response.FieldDetails
import v2.model.response.Fields

internal class FieldEditorActionListener(
    private val fragment: AddressAndAdditionalFieldsFragment, private val fieldInputValue: EditText,
    private val fieldData: Fields, private val sectionName: String,
    private val isLastItem: Boolean, private val linearLayout: LinearLayout,
    private val cFieldList: MutableList<FieldDetails?>, private val isLastSection: Boolean
) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Either an Enter or Back key event or the Done or Next IME action triggers the commit;
        // for IME actions the event can be null, and then only actionId is checked.
        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) ||
            actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
        ) {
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
        // Returning false does not consume the action, so the system still carries out its default
        // behaviour, such as moving focus on Next.
        return false;
    }

}
