/*
 * Carries one weekly report in both directions: CreateReportActivity parses a draft's JSON
 * straight into it and posts it in a list, and DvReport's list endpoint returns lists of it. Every
 * figure is a String, so numbers travel as the text typed in the form. Each key must match the one
 * CreateReportActivity's FIELDS uses, since the draft JSON is parsed directly into this class.
 */
package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;

/** A weekly report of an area manager on a dealer: the dealer, stock, procurement, sales, leads, walk-ins, warranty, aggregate cases and collection of a week. A draft on the device also carries its day and time and its own code (tempdealer_code). */
public class WeekReportSubmitModel {
    /**
     * Integer rather than int, so a report with no id key, such as one parsed from a device draft,
     * holds null rather than 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("zone")
    private String zone;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("account_sap_code")
    private String accountSapCode;
    /**
     * Present only when the JSON it came from had created_on; the device form never sets this key.
     */
    @SerializedName("created_on")
    private String createdOn;
    @SerializedName("dealer_category")
    private String dealerCategory;
    @SerializedName("am_token_no")
    private String amTokenNo;
    @SerializedName("am_name")
    private String amName;
    @SerializedName("sm_token_no")
    private String smTokenNo;
    @SerializedName("sm_name")
    private String smName;
    /**
     * The key is spelled stcok_opening_month both on the wire and in the form's FIELDS, so both
     * must change together; it is the opening figure that current_stock is derived from.
     */
    @SerializedName("stcok_opening_month")
    private String stcokOpeningMonth;
    @SerializedName("stock_refreshed")
    private String stockRefreshed;
    @SerializedName("stock_less_60_days")
    private String stockLess60Days;
    /**
     * Spelled grater in the key, exactly as the form uses it.
     */
    @SerializedName("stock_grater_60_days")
    private String stockGrater60Days;
    /**
     * Worked out on the device as opening stock plus total procurement minus total sales: 20 + 10
     * - 6 gives 24.
     */
    @SerializedName("current_stock")
    private String currentStock;
    @SerializedName("actual_stock")
    private String actualStock;
    @SerializedName("cpt")
    private String cpt;
    @SerializedName("self_procurement")
    private String selfProcurement;
    @SerializedName("iep")
    private String iep;
    @SerializedName("ncd")
    private String ncd;
    @SerializedName("iep_lead")
    private String iepLead;
    @SerializedName("ncp_lead")
    private String ncpLead;
    /**
     * iep over iep_lead as a rounded percent; 1 of 4 gives 25, and no leads gives 0.
     */
    @SerializedName("iep_conversion")
    private String iepConversion;
    /**
     * Same rule, with ncd over ncp_lead.
     */
    @SerializedName("ncd_conversion_per")
    private String ncdConversionPer;
    @SerializedName("no_of_bids")
    private String noOfBids;
    @SerializedName("x_mart")
    private String xMart;
    /**
     * Sum of cpt, self_procurement, iep, ncd and x_mart, computed by the form.
     */
    @SerializedName("total_procurement")
    private String totalProcurement;
    @SerializedName("retail_sales")
    private String retailSales;
    @SerializedName("offload_sales")
    private String offloadSales;
    /**
     * Sum of retail_sales and offload_sales; it is also the base of warranty_percentage.
     */
    @SerializedName("total_sales")
    private String totalSales;
    @SerializedName("booking_in_hand")
    private String bookingInHand;
    @SerializedName("oms_lead_conversion")
    private String omsLeadConversion;
    @SerializedName("oms_leads")
    private String omsLeads;
    @SerializedName("oms_walkin_through")
    private String omsWalkinThrough;
    @SerializedName("direct_walkin")
    private String directWalkin;
    @SerializedName("no_of_finance_cases")
    private String noOfFinanceCases;
    @SerializedName("warranty_no")
    private String warrantyNo;
    @SerializedName("warranty_values")
    private String warrantyValues;
    /**
     * warranty_no over total_sales as a rounded percent; 3 warranties on 8 sales give 38.
     */
    @SerializedName("warranty_percentage")
    private String warrantyPercentage;
    @SerializedName("open_aggregate_cases")
    private String openAggregateCases;
    @SerializedName("closed_aggregate_cases")
    private String closedAggregateCases;
    /**
     * Open plus closed aggregate cases, computed by the form.
     */
    @SerializedName("total_aggregate_cases")
    private String totalAggregateCases;
    @SerializedName("actual_collection")
    private String actualCollection;
    @SerializedName("no_of_dealer_visits")
    private String noOfDealerVisits;
    /**
     * The key is form_date, unlike the from_date of the other request classes; on a new report it
     * holds the Monday that starts the week, as yyyy-MM-dd.
     */
    @SerializedName("form_date")
    private String formDate;
    /**
     * The Sunday that closes the week; the draft's createdforKey ends with the same date.
     */
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("paid_up_stock")
    private String paidUpStock;
    @SerializedName("park_and_sell_stock")
    private String parkAndSellStock;
    @SerializedName("royalty_collection")
    private String royaltyCollection;
    /**
     * On a new report the form fills it with the creation time as dd/MM/yyyy-HH:mm.
     */
    @SerializedName("actual_activation_time")
    private String actualActivationTime;
    @SerializedName("dealer_name")
    private String dealerName;
    /**
     * The draft's own id, the creation time in milliseconds; drafts are matched on it.
     */
    @SerializedName("tempdealer_code")
    private String tempdealer_code;
    /**
     * Creation date as dd-MM-yyyy, kept for the draft list.
     */
    @SerializedName("date")
    private String date;
    /**
     * English short day name, such as Mon.
     */
    @SerializedName("day")
    private String day;
    /**
     * Creation time as HH:mm.
     */
    @SerializedName("hour")
    private String hour;

