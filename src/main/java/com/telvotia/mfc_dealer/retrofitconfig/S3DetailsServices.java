package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;
import com.telvotia.mfc_dealer.encrypt.s3Res;

import retrofit2.Call;
import retrofit2.http.GET;

/** Fetches the signed-in user's S3 access; the reply goes to the callback as Response<s3Res>. */
public class S3DetailsServices {

    public static void getDetails(Context context, String type, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(S3DetailsInterface.class).getDetails(), callback);
    }

    interface S3DetailsInterface {
        @GET("dealer/s3-details")
        Call<s3Res> getDetails();
    }
}
