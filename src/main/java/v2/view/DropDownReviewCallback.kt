/*
 * Passes the chosen detail on to the wrapped callback and only then dismisses the dialog, so the
 * selection is delivered before the dialog closes.
 */
package v2.view

import android.app.Dialog

import v2.model.response.master.Details
import v2.view.callBackInterface.AdditionalFieldsDetailsInterface

class DropDownReviewCallback(
    private val returnDetailsCallBack: AdditionalFieldsDetailsInterface,
    private val dialog: Dialog
) : AdditionalFieldsDetailsInterface {

    override fun returnDetails(details: Details) {
        returnDetailsCallBack.returnDetails(details)
        dialog.dismiss()
    }

}
