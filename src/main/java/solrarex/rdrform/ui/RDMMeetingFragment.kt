/*
 * Inflates the meeting layout and records this class's simple name in
 * RDMHomeActivity.currentFragment.
 */
package solrarex.rdrform.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.telvotia.mfc_dealer.R

class RDMMeetingFragment : Fragment() {
    lateinit var vi: View
    var TAG = this.javaClass.simpleName
override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                         savedInstanceState: Bundle?): View {
    Log.i(TAG, "onCreateView: ")
    // Written on every onCreateView, so the value names whichever fragment wrote it last.
    RDMHomeActivity.currentFragment = TAG
    vi = inflater.inflate(R.layout.rdr_meeting_fragment, container, false)

    return vi
}

}
