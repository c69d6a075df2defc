/*
 * Carries every stock field of an update as one JSON body, which
 * YearService.getUpdateStockFromServer sends with a PUT to dealer/stocks/update. Each field is
 * written under its SerializedName key. The class has only setters, so a caller fills it and hands
 * it over without reading it back. Every value except financeRequired is a string, so numbers,
 * dates and flags go out in whatever text form the caller sets.
 */
package com.telvotia.mfc_dealer.AddStockModel;

import com.google.gson.annotations.SerializedName;

/** The whole stock as "dealer/stocks/update" takes it (edit, feature, booking). */
public class ReqUpdateStock {
    /**
     * The JSON key is the annotation text, not the field name: renaming the field leaves the body
     * unchanged, while editing the text changes what is sent.
     */
    @SerializedName("stock_id")
    private String stockId;
    /**
     * A string field never set stays null; with Gson's default settings such keys are left out of
     * the body.
     */
    @SerializedName("stock_source")
    private String stockSource;
    /**
     * The posted date is plain text; no format is checked or applied here.
     */
    @SerializedName("posted_date")
    private String postedDate;
    @SerializedName("vehicle_make")
    private String vehicleMake;
    @SerializedName("vehicle_model")
    private String vehicleModel;
    @SerializedName("vehicle_variant")
    private String vehicleVariant;
    @SerializedName("reg_month")
    private String regMonth;
    @SerializedName("reg_year")
    private String regYear;
    /**
     * The JSON key is sent exactly as this annotation text reads.
     */
    @SerializedName("registraion_city")
    private String registraionCity;
    @SerializedName("registration_number")
    private String registrationNumber;
    @SerializedName("colour")
    private String colour;
    /**
     * The kilometer reading is sent as text; no numeric check is made here.
     */
    @SerializedName("kilometer")
    private String kilometer;
    @SerializedName("owner")
    private String owner;
    @SerializedName("insurance")
    private String insurance;
    /**
     * The expiry date, like the other dates here, is sent exactly as given.
     */
    @SerializedName("insurance_exp_date")
    private String insuranceExpDate;
    /**
     * Prices and costs travel as text and are neither parsed nor range-checked in this class.
     */
    @SerializedName("selling_price")
    private String sellingPrice;
    @SerializedName("bought_price")
    private String boughtPrice;
    @SerializedName("refurbishment_cost")
    private String refurbishmentCost;
    /**
     * Procurement and sales executive ids are separate keys, each set independently.
     */
    @SerializedName("procurement_executive_id")
    private String procurementExecutiveId;
    @SerializedName("cng_kit")
    private String cngKit;
    @SerializedName("private_vehicle")
    private String privateVehicle;
    @SerializedName("comments")
    private String comments;
    @SerializedName("manufacture_month")
    private String manufactureMonth;
    /**
     * is_offload, is_featured_car and is_booked are strings, so their allowed values come from the
     * caller and are not checked here.
     */
    @SerializedName("is_offload")
    private String isOffload;
    @SerializedName("manufacture_year")
    private String manufactureYear;
    @SerializedName("updated_by_device")
    private String updatedByDevice;
    @SerializedName("is_featured_car")
    private String isFeaturedCar;
    @SerializedName("is_booked")
    private String isBooked;
    @SerializedName("actual_selling_price")
    private String actualSellingPrice;
    @SerializedName("sales_executive_id")
    private String salesExecutiveId;
    /**
     * This is the only boolean. As a primitive it starts false and is always written to the body,
     * unlike an unset string, which stays null.
     */
    @SerializedName("finance_required")
    private boolean financeRequired;
    @SerializedName("chassis_number")
    private String chassisNumber;
    @SerializedName("engine_number")
    private String engineNumber;
    @SerializedName("dealer_price")
    private String dealerPrice;
    @SerializedName("dealer_code")
    private String dealerCode;

    /**
     * The setters only store the value; nothing is trimmed or validated.
     */
    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockSource(String stockSource) {
        this.stockSource = stockSource;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public void setVehicleMake(String vehicleMake) {
        this.vehicleMake = vehicleMake;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleVariant(String vehicleVariant) {
        this.vehicleVariant = vehicleVariant;
    }

    public void setRegMonth(String regMonth) {
        this.regMonth = regMonth;
    }

    public void setRegYear(String regYear) {
        this.regYear = regYear;
    }

    public void setRegistraionCity(String registraionCity) {
        this.registraionCity = registraionCity;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setKilometer(String kilometer) {
        this.kilometer = kilometer;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public void setInsuranceExpDate(String insuranceExpDate) {
        this.insuranceExpDate = insuranceExpDate;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setBoughtPrice(String boughtPrice) {
        this.boughtPrice = boughtPrice;
    }

    public void setRefurbishmentCost(String refurbishmentCost) {
        this.refurbishmentCost = refurbishmentCost;
    }

    public void setProcurementExecutiveId(String procurementExecutiveId) {
        this.procurementExecutiveId = procurementExecutiveId;
    }

    public void setCngKit(String cngKit) {
        this.cngKit = cngKit;
    }

    public void setPrivateVehicle(String privateVehicle) {
        this.privateVehicle = privateVehicle;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setManufactureMonth(String manufactureMonth) {
        this.manufactureMonth = manufactureMonth;
    }

    public void setIsOffload(String isOffload) {
        this.isOffload = isOffload;
    }

    public void setManufactureYear(String manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public void setUpdatedByDevice(String updatedByDevice) {
        this.updatedByDevice = updatedByDevice;
    }

    public void setIsFeaturedCar(String isFeaturedCar) {
        this.isFeaturedCar = isFeaturedCar;
    }

    public void setIsBooked(String isBooked) {
        this.isBooked = isBooked;
    }

    public void setActualSellingPrice(String actualSellingPrice) {
        this.actualSellingPrice = actualSellingPrice;
    }

    public void setSalesExecutiveId(String salesExecutiveId) {
        this.salesExecutiveId = salesExecutiveId;
    }

    /**
     * Takes a boolean, so the JSON carries true or false rather than a quoted value.
     */
    public void setFinanceRequired(boolean financeRequired) {
        this.financeRequired = financeRequired;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }
}
