/*
 * Single-method listener that receives the DealerItem passed to dealerChanged.
 */
package solrarex.listener

import solrarex.model.DealerItem

interface DealerChangedListener {
    fun dealerChanged(dealer: DealerItem)
}
