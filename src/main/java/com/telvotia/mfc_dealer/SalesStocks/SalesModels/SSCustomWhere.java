/*
 * Holds one condition for the JSON body of a sales request. It has setters only, since Gson reads
 * the fields directly when the request is serialized.
 */
package com.telvotia.mfc_dealer.SalesStocks.SalesModels;

import com.google.gson.annotations.SerializedName;

/**
 * One condition of a sales request: column, operator (=, !=, <, <=, >, >=, like) and value.
 */
public class SSCustomWhere {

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
