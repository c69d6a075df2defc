/*
 * Reply to the password reset: a status and a message, each with a getter.
 */
package com.telvotia.mfc_dealer.Activity;

public class ResetPassResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
