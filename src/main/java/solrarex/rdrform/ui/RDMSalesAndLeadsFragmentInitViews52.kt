package solrarex.rdrform.ui

import android.view.View

/**
 * Shared listener with no action; clicks on views given it do nothing.
 */
internal object RDMSalesAndLeadsFragmentInitViews52 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
