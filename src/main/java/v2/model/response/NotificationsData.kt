/*
 * Groups a notification list with its new and total counts.
 */
package v2.model.response

data class NotificationsData(
    var newCount: Int?,
    var notifications: List<NotificationItemData>?,
    var totalCount: Int?
)
