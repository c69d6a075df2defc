/*
 * Describes navigation from the document upload screen to the bank offer status screen, carrying a
 * customer ID and a CustomerDetailsResponse. Callers get it only through the companion factory, as
 * the action class is private; getArguments writes both values into a new Bundle.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse

class DocumentUploadFragmentDirections private constructor() {
  private data class ActionDocumentUploadFragmentToSelectedBankOfferStatusFragment(
    public val customerID: String,
    public val CustomerResponse: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_documentUploadFragment_to_selectedBankOfferStatusFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("customerID", this.customerID)
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; implementing neither makes every getArguments call throw.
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
  }

  public companion object {
    /**
     * Returns the action typed as NavDirections, keeping the private class hidden from callers.
     */
    public fun actionDocumentUploadFragmentToSelectedBankOfferStatusFragment(customerID: String,
        CustomerResponse: CustomerDetailsResponse): NavDirections =
        ActionDocumentUploadFragmentToSelectedBankOfferStatusFragment(customerID, CustomerResponse)
  }
}
