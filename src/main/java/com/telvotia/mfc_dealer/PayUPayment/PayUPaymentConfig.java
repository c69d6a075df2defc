/*
 * Declares two public constant key strings, each formed from the package prefix followed by the
 * field's own name.
 */
package com.telvotia.mfc_dealer.PayUPayment;

public class PayUPaymentConfig {
    public static final String MESSENGER_INTENT_KEY
            = "com.telvotia.mfc_dealer.MESSENGER_INTENT_KEY";

    public static final String WORK_DURATION_KEY =
            "com.telvotia.mfc_dealer.WORK_DURATION_KEY";
}
