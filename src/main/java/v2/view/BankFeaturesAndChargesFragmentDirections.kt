/*
 * Builds the navigation action to the bank features screen and packs bankId and bankName into its
 * arguments under the keys that BankFeaturesAndChargesFragmentArgs.fromBundle reads.
 */
package v2.view

import android.os.Bundle

import androidx.navigation.NavDirections

import com.talmeria.autofin.framework.R

class BankFeaturesAndChargesFragmentDirections private constructor() {
    private data class ActionBankFeaturesAndChargesFragment(
        val bankId: Int = 0,
        val bankName: String,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bankFeaturesAndChargesFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("bankId", this.bankId)
            result.putString("bankName", this.bankName)
            return result
        }
    }

    companion object {
        /**
         * bankId defaults to 0, so callers may pass only bankName: for example,
         * actionBankFeaturesAndChargesFragment(bankName = "X") sends bankId 0.
         */
        fun actionBankFeaturesAndChargesFragment(bankId: Int = 0, bankName: String): NavDirections =
                ActionBankFeaturesAndChargesFragment(bankId, bankName)
    }
}
