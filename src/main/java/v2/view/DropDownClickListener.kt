/*
 * Forwards any click to the wrapped LinearLayout, so that layout's own click handler runs instead.
 */
package v2.view

import android.view.View
import android.widget.LinearLayout

internal class DropDownClickListener(private val linearLayoutCustomDropDownTextView: LinearLayout) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        linearLayoutCustomDropDownTextView.performClick()
    }
}
