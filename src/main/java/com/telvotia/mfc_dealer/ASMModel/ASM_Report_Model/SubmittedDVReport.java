/*
 * Reply element of DvReport.fetchDVInfo: each field is read from the JSON key named in its
 * annotation, and the getters hand the values back unchanged.
 */
package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;
import com.telvotia.mfc_dealer.AddStockModel.dvrPointData;
import java.util.List;

/** A submitted dealer visit report as the back end lists it. */
public class SubmittedDVReport {
    /**
     * Integer rather than int, so a reply without an id key gives null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("dealer_code")
    private String dealer_code;
    /**
     * Kept as the text the reply carries; no parsing happens here.
     */
    @SerializedName("created_on")
    private String created_on;
    @SerializedName("follow_up_date")
    private String follow_up_date;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Null when the reply has no points key, so callers must check before iterating.
     */
    @SerializedName("points")
    private List<dvrPointData> points;

    public Integer getId() {
        return id;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getFollow_up_date() {
        return follow_up_date;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<dvrPointData> getPoints() {
        return points;
    }
}
