/*
 * A read-only Gson model of one stock record, delivered inside StockResponse from the stock store
 * call in StockService. Every field is a String filled from its annotated JSON key, so prices,
 * kilometres, years and flags such as cng_kit, private_vehicle and is_offload arrive as text that
 * the caller must parse or compare. A key missing from the reply leaves its field null, and there
 * are no setters.
 */
package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;

/** One stock as the stock store returns it. */
public class StockData {
    /**
     * The annotation string, not the field name, decides the JSON key. Renaming a field keeps the
     * mapping, but changing the string here breaks it.
     */
    @SerializedName("stock_id")
    private String stockId;
    @SerializedName("stock_source")
    private String stockSource;
    @SerializedName("posted_date")
    private String postedDate;
    @SerializedName("vehicle_make")
    private String vehicleMake;
    @SerializedName("vehicle_model")
    private String vehicleModel;
    @SerializedName("vehicle_variant")
    private String vehicleVariant;
    @SerializedName("reg_year")
    private String regYear;
    @SerializedName("registraion_city")
    private String registraionCity;
    @SerializedName("registration_number")
    private String registrationNumber;
    @SerializedName("colour")
    private String colour;
    @SerializedName("kilometer")
    private String kilometer;
    @SerializedName("owner")
    private String owner;
    @SerializedName("insurance")
    private String insurance;
    @SerializedName("insurance_exp_date")
    private String insuranceExpDate;
    /**
     * The prices are text, so they must be parsed before any sum. For example, "450000" + "25000"
     * with + gives "45000025000", while parsing first gives 475000.
     */
    @SerializedName("selling_price")
    private String sellingPrice;
    @SerializedName("bought_price")
    private String boughtPrice;
    @SerializedName("refurbishment_cost")
    private String refurbishmentCost;
    @SerializedName("procurement_executive_id")
    private String procurementExecutiveId;
    @SerializedName("cng_kit")
    private String cngKit;
    @SerializedName("private_vehicle")
    private String privateVehicle;
    @SerializedName("comments")
    private String comments;
    @SerializedName("is_offload")
    private String isOffload;
    @SerializedName("manufacture_year")
    private String manufactureYear;
    @SerializedName("chassis_number")
    private String chassisNumber;
    @SerializedName("engine_number")
    private String engineNumber;
    @SerializedName("dealer_price")
    private String dealerPrice;
    @SerializedName("dealer_code")
    private String dealerCode;

    public String getStockId() {
        return stockId;
    }

    public String getStockSource() {
        return stockSource;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getVehicleMake() {
        return vehicleMake;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleVariant() {
        return vehicleVariant;
    }

    public String getRegYear() {
        return regYear;
    }

    public String getRegistraionCity() {
        return registraionCity;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getColour() {
        return colour;
    }

    public String getKilometer() {
        return kilometer;
    }

    public String getOwner() {
        return owner;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getInsuranceExpDate() {
        return insuranceExpDate;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getBoughtPrice() {
        return boughtPrice;
    }

    public String getRefurbishmentCost() {
        return refurbishmentCost;
    }

    public String getProcurementExecutiveId() {
        return procurementExecutiveId;
    }

    public String getCngKit() {
        return cngKit;
    }

    public String getPrivateVehicle() {
        return privateVehicle;
    }

    public String getComments() {
        return comments;
    }

    public String getIsOffload() {
        return isOffload;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public String getChassisNumber() {
        return chassisNumber;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public String getDealerCode() {
        return dealerCode;
    }
}
