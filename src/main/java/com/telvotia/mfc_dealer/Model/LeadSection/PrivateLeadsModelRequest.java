/*
 * Gathers paging, order and three lists of conditions into the JSON body that Gson writes for a
 * private-lead query. A caller fills it through the setters and sends it, and the reply is read as
 * PrivateLeadsModelResponse. The where, wherein and where_or lists are independent, each
 * serialised under its own key.
 */
package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Body of the private-lead query (dealer/private-leads/getlead): paging, order and the conditions. */
public class PrivateLeadsModelRequest {

    /**
     * Page and PageItems are Strings, so they are sent as JSON strings, for example "1" and "20",
     * not as numbers, unlike the int paging of the web-lead request.
     */
    @SerializedName("Page")
    private String page;

    @SerializedName("PageItems")
    private String pageItems;

    /**
     * OrderBy carries the column name and OrderByReverse the direction, both as text.
     */
    @SerializedName("OrderBy")
    private String orderBy;

    @SerializedName("OrderByReverse")
    private String orderByReverse;

    /**
     * A list left null is dropped from the body under Gson's default, while an empty list is sent
     * as [].
     */
    @SerializedName("where")
    private List<PrivateLeadWhere> where;

    @SerializedName("wherein")
    private List<PrivateLeadWhereIn> wherein;

    @SerializedName("where_or")
    private List<PrivateLeadsWhereor> whereOr;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageItems() {
        return pageItems;
    }

    public void setPageItems(String pageItems) {
        this.pageItems = pageItems;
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

    public List<PrivateLeadWhere> getWhere() {
        return where;
    }

    public void setWhere(List<PrivateLeadWhere> where) {
        this.where = where;
    }

    public List<PrivateLeadWhereIn> getWherein() {
        return wherein;
    }

    public void setWherein(List<PrivateLeadWhereIn> wherein) {
        this.wherein = wherein;
    }

    public List<PrivateLeadsWhereor> getWhereOr() {
        return whereOr;
    }

    public void setWhereOr(List<PrivateLeadsWhereor> whereOr) {
        this.whereOr = whereOr;
    }
}
