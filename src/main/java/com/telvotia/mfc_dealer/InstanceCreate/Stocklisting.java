package com.telvotia.mfc_dealer.InstanceCreate;

/** Remembers which stock list (StockStoreFrag or BookedStockFrag) opened the stock details. */
public class Stocklisting {
    private static Stocklisting instance;
    private String stockstatus = "";

    public static Stocklisting getInstance() {
        if (instance == null) instance = new Stocklisting();
        return instance;
    }

    public String getStockstatus() {
        return stockstatus;
    }

    public void setStockstatus(String stockstatus) {
        this.stockstatus = stockstatus;
    }
}
