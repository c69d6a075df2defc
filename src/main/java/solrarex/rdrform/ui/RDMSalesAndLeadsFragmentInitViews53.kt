package solrarex.rdrform.ui

import android.view.View

/**
 * Shared listener with no action; clicks on views given it do nothing.
 */
internal object RDMSalesAndLeadsFragmentInitViews53 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
