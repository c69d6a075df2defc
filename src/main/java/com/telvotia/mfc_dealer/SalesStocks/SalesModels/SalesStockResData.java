/*
 * A read-only Gson model of one sold stock. Each field is filled from the JSON key in its
 * annotation and read back through a getter. There are no setters, so values come only from
 * deserialization. Nearly every value, even kilometres, price and year, stays a string, so any
 * arithmetic or sorting needs the caller to parse it.
 */
package com.telvotia.mfc_dealer.SalesStocks.SalesModels;

import com.google.gson.annotations.SerializedName;

/**
 * A sold stock as the sales list shows it.
 */
public class SalesStockResData {

    @SerializedName("make")
    private String make;
    @SerializedName("model")
    private String model;
    @SerializedName("variant")
    private String variant;
    @SerializedName("registration_number")
    private String registrationNumber;
    @SerializedName("model_year")
    private String modelYear;
    @SerializedName("kilometer")
    private String kilometer;
    @SerializedName("owner")
    private String owner;
    @SerializedName("selling_price")
    private String sellingPrice;
    /**
     * This is a boxed Integer, so it is null when the reply has no photo_count, and unboxing it to
     * an int then throws a NullPointerException.
     */
    @SerializedName("photo_count")
    private Integer photoCount;
    @SerializedName("certified")
    private String certified;
    @SerializedName("warranty_type")
    private String warrantyType;
    /**
     * Declared as Object, so Gson fills it with whatever JSON kind arrives: a String, a Double, a
     * Map for an object or a List for an array. Callers must check the type before using it.
     */
    @SerializedName("cover_image")
    private Object coverImage;
    @SerializedName("sold_days")
    private String soldDays;
    @SerializedName("date_of_booking")
    private String dateOfBooking;

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getVariant() {
        return variant;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getKilometer() {
        return kilometer;
    }

    public String getOwner() {
        return owner;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public Integer getPhotoCount() {
        return photoCount;
    }

    public String getCertified() {
        return certified;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public Object getCoverImage() {
        return coverImage;
    }

    public String getSoldDays() {
        return soldDays;
    }

    public String getDateOfBooking() {
        return dateOfBooking;
    }
}
