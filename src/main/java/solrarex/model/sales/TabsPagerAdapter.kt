/*
 * Drives a two-tab pager. The first tab shows total sales filtered by the code and the
 * Where/WhereIn lists, and the second shows warranty sales for the code alone. getCount and
 * getPageTitle read TAB_TITLES, so a new tab needs both a title there and a branch in getItem's
 * when.
 */
package solrarex.model.sales

import android.content.Context
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

import solrarex.ui.RDMTotalSalesFragment
import solrarex.ui.RDMTotalWarrantySalesFragment

class TabsPagerAdapter(
    val mContext: Context,
    fm: FragmentManager?,
    var code: String,
    var filterWhereList: ArrayList<RDMSalesRequest.Where>,
    var filterWhereInList: ArrayList<RDMSalesRequest.WhereIn>
) :
    FragmentPagerAdapter(fm!!) {
    var TAG: String? = this.javaClass.simpleName
    val TAB_TITLES = arrayOf(
        "Total Sales","Warranty"
    )

    override fun getItem(position: Int): Fragment {

        Log.i(TAG, "getItem: $position")
        // Any position other than 1 gets a fresh total-sales fragment built from the same code and
        // filter lists.
        return when (position) {
            0 -> RDMTotalSalesFragment(code, filterWhereList, filterWhereInList)
            1 -> RDMTotalWarrantySalesFragment(code)
            else -> RDMTotalSalesFragment(code, filterWhereList, filterWhereInList)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        Log.i(TAG, "getPageTitle: ")
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return TAB_TITLES[position]
    }

    override fun getCount(): Int {
        Log.i(TAG, "getCount: ")
        return TAB_TITLES.size
    }
}
