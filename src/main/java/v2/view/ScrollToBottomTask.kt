/*
 * A timer task that switches to the UI thread, makes the fragment's viewEmpty visible, and then
 * scrolls to the view held in the Ref, which may be null.
 */
package v2.view

import android.view.View
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ScrollToBottomTask(
    private val fragment: AddressAndAdditionalFieldsFragment,
    private val viewToScroll: Ref.ObjectRef<*>
) : TimerTask() {

    override fun run() {
        ThreadUtils.runOnUiThread(Runnable {
            fragment.viewEmpty.visibility = View.VISIBLE
            fragment.scrollToBottom(viewToScroll.element as View?)
        })
    }
}
