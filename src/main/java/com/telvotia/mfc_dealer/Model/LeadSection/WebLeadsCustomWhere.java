/*
 * Holds one column, operator and value triple for the custom_where list of a web-lead query; the
 * setters fill it and Gson writes it under those three keys when WebLeadsModelRequest is
 * serialised.
 */
package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;

/** A custom_where condition of a web-lead query: column, operator and value. */
public class WebLeadsCustomWhere {

    @SerializedName("column")
    private String column;

    @SerializedName("operator")
    private String operator;

    /**
     * The value is sent as a String in every case, so a date or number condition goes as its text
     * form, and an unset field stays null.
     */
    @SerializedName("value")
    private String value;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
