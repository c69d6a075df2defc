/*
 * Callback that hands a Details object back to its implementer.
 */
package v2.view.callBackInterface

import v2.model.response.master.Details

interface AdditionalFieldsDetailsInterface {
    fun returnDetails(details: Details)
}
