package rdm.retrofit_services;

import com.telvotia.mfc_dealer.Utility.Global_Urls;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The dealer events service: the action ("search", "fetchparticipants", "creates", "edit") is the
 * last part of the path, so a callback tells its replies apart by URL.
 */
public class RetroBaseService {

    public static RetrofitInterface retrofitInterface = RetroBase
            .retrofit(Global_Urls.server("https://admin.example/mfc_apis/v2/api/franchise/event/"))
            .create(RetrofitInterface.class);

    public interface RetrofitInterface {
        @POST("{action}")
        Call<Object> getFromWeb(@Body Object body, @Path("action") String action);

        @PUT("{action}")
        Call<Object> getEventFromWeb(@Body Object body, @Path("action") String action);
    }
}
