/*
 * Holds one column, operator and value triple, each written to JSON under its own key; with
 * setters only, it is built and serialized, never read back here.
 */
package com.telvotia.mfc_dealer.DasBoardModels;

import com.google.gson.annotations.SerializedName;

/** One condition of a lead query: column, operator and value. */
public class CustomWhere {

    @SerializedName("column")
    private String column;

    @SerializedName("operator")
    private String operator;

    @SerializedName("value")
    private String value;

    public void setColumn(String column) {
        this.column = column;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
