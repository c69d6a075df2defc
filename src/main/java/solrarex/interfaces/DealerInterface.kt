/*
 * Single-method callback that hands a DealerItem to the implementer's onUpdate.
 */
package solrarex.interfaces

import solrarex.model.DealerItem

interface DealerInterface {
    fun onUpdate(dealer: DealerItem)
}
