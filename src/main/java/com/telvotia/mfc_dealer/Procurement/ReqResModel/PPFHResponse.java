/*
 * Gson fills status and the follow-up list from the data key. getFollowUps returns null, not an
 * empty list, when the reply has no data.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

/** The follow-up history of a private lead. */
public class PPFHResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private java.util.List<PPFHFollowup> followUps;

    public String getStatus() {
        return status;
    }

    public java.util.List<PPFHFollowup> getFollowUps() {
        return followUps;
    }
}
