/*
 * Stores the tapped suggestion as the resident's city in the fragment's request, then closes the
 * city drop-down one second later by posting to the UI thread from a one-shot Timer.
 */
package v2.view

import android.view.View
import android.widget.AdapterView
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

internal class CityAutoTextItemClickListener(private val frag: AddLeadDetailsFrag) : AdapterView.OnItemClickListener {

    override fun onItemClick(av: AdapterView<*>?, v: View?, index: Int, id: Long) {
        // The !! calls throw if the request data or its residential details are null.
        frag.addResidentDetailsRequest.data!!.residentialDetails!!.customerCity = frag.customAutoTextViewListAdapter.getItem(index)

        // Close the suggestion list shortly after a city has been picked
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task is scheduled without a period, so cancelling here ends the Timer's
                // background thread after its only run.
                timer.cancel()
                ThreadUtils.runOnUiThread {
                    frag.etAutoResidenceCity.dismissDropDown()
                }

            }
        }, 1000)
    }
}
