/*
 * Callback pair for an HTTP call: a result object on success, or the Throwable on failure.
 */
package com.telvotia.mfc_dealer.ResponseHandler;

public interface HttpCallResponse {
    void OnSuccess(Object success);

    void OnFailure(Throwable throwable);
}
