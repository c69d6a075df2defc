/*
 * Builds the body of the home screen's procurement follow-up count query. Paging and ordering are
 * sent as strings, and the filter is a list of column, operator and value conditions plus an
 * exclusion list. Only setters exist, so the caller fills the object and Gson serialises it under
 * the snake_case keys shown.
 */
package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The home's procurement follow-up count query of the lead-management service ("mfcwapp/getleads"). */
public class DashboardWebLeadsRequest {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Paging values are strings, not JSON numbers: for example, setPage("1") produces "page":"1".
     */
    @SerializedName("page")
    private String page;

    @SerializedName("per_page")
    private String perPage;

    @SerializedName("order_by")
    private String orderBy;

    /**
     * This is also a string, sent exactly as the caller sets it.
     */
    @SerializedName("order_by_reverse")
    private String orderByReverse;

    @SerializedName("alias_fields")
    private String aliasFields;

    @SerializedName("custom_where")
    private List<DashboardCustomWhere> customWhere;

    /**
     * Declared as List<?>, so a list of any element type is accepted, and nothing here checks its
     * contents.
     */
    @SerializedName("wherenotin")
    private List<?> wherenotin;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public void setAliasFields(String aliasFields) {
        this.aliasFields = aliasFields;
    }

    public void setCustomWhere(List<DashboardCustomWhere> customWhere) {
        this.customWhere = customWhere;
    }

    public void setWherenotin(List<?> wherenotin) {
        this.wherenotin = wherenotin;
    }
}
