package com.telvotia.mfc_dealer.Procurement.ReqResModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A procurement web-lead query of the lead-management service: paging, fields and conditions. */
public class PWLRequest {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("tag")
    private String tag;

    @SerializedName("page")
    private String page;

    @SerializedName("per_page")
    private String perPage;

    @SerializedName("filter_by_fields")
    private String filterByFields;

    @SerializedName("alias_fields")
    private String aliasFields;

    @SerializedName("custom_where")
    private List<PWLCustomWhere> customWhere;

    @SerializedName("where_in")
    private List<PWLWhereIn> whereIn;

    @SerializedName("wherenotin")
    private List<String> wherenotin;

    @SerializedName("where_or")
    private List<PWLWhereor> whereOr;

    @SerializedName("report_prefix")
    private String reportPrefix;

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

    public void setFilterByFields(String filterByFields) {
        this.filterByFields = filterByFields;
    }

    public void setAliasFields(String aliasFields) {
        this.aliasFields = aliasFields;
    }

    public void setCustomWhere(List<PWLCustomWhere> customWhere) {
        this.customWhere = customWhere;
    }

    public void setWhereIn(List<PWLWhereIn> whereIn) {
        this.whereIn = whereIn;
    }

    public void setWherenotin(List<String> wherenotin) {
        this.wherenotin = wherenotin;
    }

    public void setWhereOr(List<PWLWhereor> whereOr) {
        this.whereOr = whereOr;
    }

    public void setReportPrefix(String reportPrefix) {
        this.reportPrefix = reportPrefix;
    }
}
