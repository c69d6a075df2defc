/*
 * Every property is nullable, and message may hold any type.
 */
package v2.model.response

import v2.model.dto.NoticeBoard

data class NoticeBoardDataResponse(
    var data: NoticeBoard?,
    var message: Any?,
    var status: Boolean?,
    var statusCode: String?
)
