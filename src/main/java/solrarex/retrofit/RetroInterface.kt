/*
 * Declares the HTTP calls that the RetroBase clients make. Every method takes its endpoint as @Url
 * and returns Call<Any>, so the caller chooses the path and gets an untyped Gson result.
 */
package solrarex.retrofit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface RetroInterface {


    /**
     * With Call<Any>, Gson returns plain maps and lists and turns every JSON number into a Double,
     * so an id of 7 arrives as 7.0.
     */
    @POST
    @Headers("content-Type: application/json; charset=utf-8")
    fun getFromWeb(@Body requestBody: Any,
                   @Url endPoint: String,
                   @Header("Authorization") authorization : String): Call<Any>

    /**
     * postRequestWeb, getFromWebUsingToken and sendEmail declare the same request shape: a JSON
     * body plus a token header.
     */
    @POST
    @Headers("content-Type: application/json; charset=utf-8")
    fun postRequestWeb(@Body requestBody: Any,
                   @Url endPoint: String,
                   @Header("token") token : String): Call<Any>

    @POST
    @Headers("content-Type: application/json; charset=utf-8")
    fun getFromWebUsingToken(@Body requestBody: Any,
                   @Url endPoint: String,
                   @Header("token") token : String): Call<Any>

    @GET
    @Headers("content-Type: application/json; charset=utf-8")
    fun getFromWeb(
            @Url endPoint: String,
            @Header("Authorization") authorization : String): Call<Any>


    @GET
    @Headers("content-Type: application/json; charset=utf-8")
    fun getEvents(
            @Url endPoint: String,
            @Header("token") token : String): Call<Any>

    /**
     * Sends no auth header; this getFromWeb overload differs from the others only in its parameter
     * list.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getFromWeb(@Body requestBody: Any,
                   @Url endPoint: String): Call<Any>


    @Headers("content-Type: application/json; charset=utf-8")
    @POST
    fun sendEmail(@Body requestBody: Any,
                   @Url endPoint: String,
                   @Header("token") token : String): Call<Any>


    @POST
    @Headers("content-Type: application/json; charset=utf-8")
    fun getFromWebBasicAuth(
            @Url endPoint: String,
            @Header("Authorization") authorization : String): Call<Any>

    @Headers("content-Type: application/json; charset=utf-8")
    @POST
    fun makeDealerOperational( @Url endPoint: String,
                               @Header("Authorization") authorization : String): Call<Any>

    @PUT
    @Headers("content-Type: application/json; charset=utf-8")
    fun deleteFromWeb(@Body requestBody: Any,
                  @Url endPoint: String,
                  @Header("Authorization") authorization : String): Call<Any>
}
