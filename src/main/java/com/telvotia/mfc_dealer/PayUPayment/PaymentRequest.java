/*
 * Gson request body that reports a completed gateway payment. Callers fill it through setters, and
 * Gson writes each field under its SerializedName key.
 */
package com.telvotia.mfc_dealer.PayUPayment;

import com.google.gson.annotations.SerializedName;

/** A gateway payment reported to the server: the dealer, the amount and the gateway's transaction. */
public class PaymentRequest {

    @SerializedName("code")
    private String code;

    /**
     * The amount is a primitive int, so an amount never set is sent as 0, and a fractional amount
     * cannot be carried.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("pg_transaction_id")
    private String pg_transaction_id;

    /**
     * The value is stored exactly as given; nothing here checks that it follows the yyyymmddhhmmss
     * layout its key names.
     */
    @SerializedName("pg_transaction_datetime_yyyymmddhhmmss")
    private String pg_transaction_datetime_yyyymmddhhmmss;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPg_transaction_id(String pg_transaction_id) {
        this.pg_transaction_id = pg_transaction_id;
    }

    public String getPg_transaction_datetime_yyyymmddhhmmss() {
        return pg_transaction_datetime_yyyymmddhhmmss;
    }

    public void setPg_transaction_datetime_yyyymmddhhmmss(String pg_transaction_datetime_yyyymmddhhmmss) {
        this.pg_transaction_datetime_yyyymmddhhmmss = pg_transaction_datetime_yyyymmddhhmmss;
    }
}
