/*
 * Callback with separate item-click and more-click handlers, each given item and position.
 */
package v2.view.callBackInterface

interface NoticeItemClickCallBack {
    fun itemClick(item: Any, position: Int)
    fun moreClick(item: Any, position: Int)
}
