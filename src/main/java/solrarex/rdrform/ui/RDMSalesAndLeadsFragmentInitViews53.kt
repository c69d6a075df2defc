/*
 * A single shared View.OnClickListener instance whose onClick takes no action.
 */
package solrarex.rdrform.ui

import android.view.View

internal object ConversionOutOfCreOmsListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
