/*
 * Callback for list rows, reporting item and position for three click actions.
 */
package v2.view.callBackInterface

interface ApplicationListClickCallBack {
    fun onCallClick(item: Any, position: Int)
    fun onItemClick(item: Any, position: Int)
    fun onCompleteClick(item: Any, position: Int)
}
