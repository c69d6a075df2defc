/*
 * Holds one entry of a private lead's follow-up history as Gson reads it. Getters serve display,
 * and setters let entries be built or changed locally. The Java names differ from the JSON keys:
 * createdOn maps to created_at, followUp to follow_date and leadRemark to remark.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

/** One follow-up of a private lead's history. */
public class PPFHFollowup {

    @SerializedName("created_at")
    private String createdOn;

    @SerializedName("lead_status")
    private String leadStatus;

    /**
     * This is kept as the raw string from the server, and no date parsing happens here.
     */
    @SerializedName("follow_date")
    private String followUp;

    @SerializedName("remark")
    private String leadRemark;

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public String getFollowUp() {
        return followUp;
    }

    public void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public String getLeadRemark() {
        return leadRemark;
    }

    public void setLeadRemark(String leadRemark) {
        this.leadRemark = leadRemark;
    }
}
