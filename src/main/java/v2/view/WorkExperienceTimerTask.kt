/*
 * Once typing pauses, checks whether the field holds exactly "0"; if so, it shows a toast and
 * empties the field on the UI thread.
 */
package v2.view

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.TimerTask

internal class WorkExperienceTimerTask(val watcher: WorkExperienceTextWatcher) : TimerTask() {
    override fun run() {
        if (watcher.frag.etWorkExpriance.text.toString() == "0") {
            ThreadUtils.runOnUiThread {
                watcher.frag.showToast("Please enter work experience more than 0 year.")
                watcher.frag.etWorkExpriance.setText("")
            }
        }
    }

}
