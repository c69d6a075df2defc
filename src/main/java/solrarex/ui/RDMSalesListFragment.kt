/*
 * Hosts a tabbed sales list: onCreateView inflates the layout, then initViews builds a
 * TabsPagerAdapter from code and the two filter lists, sets it on a ViewPager and labels a
 * TabLayout from its pages.
 */
package solrarex.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telvotia.mfc_dealer.R
import java.util.ArrayList
import solrarex.model.sales.RDMSalesRequest
import solrarex.model.sales.TabsPagerAdapter

class RDMSalesListFragment(
    var token: String,
    var code:String,
    var filterWhereList:ArrayList<RDMSalesRequest.Where>,
    var filterWhereInList:ArrayList<RDMSalesRequest.WhereIn>
) : Fragment(){

    /**
     * Set in onCreateView before initViews, which reads it.
     */
    lateinit var vi: View
    var TAG = this.javaClass.simpleName

    /**
     * The no-argument constructor lets the platform recreate the fragment; such an instance has an
     * empty token and code and no filters.
     */
    constructor() : this("", "", ArrayList(), ArrayList())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        vi = inflater.inflate(R.layout.rdm_sales_list_fragment, container, false)
        initViews()
        return vi
    }

    fun initViews(){
        // The pages are held by this fragment's child fragment manager.
        val adapter = TabsPagerAdapter(requireContext(),childFragmentManager,code,filterWhereList, filterWhereInList)
        vi.findViewById<ViewPager>(R.id.viewPagerSalesList).adapter=adapter
        // setupWithViewPager fills the TabLayout with one tab per page of the adapter just set.
        vi.findViewById<TabLayout>(R.id.tabLayoutSalesList)
            .setupWithViewPager(vi.findViewById<ViewPager>(R.id.viewPagerSalesList))

        vi.findViewById<ImageView>(R.id.ivSalesFilter).setOnClickListener{
            Log.i(TAG, "initViews: ")
        }
        // The filter icon is hidden, and its click only logs.
        vi.findViewById<ImageView>(R.id.ivSalesFilter).visibility= View.INVISIBLE
    }
}
