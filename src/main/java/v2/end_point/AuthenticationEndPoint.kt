/*
 * Retrofit interface for the two token requests, each posting a JSON body and returning an RxJava
 * Observable.
 */
package v2.end_point

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import v2.model.request.GetTokenDetailsRequest
import v2.model.request.Get_IBB_TokenRequest
import v2.model.response.IBB_TokenResponse
import v2.model.response.TokenDetailsResponse

interface AuthenticationEndPoint {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getToken(@Body model: GetTokenDetailsRequest, @Url endPoint: String): Observable<TokenDetailsResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getIBBToken(@Body model: Get_IBB_TokenRequest, @Url endPoint: String): Observable<IBB_TokenResponse>
}
