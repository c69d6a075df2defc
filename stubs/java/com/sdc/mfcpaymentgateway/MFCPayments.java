/*
 * Stand-in for the payment gateway SDK com.sdc.mfcpaymentgateway (a billing service, not served by
 * the registry). It takes no payment: every payment it is asked for comes back unpaid, as the SDK
 * reports a result, by the local broadcast "paymentstatus" with the PaymentResponse as "result".
 */
package com.sdc.mfcpaymentgateway;

import android.app.Activity;
import android.content.Intent;

public class MFCPayments {

    public void makePayment(Activity activity, PaymentInput input) {
        PaymentResponse unpaid = new PaymentResponse("failure", input.getAmount(), "TXN" + System.currentTimeMillis());
        activity.sendBroadcast(new Intent("paymentstatus").setPackage(activity.getPackageName()).putExtra("result", unpaid));
    }
}
