/*
 * Builds the navigation action from the selected bank offer status screen to the final OTP screen.
 * The companion factory is the only way to get an instance of the private action class. That class
 * supplies the action ID and packs cusotmerID, mobileNumber and loanData into a new Bundle each
 * time getArguments is called.
 */
package v2.view.utility_view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.CustomLoanProcessCompletedData

class SelectedBankOfferStatusFragmentDirections private constructor() {
    private data class ActionSelectedBankOfferStatusFragmentToFinalOTPFragment(
            val cusotmerID: String,
            val mobileNumber: String,
            val loanData: CustomLoanProcessCompletedData
    ) : NavDirections {
        /**
         * Resolves to the resource ID that identifies this action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.action_selectedBankOfferStatusFragment_to_finalOTPFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("cusotmerID", this.cusotmerID)
            result.putString("mobileNumber", this.mobileNumber)
            // loanData is stored as Parcelable when its class allows it, otherwise as
            // Serializable. If the class is neither, building the arguments throws.
            if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                result.putParcelable("loanData", this.loanData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                result.putSerializable("loanData", this.loanData as Serializable)
            } else {
                throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections so callers can hand it straight to a
         * NavController's navigate.
         */
        fun actionSelectedBankOfferStatusFragmentToFinalOTPFragment(
            cusotmerID: String,
            mobileNumber: String,
            loanData: CustomLoanProcessCompletedData
        ): NavDirections =
                ActionSelectedBankOfferStatusFragmentToFinalOTPFragment(cusotmerID, mobileNumber,
                        loanData)
    }
}
