/*
 * Fragment that only inflates R.layout.rdm_web_leads into vi, without attaching it to the
 * container, and logs each onCreateView under its class name.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.telvotia.mfc_dealer.R

class WebLeadsFragment : Fragment() {
    /**
     * Lateinit, so reading it before onCreateView has run throws.
     */
    lateinit var vi: View
    var TAG = javaClass.simpleName
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.i(TAG, "onCreateView: ")
        // Inflate the layout for this fragment
        vi = inflater.inflate(R.layout.rdm_web_leads, container, false)
        return vi
    }

}
