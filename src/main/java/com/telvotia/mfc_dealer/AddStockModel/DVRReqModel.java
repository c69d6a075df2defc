/*
 * Holds one dealer visit report to be sent as JSON, each field under the key its SerializedName
 * gives. Only the point list can be read back; every other field is set and then serialized.
 */
package com.telvotia.mfc_dealer.AddStockModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A dealer visit report to submit: the dealer, where the visit took place, its points and the follow-up date. */
public class DVRReqModel {
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Each entry is a dvrPointData, written as a nested object in a JSON array.
     */
    @SerializedName("points")
    private List<dvrPointData> points;
    @SerializedName("follow_up_date")
    private String followUpDate;

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<dvrPointData> getPoints() {
        return points;
    }

    public void setPoints(List<dvrPointData> points) {
        this.points = points;
    }

    public void setFollowUpDate(String followUpDate) {
        this.followUpDate = followUpDate;
    }
}
