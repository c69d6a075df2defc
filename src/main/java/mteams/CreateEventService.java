/*
 * Sends Teams events to the Graph API through the shared Retrofit client for the Graph base
 * address. postEvent creates an event, and updateEvent patches the event with the given id. Both
 * calls read the bearer token at call time, so a token stored after sign-in takes effect on the
 * next call.
 */
package mteams;

import com.telvotia.mfc_dealer.Controller.Application;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global_Urls;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import albevan.PreferenceManager;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Creates and updates the signed-in Microsoft user's Teams events, with the token the sign-in
 * stored under "mteamstoken". Each reply goes to OnSuccess as a Response of MTeamsResponse.
 */
public class CreateEventService {

    private static final String GRAPH_URL = Global_Urls.server("https://graph.example/v1.0/");

    public static void postEvent(CreateEventRequest request, HttpCallResponse callback) {
        RetroBase.enqueue(api().postEvent(bearer(), request), callback);
    }

    /**
     * meetingId fills the {id} path segment. Gson leaves null fields out of the body, so the PATCH
     * sends only the fields that were set.
     */
    public static void updateEvent(CreateEventRequest request, String meetingId, HttpCallResponse callback) {
        RetroBase.enqueue(api().updateEvent(bearer(), meetingId, request), callback);
    }

    private static EventInterface api() {
        return RetroBase.retrofit(GRAPH_URL).create(EventInterface.class);
    }

    private static String bearer() {
        // With nothing stored, the header is just Bearer followed by an empty token.
        return "Bearer " + new PreferenceManager(Application.getAppContext()).readString("mteamstoken", "");
    }

    interface EventInterface {
        @POST("me/events")
        Call<MTeamsResponse> postEvent(@Header("Authorization") String authorization, @Body CreateEventRequest request);

        @PATCH("me/events/{id}")
        Call<MTeamsResponse> updateEvent(@Header("Authorization") String authorization, @Path("id") String id, @Body CreateEventRequest request);
    }
}
