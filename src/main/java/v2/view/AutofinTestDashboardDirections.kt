/*
 * Offers one navigation action from this dashboard to the dashboard fragment; it carries no
 * arguments, so its Bundle stays empty.
 */
package v2.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.talmeria.autofin.framework.R

class AutofinTestDashboardDirections private constructor() {
    companion object {
        fun actionAutofinTestDashboardToDashboardFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_autofinTestDashboard_to_dashboardFragment)
    }
}
