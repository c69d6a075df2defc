/*
 * On click, clears the shared flag so every holder of the same reference sees that no value was
 * set, then dismisses the dialog.
 */
package v2.view

import android.app.Dialog
import android.view.View

import kotlin.jvm.internal.Ref

class DropDownDialogCloseListener(
    private val valueSet: Ref.BooleanRef,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        valueSet.element = false
        dialog.dismiss()
    }

}
