/*
 * Builds the NavDirections objects that tell the Navigation component which action to run and
 * which arguments to hand to the destination, for seven actions. Callers use only the companion
 * factory functions, and each one returns a private data class. That class's getActionId returns a
 * generated R.id action, and its getArguments packs the fields into a fresh Bundle under keys
 * spelled exactly like the property names. Object arguments go in as Parcelable when their
 * declared class implements it, otherwise as Serializable, and otherwise getArguments throws.
 * Every call builds a new Bundle, so the objects share no state.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.AddLeadRequest
import v2.model.dto.CustomLoanProcessCompletedData
import v2.model.response.CustomerDetailsResponse
import v2.model.response.master.KYCDocumentResponse

/**
 * The private constructor keeps instances from being created, so the companion functions are the
 * only entry point.
 */
class NoticeBoardAndNotificationFragmentDirections private constructor() {
  /**
   * As a data class, two directions built from equal field values compare equal and hash alike.
   */
  private data class ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
    val addLeadRequestDetails: AddLeadRequest,
    val customerId: Int = 0,
    val mobile: String?
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_addOrUpdateVehicleDetailsMakeFrag_to_addLeadDetailsFrag

    /**
     * The casts below run only after the class check has passed, so this annotation silences the
     * compiler's warning about them.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test looks at the declared class AddLeadRequest, not the runtime object, so the
        // chosen branch is the same on every call. Parcelable is tested first, so a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as Serializable)
        } else {
          // The throw happens when the navigation actually runs and reads the arguments, not when
          // the factory builds the directions.
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // When the caller leaves customerId out, this stores 0.
        result.putInt("customerId", this.customerId)
        // A null mobile is still written, so the key is present and holds null.
        result.putString("mobile", this.mobile)
        return result
      }
  }

  /**
   * Here customerId is a String with default "0", unlike the Int customerId of the action above.
   * The receiving side must read it with getString, not getInt.
   */
  private data class ActionApplicationListFragmentToSoftOfferFragment2(
    val CustomerDetails: CustomerDetailsResponse,
    val customerId: String = "0"
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_applicationListFragment_to_softOfferFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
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
  }

  /**
   * The order of the puts is irrelevant because the Bundle is keyed by name. customerID and
   * customerDetailsResponse are different keys from the customerId and CustomerDetails keys used
   * elsewhere.
   */
  private data class ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(
    val customerID: Int,
    val customerDetailsResponse: CustomerDetailsResponse
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_applicationListFragment_to_addressAndAdditionalFieldsFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerID", this.customerID)
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("customerDetailsResponse",
              this.customerDetailsResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java))
            {
          result.putSerializable("customerDetailsResponse",
              this.customerDetailsResponse as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This customerID is a String, whereas the previous action stores a key of the same name as an
   * Int.
   */
  private data class ActionApplicationListFragmentToSelectedBankOfferStatusFragment(
    val customerID: String,
    val CustomerResponse: CustomerDetailsResponse
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_applicationListFragment_to_selectedBankOfferStatusFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("customerID", this.customerID)
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("CustomerResponse", this.CustomerResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java))
            {
          result.putSerializable("CustomerResponse", this.CustomerResponse as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * LoanProcessData is the only argument and goes through the same Parcelable/Serializable choice.
   */
  private data class ActionApplicationListFragmentToBankSuccessMessageFragment2(
    val LoanProcessData: CustomLoanProcessCompletedData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_applicationListFragment_to_bankSuccessMessageFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
          result.putParcelable("LoanProcessData", this.LoanProcessData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
          result.putSerializable("LoanProcessData", this.LoanProcessData as Serializable)
        } else {
          throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This action carries two object arguments, and each one is checked on its own.
   */
  private data class ActionApplicationListFragmentToDocumentUploadFragment(
    val CustomerId: String = "0",
    val KYCDocuments: KYCDocumentResponse,
    val caseID: String,
    val customerData: CustomerDetailsResponse
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_applicationListFragment_to_documentUploadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        // If KYCDocumentResponse fails both checks, the method throws before customerData is
        // examined.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // caseID has no default, so every caller must provide it.
        result.putString("caseID", this.caseID)
        // This is the same choice as in the other actions that take a CustomerDetailsResponse,
        // under the key customerData.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("customerData", this.customerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java))
            {
          result.putSerializable("customerData", this.customerData as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This is the only action here whose argument set is a single primitive, so it needs no type
   * check.
   */
  private data class ActionApplicationDetailsFragment(
    val customerId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_applicationDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // With no argument given, the stored customerId is 0.
        result.putInt("customerId", this.customerId)
        return result
      }
  }

  /**
   * Each factory has the return type NavDirections, which hides the private class. Callers can
   * therefore pass the result only to navigation calls.
   */
  companion object {
    /**
     * mobile has no default and follows the defaulted customerId. A caller who skips customerId
     * must pass mobile by name, for example mobile = null.
     */
    fun actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
      addLeadRequestDetails: AddLeadRequest,
      customerId: Int = 0,
      mobile: String?
    ): NavDirections = ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails,
        customerId, mobile)

    /**
     * Calling this with only CustomerDetails yields a Bundle whose customerId is "0".
     */
    fun actionApplicationListFragmentToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse,
        customerId: String = "0"): NavDirections =
        ActionApplicationListFragmentToSoftOfferFragment2(CustomerDetails, customerId)

    /**
     * Neither parameter has a default, so both must always be supplied.
     */
    fun actionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID: Int,
        customerDetailsResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID,
        customerDetailsResponse)

    fun actionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID: String,
        CustomerResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID, CustomerResponse)

    /**
     * This factory only wraps the loan data into its action.
     */
    fun actionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData:
        CustomLoanProcessCompletedData): NavDirections =
        ActionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData)

    /**
     * CustomerId has a default but comes first. Relying on that default means naming KYCDocuments,
     * caseID and customerData at the call.
     */
    fun actionApplicationListFragmentToDocumentUploadFragment(CustomerId: String = "0",
        KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse):
        NavDirections = ActionApplicationListFragmentToDocumentUploadFragment(CustomerId, KYCDocuments,
        caseID, customerData)

    /**
     * Calling actionApplicationDetailsFragment() with no argument navigates with customerId 0.
     */
    fun actionApplicationDetailsFragment(customerId: Int = 0): NavDirections =
        ActionApplicationDetailsFragment(customerId)
  }
}
