/*
 * Builds the navigation directions for moves that start from the dashboard screen. Each companion
 * factory returns a NavDirections that pairs one action id from R with the arguments the target
 * screen reads. The two argument-free moves use ActionOnlyNavDirections. The rest return private
 * data classes whose getArguments fills a new Bundle under fixed keys, and the destination must
 * read those keys back with the same spelling and type. An object argument is stored as Parcelable
 * if its declared class implements that, otherwise as Serializable; if it is neither, getArguments
 * throws UnsupportedOperationException.
 */
package v2.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.AddLeadRequest
import v2.model.dto.CustomLoanProcessCompletedData
import v2.model.response.CustomerDetailsResponse
import v2.model.response.master.KYCDocumentResponse

/**
 * The private constructor stops anyone from creating an instance, so callers reach these
 * directions only through the companion functions.
 */
class DashboardFragmentDirections private constructor() {
  /**
   * Carries one screenType string to its destination. As a data class, two instances with the same
   * screenType compare equal.
   */
  private data class ActionNoticeBoardAndNotificationFragment(
    public val screenType: String
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_noticeBoardAndNotificationFragment

    /**
     * Builds a new Bundle on every call, so a caller that changes the returned bundle does not
     * affect later calls.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        return result
      }
  }

  private data class ActionApplicationListFragment(
    public val screenType: String,
    public val screenStatus: String?
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("screenType", this.screenType)
        // screenStatus may be null; putString still records the key, and the receiver then reads
        // back null under "screenStatus".
        result.putString("screenStatus", this.screenStatus)
        return result
      }
  }

  /**
   * bankId defaults to 0 but comes before bankName, so a caller that leaves it out must pass
   * bankName by name.
   */
  private data class ActionBankFeaturesAndChargesFragment(
    public val bankId: Int = 0,
    public val bankName: String
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_bankFeaturesAndChargesFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("bankId", this.bankId)
        result.putString("bankName", this.bankName)
        return result
      }
  }

