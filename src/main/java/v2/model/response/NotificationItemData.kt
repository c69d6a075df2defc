/*
 * Holds one notification's text and flags; showMore and visibilityOfShowMore default to false when
 * omitted.
 */
package v2.model.response

data class NotificationItemData(
    var description: String?,
    var isNew: Boolean?,
    var showMore: Boolean? = false,
    var visibilityOfShowMore: Boolean? = false,
    var message:String?,
    var notificationId:Int?,
    var notificationKey:String?
)
