/*
 * Builds the navigation action from this fragment to the lead details fragment. The action carries
 * the lead request, a customer id and a mobile number. The private constructor leaves the
 * companion factory as the only entry point. The factory returns a private data class whose
 * getArguments packs the three values into a Bundle. That Bundle uses the keys
 * "addLeadRequestDetails", "customerId" and "mobile".
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.talmeria.autofin.framework.R

import java.io.Serializable

import v2.model.dto.AddLeadRequest

class AddOrUpdateVehicleDetailsMakeFragDirections private constructor() {
    private data class ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
        val addLeadRequestDetails: AddLeadRequest,
        val customerId: Int = 0,
        val mobile: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_addOrUpdateVehicleDetailsMakeFrag_to_addLeadDetailsFrag

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // As in the Args class, Parcelable is preferred over Serializable for the same key.
            if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
                result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
                result.putSerializable("addLeadRequestDetails",
                        this.addLeadRequestDetails as Serializable)
            } else {
                throw UnsupportedOperationException(AddLeadRequest::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Always written; it is 0 when the caller leaves out customerId.
            result.putInt("customerId", this.customerId)
            // mobile is nullable, and a null is stored under the key as is.
            result.putString("mobile", this.mobile)
            return result
        }
    }

    companion object {
        /**
         * Returns the NavDirections interface, which keeps the concrete action type hidden from
         * callers.
         */
        fun actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
            addLeadRequestDetails: AddLeadRequest,
            customerId: Int = 0,
            mobile: String?
        ): NavDirections =
                ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails,
                customerId, mobile)
    }
}
