/*
 * Builds the navigation directions out of the soft offer screen: a jump to the dashboard top with
 * no arguments, and a move to the address and additional fields screen carrying a customer id and
 * details. Callers go through the companion factories, since the outer constructor and the
 * argument-carrying class are both private. getArguments packs the details as Parcelable or
 * Serializable by the same class test used for the screen's own arguments.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse

class SoftOfferFragmentDirections private constructor() {
    private data class ActionSoftOfferFragment2ToAddressAndAdditionalFieldsFragment(
        val customerID: Int,
        val customerDetailsResponse: CustomerDetailsResponse
    ) : NavDirections {
        override fun getActionId(): Int
            = R.id.action_softOfferFragment2_to_addressAndAdditionalFieldsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The id goes in as an Int under "customerID", unlike the String "customerId" key
                // that SoftOfferFragmentArgs reads.
                result.putInt("customerID", this.customerID)
                if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
                    result.putParcelable("customerDetailsResponse",
                            this.customerDetailsResponse as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
                    result.putSerializable("customerDetailsResponse",
                            this.customerDetailsResponse as Serializable)
                } else {
                    throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToDashboardTop(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_dashboard_top)

        fun actionSoftOfferFragment2ToAddressAndAdditionalFieldsFragment(
            customerID: Int,
            customerDetailsResponse: CustomerDetailsResponse
        ): NavDirections =
            SoftOfferFragmentDirections.ActionSoftOfferFragment2ToAddressAndAdditionalFieldsFragment(customerID,
                    customerDetailsResponse)
    }
}
