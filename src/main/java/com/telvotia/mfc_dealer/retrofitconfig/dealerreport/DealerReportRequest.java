package com.telvotia.mfc_dealer.retrofitconfig.dealerreport;

import java.util.List;

/**
 * A dealer report's discussion points with its follow-up date and meeting video.
 */
public class DealerReportRequest {
    public String dealerCode;
    public String followUpDate;
    public String videoUrl;
    public String isOperational;
    public List<DiscussionPoint> points;
}
