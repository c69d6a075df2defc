/*
 * Single-method listener that receives the DealerItem passed to onDealerClicked.
 */
package solrarex.listener

import solrarex.model.DealerItem

interface DealerListener {
    fun onDealerClicked(dealer: DealerItem)
}
