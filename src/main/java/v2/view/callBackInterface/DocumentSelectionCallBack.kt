/*
 * Callback reporting a selected document as an API key plus label.
 */
package v2.view.callBackInterface

interface DocumentSelectionCallBack {
    fun onSelectedDoc(apiKey: String, displayLabel: String)

}
