/*
 * Builds the navigation requests that start from the application list screen, one for each
 * navigation action. Each companion factory wraps its arguments in a private data class and
 * returns it typed only as NavDirections. When the Navigation library navigates with such an
 * object, it reads getActionId to choose the action and getArguments to fill the destination's
 * Bundle. Each Bundle is built fresh on every getArguments call, so a type that can be neither
 * parcelled nor serialized fails at navigation time, not when the directions object is created.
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
 * The private constructor means this class is never instantiated; callers reach the actions only
 * through the companion factories.
 */
class ApplicationListFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same screenType are equal and share a hash code.
   */
  private data class ActionNoticeBoardAndNotificationFragment(
    public val screenType: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_noticeBoardAndNotificationFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Bundle keys are case-sensitive and must match the argument names the destination reads
        // back, so a renamed property here must also be renamed where it is read.
        result.putString("screenType", this.screenType)
        return result
      }
  }

  private data class ActionApplicationListFragment(
    public val screenType: String,
    public val screenStatus: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        // A null screenStatus is still stored, so the key exists with a null value rather than
        // being absent.
        result.putString("screenStatus", this.screenStatus)
        return result
      }
  }

  private data class ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
    public val addLeadRequestDetails: AddLeadRequest,
    public val customerId: Int = 0,
    public val mobile: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addOrUpdateVehicleDetailsMakeFrag_to_addLeadDetailsFrag

    /**
     * The annotation only silences the cast warning; the isAssignableFrom check ahead of each cast
     * ensures the cast matches a type the class implements.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test runs on the declared class, not on the runtime object, and Parcelable is tried
        // first. If AddLeadRequest implemented both interfaces, it would be stored with
        // putParcelable. If it implemented neither, UnsupportedOperationException would be thrown
        // before any other argument is added.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails", this.addLeadRequestDetails as Serializable)
        } else {
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // customerId and mobile are added only after the request object has been stored, so a
        // throw above leaves them out.
        result.putInt("customerId", this.customerId)
        result.putString("mobile", this.mobile)
        return result
      }
  }

  private data class ActionApplicationDetailsFragment(
    public val customerId: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationDetailsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerId", this.customerId)
        return result
      }
  }

  /**
   * customerId here is a String defaulting to "0", unlike the Int customerId used by the vehicle
   * and details actions. The destination must read it with getString, because a getInt read of
   * this key would not return it.
   */
  private data class ActionApplicationListFragmentToSoftOfferFragment2(
    public val CustomerDetails: CustomerDetailsResponse,
    public val customerId: String = "0",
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
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key "customerId" differs in case from the "customerID" keys used by the next two
        // actions, and a Bundle treats them as separate keys.
        result.putString("customerId", this.customerId)
        return result
      }
  }

  private data class ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(
    public val customerID: Int,
    public val customerDetailsResponse: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_addressAndAdditionalFieldsFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The Int is put before the object check, so on a throw this partly filled Bundle is
        // simply discarded, because result is never returned.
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

  private data class ActionApplicationListFragmentToSelectedBankOfferStatusFragment(
    public val customerID: String,
    public val CustomerResponse: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_selectedBankOfferStatusFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // customerID is a String here, while the address action above stores an Int under the same
        // key name.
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

  private data class ActionApplicationListFragmentToBankSuccessMessageFragment2(
    public val LoanProcessData: CustomLoanProcessCompletedData,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_bankSuccessMessageFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // CustomLoanProcessCompletedData is the only argument, so when it is neither Parcelable
        // nor Serializable, this action can never produce arguments.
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

  private data class ActionApplicationListFragmentToDocumentUploadFragment(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_applicationListFragment_to_documentUploadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        // KYCDocuments is checked before customerData; if KYCDocumentResponse fails the test, the
        // exception is thrown before customerData is examined.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("caseID", this.caseID)
        // This check is independent of the one above, so the two objects may be stored by
        // different mechanisms, one parcelled and one serialized.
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
   * Every factory returns the NavDirections interface, so callers cannot reach the private classes
   * or their properties.
   */
  public companion object {
    public fun actionNoticeBoardAndNotificationFragment(screenType: String): NavDirections =
        ActionNoticeBoardAndNotificationFragment(screenType)

    public fun actionApplicationListFragment(screenType: String, screenStatus: String?):
        NavDirections = ActionApplicationListFragment(screenType, screenStatus)

    /**
     * Because mobile has no default and comes after customerId, a positional call must still
     * supply customerId; the 0 default only helps when mobile is passed by name.
     */
    public fun actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails: AddLeadRequest, customerId: Int = 0, mobile: String?): NavDirections =
        ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails,
        customerId, mobile)

    /**
     * Calling this with no argument produces a Bundle holding customerId = 0.
     */
    public fun actionApplicationDetailsFragment(customerId: Int = 0): NavDirections =
        ActionApplicationDetailsFragment(customerId)

    public
        fun actionApplicationListFragmentToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse, customerId: String = "0"): NavDirections = ActionApplicationListFragmentToSoftOfferFragment2(CustomerDetails, customerId)

    public
        fun actionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID: Int, customerDetailsResponse: CustomerDetailsResponse): NavDirections = ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID, customerDetailsResponse)

    public
        fun actionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID: String, CustomerResponse: CustomerDetailsResponse): NavDirections = ActionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID, CustomerResponse)

    public
        fun actionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData: CustomLoanProcessCompletedData): NavDirections = ActionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData)

    public
        /**
         * For example, actionApplicationListFragmentToDocumentUploadFragment(KYCDocuments = docs,
         * caseID = id, customerData = data) yields a Bundle whose "CustomerId" is "0".
         */
        fun actionApplicationListFragmentToDocumentUploadFragment(CustomerId: String = "0", KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse): NavDirections = ActionApplicationListFragmentToDocumentUploadFragment(CustomerId, KYCDocuments, caseID, customerData)
  }
}
