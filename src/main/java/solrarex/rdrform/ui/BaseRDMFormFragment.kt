/*
 * Base for the form fragments, supplying shared bundle keys, a shared click listener, a preference
 * manager built in onCreate, and helpers that style edit fields and achievement labels. When
 * isViewDetails is true, setEditTextEditable leaves every field read-only; saveData is an empty
 * hook that subclasses may override.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.telvotia.mfc_dealer.R

import albevan.PreferenceManager

abstract class BaseRDMFormFragment : Fragment() {

    companion object {
        const val SALES_RDM_INFO = "SALES_RDM_INFO";
        const val STACK_RDM_INFO = "STACK_RDM_INFO";
        const val STACK_RDM_INFO_TEMP = "STACK_RDM_INFO_TEMP";
        /**
         * Kept in the companion, so one listener is shared by every instance; reading it before it
         * is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var rdmFormClicksListener: RDMFormClicksListener
        const val PROCUREMENT_RDM_INFO = "PROCUREMENT_RDM_INFO";
        const val ACTION_ITEMS_INFO = "ACTION_ITEMS_INFO";
        const val SELECTED_DEALER_CODE = "SELECTED_DEALER_CODE";
        const val REPORT_FOR_INFO = "REPORT_FOR_INFO";

        const val ACTION_ITEMS_UPDATED_DATA = "ACTION_ITEMS_UPDATED"
        const val INTENT_FILTER_DATACHANGED = "calculate"

    }
    var dealerCode:String? = null
    var token:String? = null
    var isViewDetails = false
    lateinit var preferenceManager:PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity, so preferenceManager can be used only from onCreate onward.
        preferenceManager = PreferenceManager(requireActivity())
    }

    open fun saveData() {}

    fun setEditTextEditable(
        editText: EditText,
        isEnabled: Boolean,
        textView: TextView?
    ) {
        // Only this branch restyles the field, and it does not turn clickable or focusable back
        // on, so a field made read-only earlier stays that way.
        if (isEnabled && !isViewDetails) {
            editText.background = resources.getDrawable(R.drawable.rounded_edit_text_background_selected)
            editText.setTextColor(resources.getColor(R.color.blue))
            if (textView != null) {
                textView.setTextColor(resources.getColor(R.color.edit_text_blue))
            }
        } else {
            editText.isClickable = false
            editText.isFocusable = false
            editText.isCursorVisible = false
        }
    }

    fun setAchievedPercentageColor(textView: TextView, achievedPercentage:Double) {
        // The label rounds up but the color bands use the raw value: 89.2 shows "90% Achieved" yet
        // is colored amber. NaN fits no band and leaves the color unchanged.
        textView.text = "${kotlin.math.ceil(achievedPercentage).toInt()}% Achieved"
        if(achievedPercentage >= 90) {
            textView.setTextColor(resources.getColor(R.color.text_view_green))
        }
        else if(achievedPercentage >= 70.0 && achievedPercentage < 90.0) {
            textView.setTextColor(resources.getColor(R.color.edit_text_amber))
        }
        else if(achievedPercentage < 70.0) {
            textView.setTextColor(resources.getColor(R.color.text_view_red))
        }
    }
}
