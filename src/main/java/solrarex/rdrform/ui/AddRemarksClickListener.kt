/*
 * Callback that receives typed remark text with its action item heading and category.
 */
package solrarex.rdrform.ui

interface AddRemarksClickListener {
    fun onRemarkAdded(remark: String, actionItem: String, category: String)
}
