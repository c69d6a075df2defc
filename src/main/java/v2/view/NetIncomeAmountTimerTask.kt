/*
 * Runs when a NetIncomeTextWatcher's debounce timer fires. On the UI thread, it first stores the
 * field's amount as the net annual income in the employment request. It then clears the watcher's
 * allowEdit flag and posts the field's reformat along with the amount in words. Both runnables are
 * posted in that order, so the stored value is set before the text is rewritten.
 */
package v2.view

import android.text.TextUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.TimerTask

internal class NetIncomeAmountTimerTask(private val watcher: NetIncomeTextWatcher) : TimerTask() {

    override fun run() {

        // Read and stored on the UI thread, where the user may still be typing.
        ThreadUtils.runOnUiThread {
            if (TextUtils.isEmpty(watcher.frag.etNetIncome.text)) {
                watcher.frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.netAnualIncome = 0
            } else {

                try {

                    // Unparsable text clears the stored income, as an empty field does.
                    watcher.frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.netAnualIncome = Integer.parseInt(watcher.frag.unformatAmount(watcher.frag.etNetIncome.text.toString()))
                } catch (ignored: Exception) {
                    watcher.frag.addEmploymentDetailsRequest.data!!.employmentDetails!!.netAnualIncome = 0
                }

            }
        }

        // Set on the timer thread, so it is already false when the reformat runnable below runs on
        // the UI thread.
        watcher.allowEdit.element = false
        ThreadUtils.runOnUiThread {

            if (!TextUtils.isEmpty(watcher.frag.etNetIncome.text.toString())) {

                watcher.frag.etNetIncome.setText(watcher.frag.formatAmount(watcher.frag.unformatAmount(watcher.frag.etNetIncome.text.toString())))
                watcher.frag.tvNetIncomeInWords.text = watcher.frag.getAmountInWords(watcher.frag.unformatAmount(watcher.frag.etNetIncome.text.toString()))
                // Puts the cursor back at the end of the reformatted text, since setText moves it.
                watcher.frag.etNetIncome.setSelection(watcher.frag.etNetIncome.text.toString().length)
            } else {

                watcher.frag.tvNetIncomeInWords.text = ""
            }

        }

    }
}
