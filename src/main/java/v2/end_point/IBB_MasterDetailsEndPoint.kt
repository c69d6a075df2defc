/*
 * Retrofit interface that posts a master-details request as JSON to a caller-supplied URL and
 * emits the parsed response through an RxJava Observable.
 */
package v2.end_point

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import v2.model.request.Get_IBB_MasterDetailsRequest
import v2.model.response.Get_IBB_MasterDetailsResponse

interface IBB_MasterDetailsEndPoint {
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getIBB_MasterDetails(@Body model: Get_IBB_MasterDetailsRequest, @Url endPoint: String): Observable<Get_IBB_MasterDetailsResponse>
}
