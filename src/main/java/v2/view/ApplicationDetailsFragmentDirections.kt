/*
 * Builds navigation requests that carry typed arguments from one screen to the next. Callers use
 * the companion's factory functions, each of which wraps its arguments in a private data class
 * implementing NavDirections and returns it only as that interface. When a NavController navigates
 * with one, it takes the action resource from getActionId and calls getArguments, which copies
 * every field into a fresh Bundle under a fixed string key. Object arguments are stored as
 * Parcelable or Serializable depending on which interface their class implements; a class with
 * neither makes getArguments throw, while the factory call itself still succeeds.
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
 * The private constructor leaves the companion object as the only entry point; the class holds no
 * state, and nothing here creates an instance of it.
 */
class ApplicationDetailsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances built from equal arguments compare equal and share a hash
   * code, so identical navigation requests are interchangeable.
   */
  private data class ActionAddLeadDetailsFragToSoftOfferFragment2(
    public val CustomerDetails: CustomerDetailsResponse,
    public val customerId: String = "0"
  ) : NavDirections {
    /**
     * The id must name an action in the navigation graph that is reachable from the current
     * destination, or the navigation call using these directions cannot resolve it.
     */
    public override fun getActionId(): Int = R.id.action_addLeadDetailsFrag_to_softOfferFragment2

    /**
     * getArguments builds a new Bundle on each call, so changing the returned Bundle never touches
     * the stored fields.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test looks at the declared class, not the runtime object, so the chosen branch is
        // the same on every call. Parcelable is tried first: a class implementing both interfaces
        // is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("CustomerDetails", this.CustomerDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("CustomerDetails", this.CustomerDetails as Serializable)
        } else {
          // The exception is raised only when getArguments runs during navigation, not when the
          // factory builds the directions.
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With the default, calling the factory with only CustomerDetails puts the string "0"
        // here; the value is a String, not an Int.
        result.putString("customerId", this.customerId)
        return result
      }
  }

  /**
   * Carries two object arguments plus two strings; each object is checked and stored
   * independently.
   */
  private data class ActionApplicationDetailsFragmentToDocumentUploadFragment(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationDetailsFragment_to_documentUploadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is "CustomerId" with a capital C, which differs from the "customerId" keys used
        // by other actions; Bundle keys are case-sensitive, so the destination must read this
        // exact spelling.
        result.putString("CustomerId", this.CustomerId)
        // If KYCDocumentResponse fails both checks, the throw happens before caseID and
        // customerData are written and the partly filled Bundle is dropped.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("caseID", this.caseID)
        // Same Parcelable-then-Serializable order as above, applied to the customer record under
        // the key "customerData".
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("customerData", this.customerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("customerData", this.customerData as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds one required string; getArguments needs no type checks because a String goes straight
   * into the Bundle.
   */
  private data class ActionNoticeBoardAndNotificationFragment(
    public val screenType: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_noticeBoardAndNotificationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
      }
  }

  /**
   * screenStatus may be null; putString still stores the key, so the destination finds the key
   * present with a null value rather than the key being absent.
   */
  private data class ActionApplicationListFragment(
    public val screenType: String,
    public val screenStatus: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        result.putString("screenStatus", this.screenStatus)
        return result
      }
  }

  /**
   * Here customerId is an Int with default 0, while the soft-offer actions carry customerId as a
   * String, so a destination must read it with the getter matching this action.
   */
  private data class ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
    public val addLeadRequestDetails: AddLeadRequest,
    public val customerId: Int = 0,
    public val mobile: String?
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addOrUpdateVehicleDetailsMakeFrag_to_addLeadDetailsFrag

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The long lines split the cast across two lines only; the check order and branches are
        // the same as in the other actions.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as
              Serializable)
        } else {
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored with putInt, so for a call with the default the Bundle holds the integer 0.
        result.putInt("customerId", this.customerId)
        // mobile is nullable and has no default, so callers must pass it explicitly, possibly as
        // null.
        result.putString("mobile", this.mobile)
        return result
      }
  }

  /**
   * Carries only an Int customer id; with no argument the Bundle holds "customerId" mapped to 0.
   */
  private data class ActionApplicationDetailsFragment(
    public val customerId: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerId", this.customerId)
        return result
      }
  }

  /**
   * Builds a Bundle with the same keys and types as the add-lead soft-offer action at the top;
   * only the action id differs, so equal inputs give equal Bundles.
   */
  private data class ActionApplicationListFragmentToSoftOfferFragment2(
    public val CustomerDetails: CustomerDetailsResponse,
    public val customerId: String = "0"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_softOfferFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("CustomerDetails", this.CustomerDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("CustomerDetails", this.CustomerDetails as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("customerId", this.customerId)
        return result
      }
  }

  /**
   * customerID is a required Int under the key "customerID", spelled differently from the
   * "customerId" keys elsewhere.
   */
  private data class ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(
    public val customerID: Int,
    public val customerDetailsResponse: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_addressAndAdditionalFieldsFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerID", this.customerID)
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("customerDetailsResponse", this.customerDetailsResponse as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("customerDetailsResponse", this.customerDetailsResponse as
              Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Uses the key "customerID" like the action above, but with a String value instead of an Int.
   */
  private data class ActionApplicationListFragmentToSelectedBankOfferStatusFragment(
    public val customerID: String,
    public val CustomerResponse: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_selectedBankOfferStatusFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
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

  /**
   * The single object argument must be Parcelable or Serializable, or navigating with these
   * directions throws.
   */
  private data class ActionApplicationListFragmentToBankSuccessMessageFragment2(
    public val LoanProcessData: CustomLoanProcessCompletedData
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_bankSuccessMessageFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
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
   * Same four arguments, keys and checks as the document-upload action from the application
   * details screen; only the action id differs.
   */
  private data class ActionApplicationListFragmentToDocumentUploadFragment(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_documentUploadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("caseID", this.caseID)
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("customerData", this.customerData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("customerData", this.customerData as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The factories are the public surface: each constructs its private class and returns it typed
   * as NavDirections, so callers can only read the action id and arguments.
   */
  public companion object {
    /**
     * Omitting customerId yields the string "0" in the Bundle.
     */
    public fun actionAddLeadDetailsFragToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse,
        customerId: String = "0"): NavDirections =
        ActionAddLeadDetailsFragToSoftOfferFragment2(CustomerDetails, customerId)

    /**
     * The defaulted CustomerId comes first, so to rely on its default a caller must pass the
     * remaining three arguments by name.
     */
    public fun actionApplicationDetailsFragmentToDocumentUploadFragment(CustomerId: String = "0",
        KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse):
        NavDirections = ActionApplicationDetailsFragmentToDocumentUploadFragment(CustomerId,
        KYCDocuments, caseID, customerData)

    /**
     * Takes no defaults; screenType is required and non-null.
     */
    public fun actionNoticeBoardAndNotificationFragment(screenType: String): NavDirections =
        ActionNoticeBoardAndNotificationFragment(screenType)

    /**
     * Both parameters are required, though screenStatus accepts null.
     */
    public fun actionApplicationListFragment(screenType: String, screenStatus: String?):
        NavDirections = ActionApplicationListFragment(screenType, screenStatus)

    /**
     * customerId has a default but mobile after it does not, so skipping customerId requires
     * naming mobile.
     */
    public fun actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails:
        AddLeadRequest, customerId: Int = 0, mobile: String?): NavDirections =
        ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails,
        customerId, mobile)

    /**
     * Calling it with no arguments sends customer id 0.
     */
    public fun actionApplicationDetailsFragment(customerId: Int = 0): NavDirections =
        ActionApplicationDetailsFragment(customerId)

    public
        /**
         * Produces the same Bundle as actionAddLeadDetailsFragToSoftOfferFragment2 for the same
         * inputs, under a different action id.
         */
        fun actionApplicationListFragmentToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse,
        customerId: String = "0"): NavDirections =
        ActionApplicationListFragmentToSoftOfferFragment2(CustomerDetails, customerId)

    public
        /**
         * Both parameters are required; the Int id has no default here.
         */
        fun actionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID: Int,
        customerDetailsResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID,
        customerDetailsResponse)

    /**
     * The String id and customer record are both required.
     */
    public fun actionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID: String,
        CustomerResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID,
        CustomerResponse)

    public
        /**
         * Needs a non-null loan process record; its storable type is checked only at navigation
         * time.
         */
        fun actionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData: CustomLoanProcessCompletedData):
        NavDirections = ActionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData)

    /**
     * As with the other document-upload factory, the leading default CustomerId means the later
     * arguments must be named to use it.
     */
    public fun actionApplicationListFragmentToDocumentUploadFragment(CustomerId: String = "0",
        KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse):
        NavDirections = ActionApplicationListFragmentToDocumentUploadFragment(CustomerId,
        KYCDocuments, caseID, customerData)
  }
}
