/*
 * Calls the fragment's setDataForEditFlow on the UI thread when the timer fires.
 */
package v2.view

import java.util.TimerTask

internal class SetDataForEditFlowTimerTask(private val frag: AddLeadDetailsFrag) : TimerTask() {

    override fun run() {
        com.amazonaws.mobile.auth.core.internal.util.ThreadUtils.runOnUiThread {
            frag.setDataForEditFlow()
        }
    }

}
