package com.telvotia.mfc_dealer.SalesStocks.Instances;

/**
 * The sort chosen in SalesStockSortBy (soldout_date_l_o, sellingprice_o_l, year_1_o, …); "" until
 * one is applied.
 */
public class SSSortInstanceLeadSection {

    private static SSSortInstanceLeadSection instance;
    private String sortby = "";

    public static SSSortInstanceLeadSection getInstance() {
        if (instance == null) instance = new SSSortInstanceLeadSection();
        return instance;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
}
