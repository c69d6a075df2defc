/*
 * Callback reporting a single click kind with the item and position.
 */
package v2.view.callBackInterface

interface itemClickCallBack {
    fun itemClick(item: Any, position: Int)
}
