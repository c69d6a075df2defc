/*
 * Sends a ResetPassRequest to the reset-password endpoint and passes the typed reply or the
 * failure to the callback.
 */
package com.telvotia.mfc_dealer.Activity;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.retrofitconfig.RetroBase;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ResetPasswordService {

    public static void passwordReset(ResetPassRequest request, HttpCallResponse callback) {
        // The request is made against Global.commonBaseURL, and RetroBase.enqueue runs it.
        RetroBase.enqueue(RetroBase.retrofit(Global.commonBaseURL).create(ResetPasswordInterface.class).passwordReset(request), callback);
    }

    interface ResetPasswordInterface {
        @POST("login/reset-password")
        Call<ResetPassResponse> passwordReset(@Body ResetPassRequest request);
    }
}
