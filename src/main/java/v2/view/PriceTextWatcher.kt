/*
 * Watches the price field, and on each edit clears the error styling. The timer and allowEdit Ref
 * holders are shared with the fragment and with PriceUpdateTask. Each edit cancels the pending
 * timer and, when allowEdit is set, schedules a PriceUpdateTask after 600 ms. That task stores the
 * price, clears allowEdit and writes the formatted text back into the field. Writing the text back
 * calls this watcher again, so the check against the stored price keeps the reformat from
 * rescheduling itself.
 */
package v2.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.talmeria.autofin.framework.R

import java.util.Timer

import kotlin.jvm.internal.Ref

class PriceTextWatcher (val frag:AddOrUpdateVehicleDetailsMakeFrag,
    val timer: Ref.ObjectRef<Timer?>, val allowEdit: Ref.BooleanRef): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        frag.llPrice.setBackgroundResource(R.drawable.vtwo_input_bg)
        frag.etPrice.setTextColor(frag.resources.getColor(R.color.vtwo_black))
        frag.tvVehiclePriceErrorMessage.visibility = View.GONE
        // Cancelling here restarts the 600 ms wait on every edit, so only the last edit's update
        // runs.
        if (timer.element != null) timer.element!!.cancel()

        // Skip reformatting when the text is just the already stored, formatted price
        if (frag.unformatAmount(frag.etPrice.text.toString()) == frag.addLeadRequest.data?.addLeadVehicleDetails?.vehicleSellingPrice
            && !TextUtils.isEmpty(frag.etPrice.text.toString())
        ) {
            // Example: the stored price is "150000" and the field's text unformats to "150000", so
            // allowEdit keeps its current value. It is forced to true only when the stored price
            // is empty.
            if (TextUtils.isEmpty(frag.addLeadRequest.data?.addLeadVehicleDetails?.vehicleSellingPrice))
                allowEdit.element = true
        } else {
            allowEdit.element = true
        }

        if (allowEdit.element) {
            // Update the price once typing has paused for 600 ms
            timer.element = Timer()
            timer.element!!.schedule(PriceUpdateTask(this), 600)
        }else{
            // With no update scheduled, the amount-in-words label is cleared.
            frag.tvVehiclePriceInWords.text = ""
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }
}
