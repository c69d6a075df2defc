/*
 * Gson model of one payments-ledger entry. Gson fills each private field from the JSON key in its
 * SerializedName, and the fields are read back only through getters, so an entry does not change
 * once it is parsed.
 */
package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;

/** An entry of the payments ledger: a deposit or a withdrawal of the warranty balance. */
public class PaymentData {

    @SerializedName("name")
    private String name;

    @SerializedName("transaction_type")
    private String transactionType;

    @SerializedName("operation_status")
    private String operationStatus;

    /**
     * Amount is a boxed Long, so an entry whose reply lacks "amount" or has it null reads back as
     * null rather than 0, and unboxing it without a check throws NullPointerException.
     */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("payment_gateway_transaction_id")
    private String paymentGatewayTransactionId;

    @SerializedName("erp_receipt_no")
    private String erpReceiptNo;

    @SerializedName("remark")
    private String remark;

    @SerializedName("created_on")
    private String createdOn;

    public String getName() {
        return name;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public Long getAmount() {
        return amount;
    }

    public String getPaymentGatewayTransactionId() {
        return paymentGatewayTransactionId;
    }

    public String getErpReceiptNo() {
        return erpReceiptNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
