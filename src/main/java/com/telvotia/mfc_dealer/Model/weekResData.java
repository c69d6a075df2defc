/*
 * Gson model of one weekly-report draft, filled from the draft's JSON and read only through
 * getters. Every field is a string, dates and hour included, so any date arithmetic needs parsing
 * by the caller.
 */
package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;

/** A weekly-report draft as its list shows it. */
public class weekResData {
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("dealer_name")
    private String dealerName;
    @SerializedName("tempdealer_code")
    private String tempdealer_code;
    /**
     * createdforKey keeps a camel-case JSON key, unlike the snake_case keys beside it, so the
     * stored draft must use that exact spelling.
     */
    @SerializedName("createdforKey")
    private String createdforKey;
    /**
     * Filled from the form_date key and read through getFormDate.
     */
    @SerializedName("form_date")
    private String formDate;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("date")
    private String date;
    @SerializedName("day")
    private String day;
    @SerializedName("hour")
    private String hour;

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getTempdealer_code() {
        return tempdealer_code;
    }

    public String getCreatedforKey() {
        return createdforKey;
    }

    public String getFormDate() {
        return formDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getHour() {
        return hour;
    }
}
