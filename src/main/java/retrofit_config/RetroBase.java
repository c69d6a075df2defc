package retrofit_config;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import utility.Global;

/**
 * The vehicle-loan module's Retrofit client: GET or POST to any address (absolute, or relative to
 * the customer-details service) and read the JSON reply untyped. It sends the session token as the
 * app's other clients do.
 */
public class RetroBase {

    public interface RetrofitInterface {
        @GET
        Call<Object> getFromWeb(@Url String url);

        @POST
        Call<Object> postToWeb(@Url String url, @Body Object body);
    }

    public static final RetrofitInterface retrofitInterface = com.telvotia.mfc_dealer.retrofitconfig.RetroBase
            .retrofit(Global.customerDetails_BaseURL).create(RetrofitInterface.class);
}
