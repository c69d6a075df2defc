/*
 * Holds the dashboard figures for one dealer as parsed from JSON by Gson, each field bound to a
 * server key through @SerializedName. Most scalar values are strings. Several fields are typed as
 * Object so that any JSON value is accepted, and the List<String> fields take JSON arrays. Fields
 * are public and read directly, except the retail-sales scalar, which goes through its accessor
 * pair.
 */
package com.telvotia.mfc_dealer.Activity.RDR;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenDataResponse {

    /**
     * Gson sets only the keys present in the JSON, so an absent key leaves this "" default, while
     * an explicit JSON null replaces it with null.
     */
    @SerializedName("dealer_code")
    @Expose
    public String dealerCode = "";
    /**
     * List fields start as null, so a reply without this key leaves no list at all rather than an
     * empty one; readers must check for null.
     */
    @SerializedName("responsibilities")
    @Expose
    public List<String> responsibilities = null;
    /**
     * Unlike the fields around it, this string has no "" default and stays null when the key is
     * absent.
     */
    @SerializedName("retail_sales_target")
    @Expose
    public String retailsalestarget;
    @SerializedName("stocks_target")
    @Expose
    public String stocksTarget = "";
    @SerializedName("sales_target")
    @Expose
    public String salesTarget = "";
    @SerializedName("store_space_occupied")
    @Expose
    public String storeSpaceOccupied = "";
    @SerializedName("store_space_occupied_percent")
    @Expose
    public String storeSpaceOccupiedPercent = "";
    @SerializedName("paid_up_stock")
    @Expose
    public String paidUpStock = "";
    @SerializedName("paid_up_stock_percentage")
    @Expose
    public String paidUpStockPercentage = "";
    @SerializedName("park_and_sell_stock")
    @Expose
    public String parkAndSellStock = "";
    @SerializedName("park_and_sell_stock_percentage")
    @Expose
    public String parkAndSellStockPercentage = "";
    @SerializedName("free_space")
    @Expose
    public String freeSpace = "";
    @SerializedName("free_space_percentage")
    @Expose
    public String freeSpacePercentage = "";
    @SerializedName("StockAdequacy")
    @Expose
    public List<String> stockAdequacy = null;
    @SerializedName("procurement_target_stocks")
    @Expose
    public String procurementTargetStocks = "";
    @SerializedName("procurement_target_iep")
    @Expose
    public String procurementTargetIep = "";
    @SerializedName("procurement_target_cpt")
    @Expose
    public String procurementTargetCpt = "";
    @SerializedName("stocks_added")
    @Expose
    public String stocksAdded = "";
    @SerializedName("bids_won")
    @Expose
    public String bidsWon = "";
    @SerializedName("stocks_in_refurbishment")
    @Expose
    public String stocksInRefurbishment = "";
    @SerializedName("StocksInProgress")
    @Expose
    public List<String> stocksInProgress = null;
    @SerializedName("live_auctions_iep")
    @Expose
    public String liveAuctionsIep = "";
    @SerializedName("auctions_bids_on_iep")
    @Expose
    public String auctionsBidsOnIep = "";
    @SerializedName("auctions_bids_won_iep")
    @Expose
    public String auctionsBidsWonIep = "";
    @SerializedName("leads_oms_iep")
    @Expose
    public String leadsOmsIep = "";
    @SerializedName("leads_actual_iep")
    @Expose
    public String leadsActualIep = "";
    @SerializedName("procured_oms_iep")
    @Expose
    public String procuredOmsIep = "";
    @SerializedName("procured_actual_iep")
    @Expose
    public String procuredActualIep = "";
    @SerializedName("ProcurementIEP")
    @Expose
    public List<String> procurementIEP = null;
    @SerializedName("live_auctions_cpt")
    @Expose
    public String liveAuctionsCpt = "";
    @SerializedName("auctions_bids_on_cpt")
    @Expose
    public String auctionsBidsOnCpt = "";
    @SerializedName("auctions_bids_won_cpt")
    @Expose
    public String auctionsBidsWonCpt = "";
    @SerializedName("leads_oms_cpt")
    @Expose
    public String leadsOmsCpt = "";
    @SerializedName("leads_actual_cpt")
    @Expose
    public String leadsActualCpt = "";
    @SerializedName("procured_oms_cpt")
    @Expose
    public String procuredOmsCpt = "";
    @SerializedName("procured_actual_cpt")
    @Expose
    public String procuredActualCpt = "";
    @SerializedName("ProcurementCPT")
    @Expose
    public List<String> procurementCPT = null;
    @SerializedName("meetings")
    @Expose
    public String meetings = "";
    @SerializedName("commercial_closed")
    @Expose
    public String commercialClosed = "";
    @SerializedName("vehicles_procured_partnership")
    @Expose
    public String vehiclesProcuredPartnership = "";
    @SerializedName("LocalPartnership")
    @Expose
    public List<String> localPartnership = null;
    @SerializedName("warranty_units_target")
    @Expose
    public String warrantyUnitsTarget = "";
    @SerializedName("warranty_units_sold")
    @Expose
    public String warrantyUnitsSold = "";
    @SerializedName("warranty_units_sold_price")
    @Expose
    public String warrantyUnitsSoldPrice = "";
    @SerializedName("warranty_na_cases")
    @Expose
    public String warrantyNaCases = "";
    @SerializedName("warranty_na_cases_followed_up")
    @Expose
    public String warrantyNaCasesFollowedUp = "";
    @SerializedName("WarrantySales")
    @Expose
    public List<String> warrantySales = null;
    @SerializedName("leads_target")
    @Expose
    public String leadsTarget = "";
    @SerializedName("leads_generated")
    @Expose
    public String leadsGenerated = "";
    @SerializedName("leads_walkin")
    @Expose
    public String leadsWalkin = "";
    @SerializedName("leads_walkin_cold")
    @Expose
    public String leadsWalkinCold = "";
    /**
     * From here on the string fields have no initializer and are null whenever the key is missing.
     */
    @SerializedName("bookings_in_hand")
    @Expose
    public String bookingsInHand;
    @SerializedName("stocks_without_image")
    @Expose
    public String stockswithoutimage;
    @SerializedName("stocks_certified")
    @Expose
    public String stockscertified;
    @SerializedName("walk_ins")
    @Expose
    public String walkIns;
    /**
     * Private, so callers reach the retail_sales value only through getRetailSalesVal and
     * setRetailSales.
     */
    @SerializedName("retail_sales")
    @Expose
    private String retailSalesVal;
    /**
     * Typed as Object, this takes whatever JSON value arrives: Gson maps a number to Double, text
     * to String, an array to a List and an object to a map, so callers must check the runtime type
     * before use.
     */
    @SerializedName("current_stock")
    @Expose
    public Object currentStock;
    @SerializedName("finance_cases")
    @Expose
    public String financeCases;
    @SerializedName("royalty_collected")
    @Expose
    public String royaltycollected;
    @SerializedName("total_sales")
    @Expose
    public String totalSales;
    @SerializedName("conversion_OMS")
    @Expose
    public String conversionOMS;
    @SerializedName("booking_OMS")
    @Expose
    public String bookingOMS;
    @SerializedName("negotiations_iep")
    @Expose
    public String negotiationsIep;
    @SerializedName("negotiations_cpt")
    @Expose
    public String negotiationsCpt;
    /**
     * Same Object mapping as currentStock: a count sent as 5 comes back as the Double 5.0, so
     * printing it directly shows the decimal.
     */
    @SerializedName("aggregator_cases")
    @Expose
    public Object aggregatorCases;
    @SerializedName("royalty_amount")
    @Expose
    public Object royaltyAmount;
    @SerializedName("qualilified_leads")
    @Expose
    public Object qualilifiedLeads;
    @SerializedName("mibl_cases")
    @Expose
    public Object miblCases;
    @SerializedName("repeat_leads")
    @Expose
    public Object repeatLeads;
    @SerializedName("vehicles_closed")
    @Expose
    public Object vehiclesClosed;
    @SerializedName("pending_RC_90days")
    @Expose
    public Object pendingRC90days;
    @SerializedName("update_on_finance_cases")
    @Expose
    public Object updateOnFinanceCases;
    @SerializedName("procurement_Xmart")
    @Expose
    public Object procurementXmart;
    @SerializedName("finance_case_penetration")
    @Expose
    public Object financeCasePenetration;
    @SerializedName("self_procurement")
    @Expose
    public Object selfProcurement;
    @SerializedName("vehicle_not_per_requirement_cpt")
    @Expose
    public Object vehicleNotPerRequirementCpt;
    @SerializedName("vehicle_not_per_requirement_iep")
    @Expose
    public Object vehicleNotPerRequirementIep;
    /**
     * Holds the JSON array under "LeadsAdequacy"; numeric or boolean elements are also read into
     * the list as text.
     */
    @SerializedName("LeadsAdequacy")
    @Expose
    public List<String> leadsAdequacy = null;
    /**
     * Binds the array key "RetailSales", while the scalar retailSalesVal is bound to
     * "retail_sales"; the two are filled independently.
     */
    @SerializedName("RetailSales")
    @Expose
    public List<String> retailSales = null;

    /**
     * Returns the retail_sales scalar, or null when the key was absent, since the field has no
     * default.
     */
    public String getRetailSalesVal() {
        return retailSalesVal;
    }

    /**
     * Despite the parameter name, this writes the private scalar retailSalesVal, not the public
     * retailSales list.
     */
    public void setRetailSales(String retailSales) {
        this.retailSalesVal = retailSales;
    }
}
