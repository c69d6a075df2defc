/*
 * Posts a PaymentReq to dealer/payments/list under Global.stock_dealerURL and hands the call and
 * callback to RetroBase.enqueue; the reply type is PaymentRes. Any paging travels inside the
 * request object, because nothing here loops or tracks pages.
 */
package com.telvotia.mfc_dealer.retrofitconfig;

import android.content.Context;

import com.telvotia.mfc_dealer.Model.PaymentReq;
import com.telvotia.mfc_dealer.Model.PaymentRes;
import com.telvotia.mfc_dealer.ResponseHandler.HttpCallResponse;
import com.telvotia.mfc_dealer.Utility.Global;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The signed-in dealer's payments ledger, a page at a time. */
public class PaymentServices {

    public static void paymentReq(Context context, PaymentReq request, HttpCallResponse callback) {
        RetroBase.enqueue(RetroBase.retrofit(Global.stock_dealerURL).create(PaymentInterface.class).paymentReq(request), callback);
    }

    interface PaymentInterface {
        @POST("dealer/payments/list")
        Call<PaymentRes> paymentReq(@Body PaymentReq request);
    }
}
