package com.telvotia.mfc_dealer.SalesStocks.Fragment;

/**
 * Where SalesStockTAB opens: "SalesWarranty" opens the Warranty tab once, "" the All tab.
 */
public class SalesInstance {

    private static SalesInstance instance;
    private String salesdirection = "";

    public static SalesInstance getInstance() {
        if (instance == null) instance = new SalesInstance();
        return instance;
    }

    public String getSalesdirection() {
        return salesdirection;
    }

    public void setSalesdirection(String salesdirection) {
        this.salesdirection = salesdirection;
    }
}
