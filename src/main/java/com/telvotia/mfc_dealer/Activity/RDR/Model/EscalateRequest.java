/*
 * Body of the escalation call in RDRDashboardService. The caller fills the action id, the
 * escalated flag and the comments through the setters.
 */
package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

/** Escalates an action item with the user's comments. */
public class EscalateRequest {
    @SerializedName("action_id")
    private String actionId;
    /**
     * The flag goes out as a string, the same form RDRActionItemData reads it back in.
     */
    @SerializedName("is_escalated")
    private String isEscalated;
    @SerializedName("comments")
    private String comments;

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setIsEscalated(String isEscalated) {
        this.isEscalated = isEscalated;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
