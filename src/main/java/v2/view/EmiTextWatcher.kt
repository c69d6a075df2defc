/*
 * Debounces typing in the EMI field. Each edit cancels the pending Timer held in the shared
 * timerEMI reference and, while the shared allowEdit flag is set, schedules a new one. When that
 * Timer fires 600 ms later, it stores the amount in the request's personal details, then reformats
 * the field and shows the amount in words. Every edit also hides the EMI error message and
 * restores the normal input styling.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.talmeria.autofin.framework.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class EmiTextWatcher(private val frag: AddLeadDetailsFrag, private val timerEMI: Ref.ObjectRef<Timer?>, private val allowEdit: Ref.BooleanRef) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        try {

            // Cancelling the previous Timer drops its pending run, so only the last edit within a
            // 600 ms pause stores and reformats.
            if (timerEMI.element != null)
                timerEMI.element!!.cancel()

            val totalEMI = frag.unformatAmount(frag.etEMI.text.toString())

            // Comparison is by text: if 0 is stored and the field unformats to 1500, then "1500"
            // differs from "0" and a new round starts. An empty field also starts a round.
            if (totalEMI != frag.addResidentDetailsRequest.data?.personalDetails?.totalEMI.toString() || TextUtils.isEmpty(frag.etEMI.text.toString())) {
                allowEdit.element = true
            }
            if (allowEdit.element) {
                // Debounce: store and reformat the amount once typing pauses
                timerEMI.element = Timer()
                timerEMI.element!!.schedule(object : TimerTask() {
                    override fun run() {

                        // Read and stored on the UI thread, where the user may still be typing.
                        ThreadUtils.runOnUiThread {
                            if (TextUtils.isEmpty(frag.etEMI.text)) {
                                frag.addResidentDetailsRequest.data!!.personalDetails!!.totalEMI = 0

                            } else {
                                // Unparsable text, such as an amount too large for an Int, stores 0 as an empty field does.
                                frag.addResidentDetailsRequest.data!!.personalDetails!!.totalEMI = frag.unformatAmount(frag.etEMI.text.toString()).toIntOrNull() ?: 0
                            }
                        }

                        // Cleared on the timer thread before the reformat is posted. When setText
                        // below fires this watcher again, the unformatted text equals the value
                        // just stored, so no further Timer is scheduled.
                        allowEdit.element = false
                        ThreadUtils.runOnUiThread {
                            if (!TextUtils.isEmpty(frag.etEMI.text.toString())) {

                                frag.etEMI.setText(frag.formatAmount(frag.unformatAmount(frag.etEMI.text.toString())))
                                frag.tvEMIInWords.text = frag.getAmountInWords(frag.unformatAmount(frag.etEMI.text.toString()))
                                // setText moves the cursor, so it is put back at the end of the
                                // reformatted amount.
                                frag.etEMI.setSelection(frag.etEMI.text.toString().length)
                            } else {
                                frag.tvEMIInWords.text = ""
                            }

                        }


                    }

                }, 600)
            } else {

                // Without a pending round, the words label is cleared.
                frag.tvEMIInWords.text = ""
            }
        } catch (ignored: Exception) {

        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            frag.tvEMIErrorMessage.visibility = View.GONE
            frag.llEMI.setBackgroundResource(R.drawable.vtwo_input_bg)
            frag.etEMI.setTextColor(frag.resources.getColor(R.color.vtwo_black))


    }

}
