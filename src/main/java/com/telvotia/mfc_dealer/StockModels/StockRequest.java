/*
 * The request body for the stock store call in StockService: page number and page size, sort
 * column and direction, and a list of Where conditions. It has only setters, so the caller builds
 * it and it is read only through serialization. Every value goes as a string, and any field whose
 * setter is never called stays null.
 */
package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of the dealer's stock ("dealer/stocks/store"). */
public class StockRequest {
    @SerializedName("Page")
    private String page;
    @SerializedName("PageItems")
    private String pageItems;
    @SerializedName("OrderBy")
    private String orderBy;
    @SerializedName("OrderByReverse")
    private String orderByReverse;
    @SerializedName("where")
    private List<Where> where;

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

    public void setWhere(List<Where> where) {
        this.where = where;
    }
}
