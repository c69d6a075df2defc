/*
 * Builds a GET to asm/message-center under Global.stock_dealerURL, with dealerId sent as the
 * dealer_code query parameter, and hands it with the callback to RetroBase.enqueue; the reply type
 * is MessageCenterRes.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.ASMModel.MessageCenterRes;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** A dealer's message center: what needs the area manager's attention there. */
public class MessageCenterServices {

    public static void getMessageCenters(Context context, String dealerId, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(MessageCenterInterface.class).messages(dealerId), callback);
    }

    interface MessageCenterInterface {
        @GET("asm/message-center")
        Call<MessageCenterRes> messages(@Query("dealer_code") String dealerCode);
    }
}
