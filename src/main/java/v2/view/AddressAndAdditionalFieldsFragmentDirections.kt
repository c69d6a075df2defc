/*
 * Builds the navigation directions for leaving the address and additional fields screen, toward
 * the dashboard top, document upload or selected bank offer status destinations. Callers reach the
 * two private data classes only through the companion factory functions, which return them as
 * NavDirections. When navigating, the nav controller reads getActionId for the action resource and
 * getArguments for a Bundle filled under fixed string keys. The receiving screens must read those
 * exact, case-sensitive keys.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.response.CustomerDetailsResponse
import v2.model.response.master.KYCDocumentResponse

class AddressAndAdditionalFieldsFragmentDirections private constructor() {
  /**
   * Direction to document upload; CustomerId falls back to "0" when the caller omits it, while the
   * other three values are required.
   */
  private data class ActionAddressAndAdditionalFieldsFragmentToDocumentUploadFragment(
    
    val CustomerId: String = "0",
    
    val KYCDocuments: KYCDocumentResponse,
    
    val caseID: String,
    
    val customerData: CustomerDetailsResponse
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addressAndAdditionalFieldsFragment_to_documentUploadFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("CustomerId", this.CustomerId)
      // The check tests the declared class, not the runtime object, so the branch is the same on
      // every call; Parcelable is tried first, so a type implementing both goes in as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
        result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
        result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
      } else {
        // This is thrown from getArguments, so an unsupported type fails only when navigation
        // builds the Bundle, not when the direction object is created.
        throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Keys differ in casing ("CustomerId", "caseID", "customerData"), and a lookup with other
      // casing finds nothing.
      result.putString("caseID", this.caseID)
      if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
        result.putParcelable("customerData", this.customerData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
        result.putSerializable("customerData", this.customerData as Serializable)
      } else {
        throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * Direction to the bank offer status screen; here the ID key is "customerID", unlike
   * "CustomerId" in the document upload action.
   */
  private data class ActionAddressAndAdditionalFieldsFragmentToSelectedBankOfferStatusFragment(
    
    val customerID: String,
    
    val CustomerResponse: CustomerDetailsResponse
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_addressAndAdditionalFieldsFragment_to_selectedBankOfferStatusFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("customerID", this.customerID)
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

  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    public fun actionToDashboardTop(): NavDirections = ActionOnlyNavDirections(R.id.action_to_dashboard_top)

    /**
     * Because the result is a data class, two calls with equal arguments produce equal directions.
     */
    public fun actionAddressAndAdditionalFieldsFragmentToDocumentUploadFragment(
      CustomerId: String = "0",
      KYCDocuments: KYCDocumentResponse,
      caseID: String,
      customerData: CustomerDetailsResponse
    ): NavDirections =
        ActionAddressAndAdditionalFieldsFragmentToDocumentUploadFragment(CustomerId, KYCDocuments,
        caseID, customerData)

    public fun actionAddressAndAdditionalFieldsFragmentToSelectedBankOfferStatusFragment(
      customerID: String,
      CustomerResponse: CustomerDetailsResponse
    ): NavDirections =
        ActionAddressAndAdditionalFieldsFragmentToSelectedBankOfferStatusFragment(customerID,
        CustomerResponse)
  }
}
