/*
 * Resets the residence field's error styling on each edit. 600 ms after the last change it runs a
 * ResidenceCityTimerTask, which clears allowEditCity and requests city names for any non-empty
 * text. cityTimer and allowEditCity are Ref holders passed in by the caller.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.talmeria.autofin.framework.R
import java.util.Timer
import kotlin.jvm.internal.Ref

internal class ResidenceCityTextWatcher(
    val frag: AddLeadDetailsFrag,
    val cityTimer: Ref.ObjectRef<Timer?>,
    val allowEditCity: Ref.BooleanRef,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        frag.llResidenceType.setBackgroundResource(R.drawable.vtwo_input_bg)
        frag.etAutoResidenceCity.setTextColor(frag.resources.getColor(R.color.vtwo_black))
        frag.tvResidenceTypeErrorMessage.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable) {
        try {
            // Cancelling the previous timer means only the last keystroke's task runs, so typing
            // "abc" quickly sends one lookup, not three.
            if (cityTimer.element != null) cityTimer.element!!.cancel()
            allowEditCity.element = true
            if (TextUtils.isEmpty(frag.etAutoResidenceCity.getText().toString())) {
                allowEditCity.element = true
            }

            // allowEditCity was set true just above, so this branch runs on every change.
            if (allowEditCity.element) {
                // Debounce: look up cities only after typing pauses for 600 ms
                cityTimer.element = Timer()
                cityTimer.element!!.schedule(
                    ResidenceCityTimerTask(this),
                    600
                )
            }
        } catch (e: Exception) {
        }
    }
}
