/*
 * Clears the net income field's error styling on each edit. When the typed amount differs from the
 * stored annual income, or the field is empty, it schedules a NetIncomeAmountTimerTask 600 ms
 * after the last change. The timer and allowEdit are Ref holders passed in by the caller.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talmeria.autofin.framework.R
import java.util.Timer
import kotlin.jvm.internal.Ref

internal class NetIncomeTextWatcher(
    val frag: AddLeadDetailsFrag,
    val netIncomeTimer: Ref.ObjectRef<Timer?>,
    val allowEdit: Ref.BooleanRef,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        frag.tvNetIncomeErrorMessage.visibility = View.GONE
        frag.llNetIncome.setBackgroundResource(R.drawable.vtwo_input_bg)
        frag.etNetIncome.setTextColor(frag.resources.getColor(R.color.vtwo_black))
    }

    override fun afterTextChanged(s: Editable) {
        try {
            // Cancelling the pending timer restarts the wait on each keystroke: three keys typed
            // 200 ms apart fire one task, 600 ms after the last.
            if (netIncomeTimer.element != null) netIncomeTimer.element!!.cancel()

            val unformattedIncome: String = frag.unformatAmount(frag.etNetIncome.text.toString())
            // A null stored income compares as the text "null". This watcher only ever sets
            // allowEdit to true; when it is false and the amount matches, the words label is
            // cleared instead.
            if (unformattedIncome != frag.addEmploymentDetailsRequest.data?.employmentDetails?.netAnualIncome.toString() || TextUtils.isEmpty(
                    frag.etNetIncome.getText().toString()
                )
            ) {
                allowEdit.element = true
            }
            if (allowEdit.element) {
                // Debounce: react only after typing pauses for 600 ms
                netIncomeTimer.element = Timer()
                netIncomeTimer.element!!.schedule(NetIncomeAmountTimerTask(this), 600)
            } else {
                frag.tvNetIncomeInWords.setText("")
            }
        } catch (e: Exception) {
        }
    }
}
