/*
 * Forms the body of the follow-up history query: three setters fill the Type, LeadId and LeadType
 * keys, all strings, before the object is sent.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

/** The follow-up history of a private lead ("dealer/private-leads/get-followup"). */
public class PPFHRequest {

    /**
     * Type is a separate key from LeadType, and both are sent as given.
     */
    @SerializedName("Type")
    private String type;

    @SerializedName("LeadId")
    private String leadId;

    @SerializedName("LeadType")
    private String leadType;

    public void setType(String type) {
        this.type = type;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }
}
