/*
 * Retrofit interface for notice board data, notice board actions and the notifications list. All
 * three post the same CommonRequest body as JSON to a URL passed by the caller.
 */
package v2.end_point

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import v2.model.request.CommonRequest
import v2.model.response.CommonResponse
import v2.model.response.NoticeBoardDataResponse
import v2.model.response.NotificationsListResponse

interface NoticeboardEndPoint {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getNoticeBoardData(@Body commonRequestModel: CommonRequest?, @Url endPointAddress: String? ): Observable<NoticeBoardDataResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun noticeBoardAction(@Body commonRequestModel: CommonRequest?, @Url endPointAddress: String?): Observable<CommonResponse>

    /**
     * Unlike the other two methods, both the Observable and its item are declared nullable, so
     * Kotlin callers must handle null here.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getNotificationsList(@Body commonRequestModel: CommonRequest?, @Url endPointAddress: String?): Observable<NotificationsListResponse?>?
}
