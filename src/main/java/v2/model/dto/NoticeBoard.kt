/*
 * Groups nullable notice data with new and total counts for a notice board.
 */
package v2.model.dto

import v2.model.response.NoticeData

data class NoticeBoard(
    var newCount: Int?,
    var notices: List<NoticeData>?,
    var totalCount: Int?
)
