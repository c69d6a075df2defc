/*
 * Packs and unpacks the soft offer screen's arguments: a required customer details object and a
 * customer id string that defaults to "0". toBundle writes both under the keys "CustomerDetails"
 * and "customerId", and fromBundle reads them back under the same keys, so the two must stay in
 * step. The details go in as Parcelable if the class implements it, else as Serializable, else
 * both directions throw.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse

data class SoftOfferFragmentArgs(
    val CustomerDetails: CustomerDetailsResponse,
    val customerId: String = "0"
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is made on the class, not the instance, so every call takes the same branch;
        // Parcelable wins if the class implements both.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putParcelable("CustomerDetails", this.CustomerDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
            result.putSerializable("CustomerDetails", this.CustomerDetails as Serializable)
        } else {
            throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("customerId", this.customerId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SoftOfferFragmentArgs {
            // The class loader is set before reading so the stored details object can be rebuilt
            // from this app's classes.
            bundle.classLoader = SoftOfferFragmentArgs::class.java.classLoader
            val __CustomerDetails : CustomerDetailsResponse?
            if (bundle.containsKey("CustomerDetails")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
                    __CustomerDetails = bundle.get("CustomerDetails") as CustomerDetailsResponse?
                } else {
                    throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected, not treated as missing.
                if (__CustomerDetails == null) {
                    throw IllegalArgumentException("Argument \"CustomerDetails\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"CustomerDetails\" is missing and does not have an android:defaultValue")
            }
            // The id falls back to "0" only when its key is absent; a present key holding null
            // throws instead.
            return SoftOfferFragmentArgs(__CustomerDetails, if (bundle.containsKey("customerId")) {
                bundle.getString("customerId")
                    ?: throw IllegalArgumentException("Argument \"customerId\" is marked as non-null but was passed a null value.")
            } else {
                "0"
            })
        }
    }
}
