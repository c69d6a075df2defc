/*
 * Builds the body of a private-lead query for PrivateLeadService. Paging and ordering go as
 * strings under capitalised keys, and three condition groups go under lowercase keys. Only setters
 * exist, and Gson serialises the filled object.
 */
package com.telvotia.mfc_dealer.RequestModel;

import com.google.gson.annotations.SerializedName;

/** A private-lead query ("dealer/private-leads/getlead"). */
public class PrivateLeadRequest {

    /**
     * These are sent as strings: for example, setPage("2") yields "Page":"2".
     */
    @SerializedName("Page")
    private String page;

    @SerializedName("PageItems")
    private String pageItems;

    @SerializedName("OrderBy")
    private String orderBy;

    @SerializedName("OrderByReverse")
    private String orderByReverse;

    /**
     * where and where_or share the CustomWhere condition type.
     */
    @SerializedName("where")
    private java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> where;

    /**
     * Declared as List<?>, so any element type is accepted here.
     */
    @SerializedName("wherein")
    private java.util.List<?> wherein;

    @SerializedName("where_or")
    private java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> whereOr;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageItems(String pageItems) {
        this.pageItems = pageItems;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderByReverse(String orderByReverse) {
        this.orderByReverse = orderByReverse;
    }

    public void setWhere(java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> where) {
        this.where = where;
    }

    public void setWherein(java.util.List<?> wherein) {
        this.wherein = wherein;
    }

    public void setWhereOr(java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> whereOr) {
        this.whereOr = whereOr;
    }
}
