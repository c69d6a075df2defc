package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

/** Asks how many action items are pending for a user (a dealer by dealer code, others by user id). */
public class CountRquest {
    @SerializedName("user_type")
    private String userType;
    @SerializedName("user_id")
    private String userId;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