  /**
   * Carries a lead request object together with a customer id and an optional mobile number.
   */
  private data class ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(
    public val addLeadRequestDetails: AddLeadRequest,
    public val customerId: Int = 0,
    public val mobile: String?
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_addOrUpdateVehicleDetailsMakeFrag_to_addLeadDetailsFrag

    /**
     * Silences Kotlin's warning on the casts below; each cast is reached only after
     * isAssignableFrom has confirmed that the declared class supports it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The test looks at the declared class AddLeadRequest, not the runtime object, so the same
        // branch is taken for every instance. Parcelable is checked first, so a class that
        // implements both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putParcelable("addLeadRequestDetails", this.addLeadRequestDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AddLeadRequest::class.java)) {
          result.putSerializable("addLeadRequestDetails",
              this.addLeadRequestDetails as Serializable)
        } else {
          // The failure happens when the arguments are built, not when this object is constructed.
          // A type that cannot be bundled therefore surfaces only when navigation asks for the
          // arguments.
          throw UnsupportedOperationException(AddLeadRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // customerId falls back to 0 when the factory caller leaves it out.
        result.putInt("customerId", this.customerId)
        result.putString("mobile", this.mobile)
        return result
      }
  }

  /**
   * Here customerId is a String defaulting to "0", unlike the Int customerId used by other
   * actions. The destination must read it as a string.
   */
  private data class ActionApplicationListFragmentToSoftOfferFragment2(
    public val CustomerDetails: CustomerDetailsResponse,
    public val customerId: String = "0"
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment_to_softOfferFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          // Bundle keys are case-sensitive, so the destination must look up exactly
          // "CustomerDetails" with a capital C.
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
   * customerID is an Int for this action, while the action to the selected bank offer status
   * screen sends customerID as a String under the same key name.
   */
  private data class ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(
    public val customerID: Int,
    public val customerDetailsResponse: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment_to_addressAndAdditionalFieldsFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The order in which entries are put into the Bundle has no effect on how the receiver
        // reads them by key.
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

  /**
   * The destination receives a string customerID and the customer details under
   * "CustomerResponse".
   */
  private data class ActionApplicationListFragmentToSelectedBankOfferStatusFragment(
    public val customerID: String,
    public val CustomerResponse: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment_to_selectedBankOfferStatusFragment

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
   * Sends only the completed loan-process data to the bank success message screen.
   */
  private data class ActionApplicationListFragmentToBankSuccessMessageFragment2(
    public val LoanProcessData: CustomLoanProcessCompletedData
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment_to_bankSuccessMessageFragment2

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
   * CustomerId defaults to "0" but is the first parameter, so relying on the default means naming
   * every later argument.
   */
  private data class ActionApplicationListFragmentToDocumentUploadFragment(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationListFragment_to_documentUploadFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        // The two object arguments are checked one after the other. If KYCDocumentResponse fails
        // the check, the exception is thrown before caseID and customerData are added, and no
        // bundle is returned.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("caseID", this.caseID)
        // customerData goes through its own Parcelable-then-Serializable check, independent of the
        // result for KYCDocuments.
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
   * Passes only an Int customerId, which is 0 when the caller gives none.
   */
  private data class ActionApplicationDetailsFragment(
    public val customerId: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int
      = R.id.action_applicationDetailsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerId", this.customerId)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections supplies the action id with an empty argument Bundle, so the
     * registered list screen receives no values.
     */
    public fun actionDashboardFragmentToRegisteredListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_registeredListFragment)

    /**
     * Like the previous factory, this move to vehicle selection carries no arguments.
     */
    public fun actionDashboardFragmentToVehicleSelectionFrag2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_vehicleSelectionFrag2)

    /**
     * screenType has no default, so every caller must choose which screen variant to open.
     */
    public fun actionNoticeBoardAndNotificationFragment(screenType: String): NavDirections =
        ActionNoticeBoardAndNotificationFragment(screenType)

    /**
     * screenStatus must still be passed, even when it is null.
     */
    public fun actionApplicationListFragment(screenType: String, screenStatus: String?):
        NavDirections = ActionApplicationListFragment(screenType, screenStatus)

    /**
     * Example: actionBankFeaturesAndChargesFragment(bankName = "X") yields bankId 0 and bankName
     * "X" in the bundle.
     */
    public fun actionBankFeaturesAndChargesFragment(bankId: Int = 0, bankName: String):
        NavDirections = ActionBankFeaturesAndChargesFragment(bankId, bankName)

    public
        /**
         * The returned object keeps a reference to the given AddLeadRequest until getArguments
         * writes it into a bundle.
         */
        fun actionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails: AddLeadRequest,
        customerId: Int = 0, mobile: String?): NavDirections =
        ActionAddOrUpdateVehicleDetailsMakeFragToAddLeadDetailsFrag(addLeadRequestDetails,
        customerId, mobile)

    public
        /**
         * Omitting customerId sends the string "0" under "customerId".
         */
        fun actionApplicationListFragmentToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse,
        customerId: String = "0"): NavDirections =
        ActionApplicationListFragmentToSoftOfferFragment2(CustomerDetails, customerId)

    public
        /**
         * Neither argument has a default, so both must be supplied.
         */
        fun actionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID: Int,
        customerDetailsResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToAddressAndAdditionalFieldsFragment2(customerID,
        customerDetailsResponse)

    /**
     * Parameter names match the bundle keys exactly, including the capitalised CustomerResponse.
     */
    public fun actionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID: String,
        CustomerResponse: CustomerDetailsResponse): NavDirections =
        ActionApplicationListFragmentToSelectedBankOfferStatusFragment(customerID, CustomerResponse)

    public
        /**
         * The single required argument is written under "LoanProcessData".
         */
        fun actionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData: CustomLoanProcessCompletedData):
        NavDirections = ActionApplicationListFragmentToBankSuccessMessageFragment2(LoanProcessData)

    /**
     * All three object and string arguments after CustomerId are required. Only CustomerId has a
     * default.
     */
    public fun actionApplicationListFragmentToDocumentUploadFragment(CustomerId: String = "0",
        KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse):
        NavDirections = ActionApplicationListFragmentToDocumentUploadFragment(CustomerId,
        KYCDocuments, caseID, customerData)

    /**
     * Calling this with no argument sends customerId 0 to the application details screen.
     */
    public fun actionApplicationDetailsFragment(customerId: Int = 0): NavDirections =
        ActionApplicationDetailsFragment(customerId)
  }
}
