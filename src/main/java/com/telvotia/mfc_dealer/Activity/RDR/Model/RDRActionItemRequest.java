/*
 * Body sent to the action-item list call. Paging and order values travel as strings.
 */
package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Body of the dealer action-item query: paging, order and the conditions. */
public class RDRActionItemRequest {
    @SerializedName("filterByFields")
    public String filterByFields;
    @SerializedName("orderBy")
    public String orderBy;
    @SerializedName("orderByReverse")
    public String orderByReverse;
    @SerializedName("page")
    public String page;
    @SerializedName("pageItems")
    public String pageItems;
    /**
     * Each Where is one column, operator and value condition.
     */
    @SerializedName("where")
    public List<Where> where;
}
