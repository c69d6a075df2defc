package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.telvotia.mfc_dealer.AddStockModel.dvrPointData;

import java.util.List;

/**
 * A row of the submitted dealer visit reports: the report's points, follow-up date and id, the
 * dealer, the day label shown ("Mon | 2021-03-01 | 10:15"), the creation time
 * ("yyyy-MM-ddTHH:mm:ss") and place, and the key the list is sorted by.
 */
public class SubmittedReportModel {
    private List<dvrPointData> points;
    private String follow_date, id, companyName, dealerCode, daytv, createdOn, dealer_code, latitude, longitude, created;
    private int sort_id;

    public SubmittedReportModel() {
    }

    public SubmittedReportModel(List<dvrPointData> points, String follow_date, String id, String companyName, String dealerCode, String daytv,
                                String createdOn, String dealer_code, String latitude, String longitude, int sort_id, String created) {
        this.points = points;
        this.follow_date = follow_date;
        this.id = id;
        this.companyName = companyName;
        this.dealerCode = dealerCode;
        this.daytv = daytv;
        this.createdOn = createdOn;
        this.dealer_code = dealer_code;
        this.latitude = latitude;
        this.longitude = longitude;
        this.sort_id = sort_id;
        this.created = created;
    }

    /** This row, as the list screens hand it on. */
    public SubmittedReportModel submittedReportModels() {
        return this;
    }

    public List<dvrPointData> getPoints() {
        return points;
    }

    public String getFollow_date() {
        return follow_date;
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDaytv() {
        return daytv;
    }

    public String getCreated() {
        return created;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getSort_id() {
        return sort_id;
    }

    /** The day of the creation time. */
    public String getDatetv() {
        return created == null ? null : created.substring(0, 10);
    }

    /** The time of day of the creation time. */
    public String getTimetv() {
        return created == null ? null : created.substring(11);
    }
}
