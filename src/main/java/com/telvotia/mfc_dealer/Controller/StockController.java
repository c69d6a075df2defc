/*
 * Declares the stock actions an implementing screen provides, from editing and adding to the
 * uncertification checks that take vehicle details.
 */
package com.telvotia.mfc_dealer.Controller;

public interface StockController {
    void editStock();
    void addStock(String mfgYear);
    void showUnCertificationDialog();
    void stockServiceAccessToken();
    void isAutoUnCertified(Boolean accessTokenError, String mStocks, int id, String make, String model, String variant, String mfgYear);
}
