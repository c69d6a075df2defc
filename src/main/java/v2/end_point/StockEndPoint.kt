/*
 * Retrofit interface that posts a stock details request as JSON to a caller-given URL and emits
 * the StockResponse as an Observable.
 */
package v2.end_point

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import v2.model.request.StockDetailsReq
import v2.model.response.StockResponse

interface StockEndPoint {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getStockDetails(@Body model: StockDetailsReq?, @Url endPoint: String?): Observable<StockResponse>
}
