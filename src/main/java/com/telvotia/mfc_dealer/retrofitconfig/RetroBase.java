package com.telvotia.mfc_dealer.retrofitconfig;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.CommonMethods;
import com.telvotia.mfc_dealer.Utility.Global;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit clients of the dealer services, one per base address. Every request carries the
 * session token in the "token" header.
 */
public class RetroBase {

    public static final String URL_END_DISCUSSION_POINT = "dealer/dealer-report/discussion-points";

    private static final Map<String, Retrofit> clients = new HashMap<>();

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("token", CommonMethods.getToken("token")).build()))
            .build();

    public static synchronized Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = clients.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            clients.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /** Runs the call; every HTTP reply goes to OnSuccess as the Response, an I/O failure to OnFailure. */
    public static <T> void enqueue(Call<T> call, HttpCallResponse callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.OnSuccess(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.OnFailure(t);
            }
        });
    }

    /** The dealer-report calls, on the MFC base; the path is the call's. */
    public interface RetroInterface {
        @POST
        Call<Object> getFromWeb(@Body Object body, @Url String endPoint);
    }

    public static RetroInterface retroInterface = retrofit(Global.stock_dealerURL).create(RetroInterface.class);
}
