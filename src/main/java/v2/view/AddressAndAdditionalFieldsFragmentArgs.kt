/*
 * Carries the two navigation arguments of the address and additional fields screen into and out of
 * an Android Bundle. toBundle writes the customer ID as an Int and stores the customer details as
 * a Parcelable or Serializable, chosen by a runtime check on the class. fromBundle reads the same
 * two keys back and throws IllegalArgumentException if either is missing or the details are null.
 * Both methods must use identical keys for a round trip to work.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import v2.model.response.CustomerDetailsResponse

data class AddressAndAdditionalFieldsFragmentArgs(
    val customerID: Int,
    val customerDetailsResponse: CustomerDetailsResponse
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("customerID", this.customerID)
        // Parcelable is checked first, so a class that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putParcelable(
                "customerDetailsResponse",
                this.customerDetailsResponse as Parcelable
            )
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putSerializable(
                "customerDetailsResponse",
                this.customerDetailsResponse as Serializable
            )
        } else {
            throw UnsupportedOperationException(
                CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressAndAdditionalFieldsFragmentArgs {
            // The class loader is set before reading so the stored details object can be restored
            // into its own class.
            bundle.classLoader = AddressAndAdditionalFieldsFragmentArgs::class.java.classLoader
            val customerID: Int
            if (bundle.containsKey("customerID")) {
                customerID = bundle.getInt("customerID")
            } else {
                throw IllegalArgumentException("Required argument \"customerID\" is missing and does not have an android:defaultValue")
            }
            val customerDetailsResponse: CustomerDetailsResponse?
            if (bundle.containsKey("customerDetailsResponse")) {
                // This check throws even when the key is present if the class implements neither
                // interface.
                if (!Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java) && !Serializable::class.java.isAssignableFrom(
                        CustomerDetailsResponse::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The bundle returns whichever form toBundle stored, and the cast turns it back
                // into the details type.
                customerDetailsResponse =
                    bundle.get("customerDetailsResponse") as CustomerDetailsResponse?
                if (customerDetailsResponse == null) {
                    throw IllegalArgumentException("Argument \"customerDetailsResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerDetailsResponse\" is missing and does not have an android:defaultValue")
            }
            return AddressAndAdditionalFieldsFragmentArgs(customerID, customerDetailsResponse)
        }
    }
}
