/*
 * Builds the navigation directions for each action that leaves the add-lead-details screen. Each
 * companion factory wraps its arguments in a private data class. That class's getActionId returns
 * the action's resource id, and its getArguments packs the fields into a new Bundle, using keys
 * spelled exactly like the field names. Actions without arguments return ActionOnlyNavDirections
 * instead. The type checks for object arguments run inside getArguments, so a type that cannot be
 * stored only fails once navigation reads the arguments, not when the directions object is built.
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

class AddLeadDetailsFragDirections private constructor() {
  /**
   * customerId is a String that defaults to "0", so the receiving screen must read the
   * "customerId" key as a string.
   */
  private data class ActionAddLeadDetailsFragToSoftOfferFragment2(
    public val CustomerDetails: CustomerDetailsResponse,
    public val customerId: String = "0",
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addLeadDetailsFrag_to_softOfferFragment2

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check looks at the declared class, not the instance, so every call takes the same
        // branch. Parcelable is tried first, so a type that implements both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putParcelable("CustomerDetails", this.CustomerDetails as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerDetailsResponse::class.java)) {
          result.putSerializable("CustomerDetails", this.CustomerDetails as Serializable)
        } else {
          // This is reached only if CustomerDetailsResponse implements neither interface. The
          // exception is thrown from getArguments, when navigation runs, rather than from the
          // factory.
          throw UnsupportedOperationException(CustomerDetailsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key string must match the argument name the destination reads. Renaming the property
        // without changing the key would break that lookup.
        result.putString("customerId", this.customerId)
        return result
      }
  }

  /**
   * Here customerID is an Int, while the selected-bank-offer action stores the same key as a
   * String. Each destination must read the key with the type its own action uses.
   */
  private data class ActionAddLeadDetailsFragToAddressAndAdditionalFieldsFragment(
    public val customerID: Int,
    public val customerDetailsResponse: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int
        = R.id.action_addLeadDetailsFrag_to_addressAndAdditionalFieldsFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("customerID", this.customerID)
        // The "customerID" Int is put before the object, but order does not matter in a Bundle,
        // because each value is looked up by its key.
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
   * The default on CustomerId sits before required parameters. Callers who want the "0" default
   * must pass the remaining arguments by name.
   */
  private data class ActionAddLeadDetailsFragToDocumentUploadFragment(
    public val CustomerId: String = "0",
    public val KYCDocuments: KYCDocumentResponse,
    public val caseID: String,
    public val customerData: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_addLeadDetailsFrag_to_documentUploadFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("CustomerId", this.CustomerId)
        // Two object arguments are checked one after the other. If KYCDocumentResponse fails its
        // check, the exception is thrown before caseID or customerData are written.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putParcelable("KYCDocuments", this.KYCDocuments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentResponse::class.java)) {
          result.putSerializable("KYCDocuments", this.KYCDocuments as Serializable)
        } else {
          throw UnsupportedOperationException(KYCDocumentResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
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
   * This is the only action whose "customerID" value is a String that callers must supply; no
   * default is given.
   */
  private data class ActionAddLeadDetailsFragToSelectedBankOfferStatusFragment(
    public val customerID: String,
    public val CustomerResponse: CustomerDetailsResponse,
  ) : NavDirections {
    public override fun getActionId(): Int
        = R.id.action_addLeadDetailsFrag_to_selectedBankOfferStatusFragment

    @SuppressWarnings("CheckResult")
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
   * customerId defaults to 0. Calling the factory with no argument sends 0 under the "customerId"
   * key.
   */
  private data class ActionAddLeadDetailsFragToApplicationDetailsFragment(
    public val customerId: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int
        = R.id.action_addLeadDetailsFrag_to_applicationDetailsFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // This is stored with putInt, while the soft-offer action uses putString for the same key
        // name. The destinations' readers must match.
        result.putInt("customerId", this.customerId)
        return result
      }
  }

  /**
   * The factories return the plain NavDirections interface, so callers never see the private data
   * classes. Two factories with equal arguments give equal objects, because data class equality
   * compares fields.
   */
  public companion object {
    /**
     * This action carries no arguments, so ActionOnlyNavDirections gives it an empty argument set.
     */
    public fun actionToDashboardTop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_dashboard_top)

    public
        fun actionAddLeadDetailsFragToSoftOfferFragment2(CustomerDetails: CustomerDetailsResponse,
        customerId: String = "0"): NavDirections =
        ActionAddLeadDetailsFragToSoftOfferFragment2(CustomerDetails, customerId)

    /**
     * This target's name refers to an activity, but it is still reached through a no-argument
     * action id, just like the dashboard action.
     */
    public fun actionAddLeadDetailsFragToWebViewActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addLeadDetailsFrag_to_webViewActivity)

    public
        fun actionAddLeadDetailsFragToAddressAndAdditionalFieldsFragment(customerID: Int,
        customerDetailsResponse: CustomerDetailsResponse): NavDirections =
        ActionAddLeadDetailsFragToAddressAndAdditionalFieldsFragment(customerID,
        customerDetailsResponse)

    public
        /**
         * For example, actionAddLeadDetailsFragToDocumentUploadFragment(KYCDocuments = k, caseID =
         * c, customerData = d) keeps CustomerId as "0".
         */
        fun actionAddLeadDetailsFragToDocumentUploadFragment(CustomerId: String = "0",
        KYCDocuments: KYCDocumentResponse, caseID: String, customerData: CustomerDetailsResponse):
        NavDirections = ActionAddLeadDetailsFragToDocumentUploadFragment(CustomerId, KYCDocuments,
        caseID, customerData)

    public
        fun actionAddLeadDetailsFragToSelectedBankOfferStatusFragment(customerID: String,
        CustomerResponse: CustomerDetailsResponse): NavDirections =
        ActionAddLeadDetailsFragToSelectedBankOfferStatusFragment(customerID, CustomerResponse)

    public
        /**
         * With the default, actionAddLeadDetailsFragToApplicationDetailsFragment() produces a
         * Bundle that holds only customerId = 0.
         */
        fun actionAddLeadDetailsFragToApplicationDetailsFragment(customerId: Int = 0): NavDirections
        = ActionAddLeadDetailsFragToApplicationDetailsFragment(customerId)
  }
}
