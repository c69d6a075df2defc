/*
 * Wraps a mutable list of action items that starts empty rather than null.
 */
package solrarex.rdrform.model

import java.util.ArrayList

class ActionItemsList {

    var actionItemInfoModels: ArrayList<ActionItemInfoModel> = ArrayList()
}
