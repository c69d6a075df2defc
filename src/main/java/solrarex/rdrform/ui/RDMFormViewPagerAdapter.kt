/*
 * Supplies the three pages of the form to a ViewPager2 and gives every page the same listener and
 * view-details flag.
 */
package solrarex.rdrform.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RDMFormViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    val listener: RDMFormClicksListener,
    private val isViewDetails: Boolean
) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        //Here return total number of fragment item
        return 3
    }

    /**
     * Position 0 is procurement, 1 is sales and 2 is the stack page; the else branch returns a
     * procurement page for any other position.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ProcurementRDMFormFragment.newInstance(isViewDetails, null, listener)
            1 -> SalesRDMFormFragment.newInstance(isViewDetails, null, listener)
            2 -> StackRDMFormFragment.newInstance(isViewDetails, null, listener)
            else -> ProcurementRDMFormFragment.newInstance(isViewDetails, null, listener)
        }
    }
}
