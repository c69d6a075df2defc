/*
 * One row of the dealer action-item reply, filled from the JSON keys given in the annotations.
 * DealerActionItemsAdapter shows these fields and searches them.
 */
package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

/** An action item of a dealer, raised in an RDR form. */
public class RDRActionItemData {
    @SerializedName("action_id")
    public String actionId;
    @SerializedName("dealer_code")
    public String dealerCode;
    @SerializedName("dealer_name")
    public String dealerName;
    @SerializedName("category")
    public String category;
    /**
     * The JSON key is "actionitem", all lower case and without an underscore, unlike the other
     * keys.
     */
    @SerializedName("actionitem")
    public String actionItem;
    @SerializedName("remarks")
    public String remarks;
    @SerializedName("action_status")
    public String actionStatus;
    @SerializedName("rdr_submitted_date")
    public String rdrSubmittedDate;
    /**
     * Text rather than a boolean; the adapter treats it as escalated only when it equals "true",
     * ignoring case.
     */
    @SerializedName("is_escalated")
    public String isEscalated;
}
