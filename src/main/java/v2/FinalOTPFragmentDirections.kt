/*
 * Builds the navigation action from the final OTP screen to the bank success message screen,
 * packaging the loan data as that action's only argument. Callers use the companion factory, and
 * the private data class supplies the action id and the Bundle.
 */
package v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R
import java.io.Serializable
import v2.model.dto.CustomLoanProcessCompletedData

class FinalOTPFragmentDirections private constructor() {
    private data class ActionFinalOTPFragmentToBankSuccessMessageFragment(
        val LoanProcessData: CustomLoanProcessCompletedData
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_finalOTPFragment_to_bankSuccessMessageFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                putParcelable("LoanProcessData", this@ActionFinalOTPFragmentToBankSuccessMessageFragment.LoanProcessData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomLoanProcessCompletedData::class.java)) {
                putSerializable("LoanProcessData",
                    this@ActionFinalOTPFragmentToBankSuccessMessageFragment.LoanProcessData as Serializable)
            } else {
                throw UnsupportedOperationException(CustomLoanProcessCompletedData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun actionFinalOTPFragmentToBankSuccessMessageFragment(LoanProcessData: CustomLoanProcessCompletedData):
                NavDirections = ActionFinalOTPFragmentToBankSuccessMessageFragment(LoanProcessData)
    }
}
