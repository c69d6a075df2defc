/*
 * The request body for a sales list or report, filled through setters and turned into JSON by Gson
 * under the names given in @SerializedName.
 */
package com.telvotia.mfc_dealer.SalesStocks.SalesModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of sold stocks: page number and size, order column (reversed = latest or highest first)
 * and the conditions.
 */
public class SalesStockReq {

    /**
     * The page number and the page size are sent as strings.
     */
    @SerializedName("Page")
    private String page;
    @SerializedName("PageItems")
    private String pageItems;
    @SerializedName("OrderBy")
    private String orderBy;
    /**
     * False unless it is set.
     */
    @SerializedName("OrderByReverse")
    private boolean orderByReverse;
    /**
     * A list left null is omitted from the JSON under Gson's default of skipping null fields.
     */
    @SerializedName("where")
    private List<SSCustomWhere> where;
    @SerializedName("WhereIn")
    private List<SSWhereIn> whereIn;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageItems(String pageItems) {
        this.pageItems = pageItems;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderByReverse(boolean orderByReverse) {
        this.orderByReverse = orderByReverse;
    }

    public void setWhere(List<SSCustomWhere> where) {
        this.where = where;
    }

    public void setWhereIn(List<SSWhereIn> whereIn) {
        this.whereIn = whereIn;
    }
}
