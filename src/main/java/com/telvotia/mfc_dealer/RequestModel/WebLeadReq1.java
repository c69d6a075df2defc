/*
 * Builds the body of a web-lead query: an access token and tag, paging and ordering as strings,
 * field selection and two condition groups. It carries the same keys as PWLRequest minus where_in,
 * where_or and report_prefix, and its custom_where takes the shared CustomWhere type directly.
 * Only setters exist, so Gson serialises whatever the caller has set.
 */
package com.telvotia.mfc_dealer.RequestModel;

import com.google.gson.annotations.SerializedName;

/** A web-lead query of the lead-management service ("mfcwapp/getleads"). */
public class WebLeadReq1 {

    /**
     * The token travels in the JSON body under access_token.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("tag")
    private String tag;

    /**
     * Paging values are strings, so setPerPage("10") yields "per_page":"10".
     */
    @SerializedName("page")
    private String page;

    @SerializedName("per_page")
    private String perPage;

    @SerializedName("order_by")
    private String orderBy;

    @SerializedName("order_by_reverse")
    private String orderByReverse;

    @SerializedName("filter_by_fields")
    private String filterByFields;

    @SerializedName("alias_fields")
    private String aliasFields;

    /**
     * Conditions here use CustomWhere itself, not a subclass.
     */
    @SerializedName("custom_where")
    private java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> customWhere;

    /**
     * Declared as List<?>, so a list of any element type is accepted, and nothing here checks its
     * contents.
     */
    @SerializedName("wherenotin")
    private java.util.List<?> wherenotin;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPerPage(String perPage) {
        this.perPage = perPage;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderByReverse(String orderByReverse) {
        this.orderByReverse = orderByReverse;
    }

    public void setFilterByFields(String filterByFields) {
        this.filterByFields = filterByFields;
    }

    public void setAliasFields(String aliasFields) {
        this.aliasFields = aliasFields;
    }

    public void setCustomWhere(java.util.List<com.telvotia.mfc_dealer.DasBoardModels.CustomWhere> customWhere) {
        this.customWhere = customWhere;
    }

    public void setWherenotin(java.util.List<?> wherenotin) {
        this.wherenotin = wherenotin;
    }
}
