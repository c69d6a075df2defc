/*
 * Stand-in for the payment gateway SDK's result (see MFCPayments): status, amount and the
 * gateway's transaction id.
 */
package com.sdc.mfcpaymentgateway;

import java.io.Serializable;

public class PaymentResponse implements Serializable {

    private final String status, amount, txnid;

    public PaymentResponse(String status, String amount, String txnid) {
        this.status = status;
        this.amount = amount;
        this.txnid = txnid;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxnid() {
        return txnid;
    }
}
