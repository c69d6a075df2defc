/*
 * Holds the one required navigation argument, an AddLeadRequest, and moves it into and out of a
 * Bundle under the key "addLeadRequestDetails". toBundle stores it as Parcelable or Serializable,
 * depending on which of these interfaces the class implements when checked at runtime. fromBundle
 * reads it back from that same key. fromBundle throws when the value is missing or null, so a
 * successful call always yields a non-null request.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import v2.model.dto.AddLeadRequest

data class AddOrUpdateVehicleDetailsMakeFragArgs(
    val addLeadRequestDetails: AddLeadRequest
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
            result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
            result.putSerializable("addLeadRequestDetails",
                    this.addLeadRequestDetails as Serializable)
        } else {
            // Reached only when AddLeadRequest implements neither interface; no Bundle is returned
            // then.
            throw UnsupportedOperationException(AddLeadRequest::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrUpdateVehicleDetailsMakeFragArgs {
            // Set so the Bundle can resolve the AddLeadRequest class when it reads the stored
            // value.
            bundle.setClassLoader(AddOrUpdateVehicleDetailsMakeFragArgs::class.java.classLoader)
            val __addLeadRequestDetails : AddLeadRequest?
            if (bundle.containsKey("addLeadRequestDetails")) {
                if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java) ||
                        Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
                    // The cast is nullable so a stored null reaches the explicit check below
                    // instead of failing inside the cast.
                    __addLeadRequestDetails =
                            bundle.get("addLeadRequestDetails") as AddLeadRequest?
                } else {
                    throw UnsupportedOperationException(AddLeadRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__addLeadRequestDetails == null) {
                    throw IllegalArgumentException("Argument \"addLeadRequestDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"addLeadRequestDetails\" is missing and does not have an android:defaultValue")
            }
            // The checks above guarantee a non-null value here.
            return AddOrUpdateVehicleDetailsMakeFragArgs(__addLeadRequestDetails)
        }
    }
}
