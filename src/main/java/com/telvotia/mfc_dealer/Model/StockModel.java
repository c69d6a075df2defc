/*
 * Wraps one org.json stock row and reads each field from it on every call through text(), rather
 * than copying values out. The one exception is the model name, which the constructor caches in
 * the public model field. Every getter except getImageUrl returns a string, with "" for a key that
 * is missing or holds JSON null. The row itself is kept, so later changes to that JSONObject show
 * through the getters but not through model.
 */
package com.telvotia.mfc_dealer.Model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One stock of the stock store reply ("dealer/stocks/store"), read from its JSON row. A missing or
 * null value reads as "".
 */
public class StockModel {
    public String model;
    /**
     * The source row; each getter reads it again on every call.
     */
    private final JSONObject row;

    public StockModel(JSONObject row) {
        this.row = row;
        // This is read once here, so model can differ from getModel() if the row is changed after
        // construction.
        model = text("vehicle_model");
    }

    private String text(String key) {
        // isNull is true both for an absent key and for JSON null, so both give "". Otherwise
        // optString turns a number or boolean into its text; for example, a kilometer of 45000
        // reads as "45000".
        return row.isNull(key) ? "" : row.optString(key);
    }

    /** The stock's photos, each an object with url and category_identifier. */
    public JSONArray getImageUrl() {
        // Unlike the text getters, this can return null: optJSONArray gives null when "images" is
        // missing or is not an array, so callers must check before iterating.
        return row.optJSONArray("images");
    }


    public String getMake() {
        return text("vehicle_make");
    }

    public String getModel() {
        return text("vehicle_model");
    }

    public String getVariant() {
        return text("vehicle_variant");
    }

    public String getRegistrationNumber() {
        return text("registration_number");
    }

    public String getRegistraionCity() {
        return text("registraion_city");
    }

    public String getManufacture_year() {
        return text("manufacture_year");
    }

    public String getCoverimage() {
        return text("cover_image");
    }

    public String getCertifiedText() {
        return text("certified_text");
    }

    /**
     * Flags such as is_sold, is_booked and is_certified come back as text, not booleans, so
     * callers compare strings.
     */
    public String getIssold() {
        return text("is_sold");
    }

    public String getColour() {
        return text("colour");
    }

    public String getOwner() {
        return text("owner");
    }

    public String getKilometer() {
        return text("kilometer");
    }

    public String getCertificationNumber() {
        return text("certification_number");
    }

    public String getSellingPrice() {
        return text("selling_price");
    }

    public String getRegMonth() {
        return text("reg_month");
    }

    public String getRegYear() {
        return text("reg_year");
    }

    public String getInsurance() {
        return text("insurance");
    }

    public String getInsuranceExpDate() {
        return text("insurance_exp_date");
    }

    public String getSource() {
        return text("stock_source");
    }

    public String getWarranty() {
        return text("warranty");
    }

    public String getSurveyorRemark() {
        return text("surveyor_remark");
    }

    public String getPhotoCount() {
        return text("photo_count");
    }

    public String getFuel_type() {
        return text("fuel_type");
    }

    /**
     * Reads the bought_price key.
     */
    public String getBought() {
        return text("bought_price");
    }

    public String getRefurbishment_cost() {
        return text("refurbishment_cost");
    }

    public String getDealer_price() {
        return text("dealer_price");
    }

    public String getProcurementExecId() {
        return text("procurement_executive_id");
    }

    public String getCng_kit() {
        return text("cng_kit");
    }

    public String getChassis_number() {
        return text("chassis_number");
    }

    public String getEngine_number() {
        return text("engine_number");
    }

    public String getIs_certified() {
        return text("is_certified");
    }

    public String getIs_featured_car() {
        return text("is_featured_car");
    }

    public String getIs_featured_car_admin() {
        return text("is_featured_car_admin");
    }

    public String getProcurement_executive_name() {
        return text("procurement_executive_name");
    }

    public String getPrivate_vehicle() {
        return text("private_vehicle");
    }

    public String getComments() {
        return text("comments");
    }

    public String getFinance_required() {
        return text("finance_required");
    }

    public String getManufacture_month() {
        return text("manufacture_month");
    }

    public String getSales_executive_id() {
        return text("sales_executive_id");
    }

    public String getSales_executive_name() {
        return text("sales_executive_name");
    }

    public String getActual_selling_price() {
        return text("actual_selling_price");
    }

    public String getIsDisplay() {
        return text("is_display");
    }

    public String getTransmissionType() {
        return text("transmission_type");
    }

    public String getDealerCode() {
        return text("dealer_code");
    }

    public String getIsOffload() {
        return text("is_offload");
    }

    public String getPostedDate() {
        return text("posted_date");
    }

    /**
     * The stock id comes from the stock_id key.
     */
    public String getId() {
        return text("stock_id");
    }

    public String getIsbooked() {
        return text("is_booked");
    }
}
