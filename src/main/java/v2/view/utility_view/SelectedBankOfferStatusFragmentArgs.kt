/*
 * Carries a customer ID and a CustomerDetailsResponse as navigation arguments, converting them to
 * and from a Bundle under the keys "customerID" and "CustomerResponse". toBundle writes both
 * values, and fromBundle reads them back. fromBundle throws IllegalArgumentException when either
 * key is missing or holds null, so both methods must use the same key names.
 */
package v2.view.utility_view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse

data class SelectedBankOfferStatusFragmentArgs(
    val customerID: String,
    val CustomerResponse: CustomerDetailsResponse

) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("customerID", this.customerID)
        // Chooses the Bundle storage by checking the response class at run time. Parcelable is
        // checked first, then Serializable, and a class that is neither makes this method throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putParcelable("CustomerResponse", this.CustomerResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putSerializable("CustomerResponse", this.CustomerResponse as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectedBankOfferStatusFragmentArgs {
            // Sets the class loader so the stored response object can be rebuilt when the Bundle
            // is read.
            bundle.setClassLoader(SelectedBankOfferStatusFragmentArgs::class.java.getClassLoader())
            val __customerID : String?
            if (bundle.containsKey("customerID")) {
                __customerID = bundle.getString("customerID")
                if (__customerID == null) {
                    throw IllegalArgumentException("Argument \"customerID\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerID\" is missing and does not have an android:defaultValue")
            }
            val __CustomerResponse : CustomerDetailsResponse?
            if (bundle.containsKey("CustomerResponse")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
                    // Reads the value with the untyped get so that one call covers both the
                    // Parcelable and the Serializable form.
                    __CustomerResponse = bundle.get("CustomerResponse") as CustomerDetailsResponse?
                } else {
                    throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__CustomerResponse == null) {
                    throw IllegalArgumentException("Argument \"CustomerResponse\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"CustomerResponse\" is missing and does not have an android:defaultValue")
            }
            return SelectedBankOfferStatusFragmentArgs(__customerID, __CustomerResponse)
        }
    }
}
