/*
 * Reads three fields of one private lead, its status, follow date and remark, from the matching
 * snake_case keys. Gson ignores any other keys in the item.
 */
package com.telvotia.mfc_dealer.ResponseModel;

import com.google.gson.annotations.SerializedName;

/** A private lead of a PrivateLeadResponse. */
public class PrivateLeadItem {

    @SerializedName("lead_status")
    private String leadStatus;

    @SerializedName("follow_date")
    private String followDate;

    @SerializedName("remark")
    private String remark;

    public String getLeadStatus() {
        return leadStatus;
    }

    public String getFollowDate() {
        return followDate;
    }

    public String getRemark() {
        return remark;
    }
}
