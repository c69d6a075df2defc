/*
 * Wraps NotificationsData with a status flag, status code and untyped message.
 */
package v2.model.response

data class NotificationsListResponse(
    var data: NotificationsData?,
    var message: Any?,
    var status: Boolean?,
    var statusCode: String?
)
