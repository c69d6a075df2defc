/*
 * Carries the body of a private lead's follow-up update. Gson writes each field under the key in
 * its SerializedName, so the wire names differ from the Java names and mix capitalised keys with
 * snake_case ones. The class is write-only: the caller sets the fields and then hands the object
 * to the service call.
 */
package com.telvotia.mfc_dealer.Procurement.PLDetailsRequestResponse;

import com.google.gson.annotations.SerializedName;

/** A private lead's follow-up update ("dealer/private-leads/update"). */
public class FollowUpdateRequest {

    @SerializedName("LeadId")
    private String leadId;

    @SerializedName("LeadType")
    private String leadType;

    @SerializedName("LeadStatus")
    private String leadStatus;

    @SerializedName("LeadRemark")
    private String leadRemark;

    @SerializedName("Followup")
    private String followup;

    /**
     * This key is snake_case, unlike the capitalised Lead keys above. Changing any SerializedName
     * spelling changes what the server receives, while renaming the Java field does not.
     */
    @SerializedName("updated_by_device")
    private String updatedByDevice;

    @SerializedName("executive_id")
    private String executiveId;

    @SerializedName("executive_name")
    private String executiveName;

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public void setLeadRemark(String leadRemark) {
        this.leadRemark = leadRemark;
    }

    public void setFollowup(String followup) {
        this.followup = followup;
    }

    public void setUpdatedByDevice(String updatedByDevice) {
        this.updatedByDevice = updatedByDevice;
    }

    public void setExecutiveId(String executiveId) {
        this.executiveId = executiveId;
    }

    public void setExecutiveName(String executiveName) {
        this.executiveName = executiveName;
    }
}