    public Integer getId() {
        return id;
    }

    public String getZone() {
        return zone;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getAccountSapCode() {
        return accountSapCode;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDealerCategory() {
        return dealerCategory;
    }

    public String getAmTokenNo() {
        return amTokenNo;
    }

    public String getAmName() {
        return amName;
    }

    public String getSmTokenNo() {
        return smTokenNo;
    }

    public String getSmName() {
        return smName;
    }

    public String getStcokOpeningMonth() {
        return stcokOpeningMonth;
    }

    public String getStockRefreshed() {
        return stockRefreshed;
    }

    public String getStockLess60Days() {
        return stockLess60Days;
    }

    public String getStockGrater60Days() {
        return stockGrater60Days;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public String getActualStock() {
        return actualStock;
    }

    public String getCpt() {
        return cpt;
    }

    public String getSelfProcurement() {
        return selfProcurement;
    }

    public String getIep() {
        return iep;
    }

    public String getNcd() {
        return ncd;
    }

    public String getIepLead() {
        return iepLead;
    }

    public String getNcpLead() {
        return ncpLead;
    }

    public String getIepConversion() {
        return iepConversion;
    }

    public String getNcdConversionPer() {
        return ncdConversionPer;
    }

    public String getNoOfBids() {
        return noOfBids;
    }

    public String getXMart() {
        return xMart;
    }

    public String getTotalProcurement() {
        return totalProcurement;
    }

    public String getRetailSales() {
        return retailSales;
    }

    public String getOffloadSales() {
        return offloadSales;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public String getBookingInHand() {
        return bookingInHand;
    }

    public String getOmsLeadConversion() {
        return omsLeadConversion;
    }

    public String getOmsLeads() {
        return omsLeads;
    }

    public String getOmsWalkinThrough() {
        return omsWalkinThrough;
    }

    public String getDirectWalkin() {
        return directWalkin;
    }

    public String getNoOfFinanceCases() {
        return noOfFinanceCases;
    }

    public String getWarrantyNo() {
        return warrantyNo;
    }

    public String getWarrantyValues() {
        return warrantyValues;
    }

    public String getWarrantyPercentage() {
        return warrantyPercentage;
    }

    public String getOpenAggregateCases() {
        return openAggregateCases;
    }

    public String getClosedAggregateCases() {
        return closedAggregateCases;
    }

    public String getTotalAggregateCases() {
        return totalAggregateCases;
    }

    public String getActualCollection() {
        return actualCollection;
    }

    public String getNoOfDealerVisits() {
        return noOfDealerVisits;
    }

    public String getFormDate() {
        return formDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getPaidUpStock() {
        return paidUpStock;
    }

    public String getParkAndSellStock() {
        return parkAndSellStock;
    }

    public String getRoyaltyCollection() {
        return royaltyCollection;
    }

    public String getActualActivationTime() {
        return actualActivationTime;
    }

    public String getDealerName() {
        return dealerName;
    }

    /**
     * Setters exist only for the four draft-only fields, which CreateReportActivity sets to null
     * on the copy it submits.
     */
    public void setTempdealer_code(String tempdealer_code) {
        this.tempdealer_code = tempdealer_code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }
}
