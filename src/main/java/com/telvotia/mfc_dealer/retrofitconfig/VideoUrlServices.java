package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ASMModel.videoUrlRes;
import com.telvotia.mfc_dealer.Model.videoUrlReq;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sets a stock's video URL on the back end ("" deletes the video); the reply is a Response<videoUrlRes>. */
public class VideoUrlServices {

    public static void sendVideoUrl(videoUrlReq request, Context context, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(VideoUrlInterface.class).sendVideoUrl(request), callback);
    }

    interface VideoUrlInterface {
        @POST("dealer/stock-video")
        Call<videoUrlRes> sendVideoUrl(@Body videoUrlReq request);
    }
}
