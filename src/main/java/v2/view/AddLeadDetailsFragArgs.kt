/*
 * Packs the navigation arguments for a lead-details screen into a Bundle and unpacks them again.
 * toBundle writes the lead request, customer id and mobile under the keys "addLeadRequestDetails",
 * "customerId" and "mobile". fromBundle reads those same keys, so renaming a key in one method
 * means renaming it in the other. The request is stored as a Parcelable or a Serializable, chosen
 * at run time by which interface AddLeadRequest implements.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.dto.AddLeadRequest

data class AddLeadDetailsFragArgs(
    val addLeadRequestDetails: AddLeadRequest,
    val customerId: Int = 0,
    val mobile: String?
) :
    NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is always written
        // as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
            result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
            result.putSerializable(
                "addLeadRequestDetails",
                this.addLeadRequestDetails as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                "${AddLeadRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putInt("customerId", this.customerId)
        result.putString("mobile", this.mobile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLeadDetailsFragArgs {
            // The class loader is set before any read so the bundle can rebuild the stored
            // AddLeadRequest.
            bundle.setClassLoader(AddLeadDetailsFragArgs::class.java.classLoader)
            val __addLeadRequestDetails: AddLeadRequest?
            if (bundle.containsKey("addLeadRequestDetails")) {
                if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)
                ) {
                    // get returns the value in whichever form toBundle stored it, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __addLeadRequestDetails =
                        bundle.get("addLeadRequestDetails") as AddLeadRequest?
                    if (__addLeadRequestDetails == null) {
                        throw IllegalArgumentException("Argument \"addLeadRequestDetails\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        "${AddLeadRequest::class.java.name} must implement " +
                                "Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"addLeadRequestDetails\" is missing and does not have an android:defaultValue")
            }
            // customerId is optional: a bundle without the key yields 0, the same default as the
            // constructor.
            val __customerId: Int = if (bundle.containsKey("customerId")) {
                bundle.getInt("customerId")
            } else {
                0
            }
            val __mobile: String?
            if (bundle.containsKey("mobile")) {
                // The mobile key must be present, but its value may be null, matching the nullable
                // property.
                __mobile = bundle.getString("mobile")
            } else {
                throw IllegalArgumentException("Required argument \"mobile\" is missing and does not have an android:defaultValue")
            }
            return AddLeadDetailsFragArgs(__addLeadRequestDetails, __customerId, __mobile)
        }
    }
}
