/*
 * Builds NavDirections objects for the navigation actions that leave the bank success message
 * screen. Callers get them from the companion's factory methods and hand them to a NavController,
 * which reads the action id and the argument Bundle. Two actions carry no arguments and use
 * ActionOnlyNavDirections. The other two wrap their arguments in private data classes that write
 * each value into a Bundle under a fixed key.
 */
package v2.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talmeria.autofin.framework.R

/**
 * The private constructor means instances are never made; only the companion's factory methods are
 * used.
 */
class BankSuccessMessageFragmentDirections private constructor() {
    private data class ActionBankSuccessMessageFragmentToApplicationDetailsFragment(
        val customerId: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bankSuccessMessageFragment_to_applicationDetailsFragment
        /**
         * The key "customerId" must match the argument name the destination reads. When the
         * default is used, 0 is written.
         */
        override fun getArguments(): Bundle = Bundle().apply {
                putInt("customerId", this@ActionBankSuccessMessageFragmentToApplicationDetailsFragment.customerId)
            }
    }

    private data class ActionBankSuccessMessageFragmentToApplicationListFragment(
        val screenType: String,
        val screenStatus: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bankSuccessMessageFragment_to_applicationListFragment
        override fun getArguments(): Bundle = Bundle().apply {
                putString("screenType", this@ActionBankSuccessMessageFragmentToApplicationListFragment.screenType)
                // screenStatus may be null, and it is then stored as a null String under its key
                // rather than left out.
                putString("screenStatus", this@ActionBankSuccessMessageFragmentToApplicationListFragment.screenStatus)
            }
    }

    companion object {
        public fun actionToDashboardTop(): NavDirections = ActionOnlyNavDirections(R.id.action_to_dashboard_top)

        public fun actionBankSuccessMessageFragmentToDashboardFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bankSuccessMessageFragment_to_dashboardFragment)

        public fun actionBankSuccessMessageFragmentToApplicationDetailsFragment(customerId: Int = 0):
                NavDirections = ActionBankSuccessMessageFragmentToApplicationDetailsFragment(customerId)

        public fun actionBankSuccessMessageFragmentToApplicationListFragment(
            screenType: String,
            screenStatus: String?
        ): NavDirections = ActionBankSuccessMessageFragmentToApplicationListFragment(screenType, screenStatus)
    }
}
