/*
 * Builds the JSON body Gson writes for a web-lead query: an access token and tag, paging, order,
 * the fields to return with their aliases, four lists of conditions and a report prefix. A caller
 * fills it through setters before sending, and the reply is read as WebLeadsModelResponse, whose
 * WebLeadsDatum keys have to match the names the reply carries. The condition lists are
 * independent, each under its own key: custom_where, where_in, wherenotin and where_or.
 */
package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Body of the web-lead query (mfcwapp/getleads): paging, order, the selected fields with their aliases and the conditions. */
public class WebLeadsModelRequest {

    /**
     * Left null, access_token and tag are omitted from the body under Gson's default null
     * handling, like every other unset String here.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("tag")
    private String tag;

    /**
     * page and perPage are ints, so an unset value is sent as 0 rather than dropped, unlike the
     * String and list fields.
     */
    @SerializedName("page")
    private int page;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("order_by")
    private String orderBy;

    @SerializedName("order_by_reverse")
    private String orderByReverse;

    /**
     * filterByFields and aliasFields are single Strings, so several fields or aliases have to be
     * packed into one text in the form the server reads.
     */
    @SerializedName("filter_by_fields")
    private String filterByFields;

    @SerializedName("alias_fields")
    private String aliasFields;

    /**
     * A null list is left out of the body, while an empty list is sent as [].
     */
    @SerializedName("custom_where")
    private List<WebLeadsCustomWhere> customWhere;

    /**
     * Each where_in and wherenotin element carries a list of values for its column, unlike the
     * single value of custom_where and where_or.
     */
    @SerializedName("where_in")
    private List<WebleadsWhereIn> whereIn;

    @SerializedName("wherenotin")
    private List<WhereNotIn> wherenotin;

    @SerializedName("where_or")
    private List<WebLeadsWhereor> whereOr;

    @SerializedName("report_prefix")
    private String reportPrefix;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderByReverse() {
        return orderByReverse;
    }

    public void setOrderByReverse(String orderByReverse) {
        this.orderByReverse = orderByReverse;
    }

    public String getFilterByFields() {
        return filterByFields;
    }

    public void setFilterByFields(String filterByFields) {
        this.filterByFields = filterByFields;
    }

    public String getAliasFields() {
        return aliasFields;
    }

    public void setAliasFields(String aliasFields) {
        this.aliasFields = aliasFields;
    }

    public List<WebLeadsCustomWhere> getCustomWhere() {
        return customWhere;
    }

    public void setCustomWhere(List<WebLeadsCustomWhere> customWhere) {
        this.customWhere = customWhere;
    }

    public List<WebleadsWhereIn> getWhereIn() {
        return whereIn;
    }

    public void setWhereIn(List<WebleadsWhereIn> whereIn) {
        this.whereIn = whereIn;
    }

    public List<WhereNotIn> getWherenotin() {
        return wherenotin;
    }

    public void setWherenotin(List<WhereNotIn> wherenotin) {
        this.wherenotin = wherenotin;
    }

    public List<WebLeadsWhereor> getWhereOr() {
        return whereOr;
    }

    public void setWhereOr(List<WebLeadsWhereor> whereOr) {
        this.whereOr = whereOr;
    }

    public String getReportPrefix() {
        return reportPrefix;
    }

    public void setReportPrefix(String reportPrefix) {
        this.reportPrefix = reportPrefix;
    }
}
