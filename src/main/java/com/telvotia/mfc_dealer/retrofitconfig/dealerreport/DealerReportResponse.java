/*
 * Reply to a dealer report submission, holding only its status.
 */
package com.telvotia.mfc_dealer.retrofitconfig.dealerreport;

public class DealerReportResponse {
    public String status;
}
