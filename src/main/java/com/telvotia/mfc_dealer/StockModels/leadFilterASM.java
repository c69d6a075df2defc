/*
 * A read-only column, operator and value triple delivered in a dashboard reply. It mirrors Where
 * but has only getters, so the app reads a filter from the reply rather than building one.
 */
package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;

/** One condition of a lead dashboard filter. */
public class leadFilterASM {
    @SerializedName("column")
    private String column;
    @SerializedName("operator")
    private String operator;
    @SerializedName("value")
    private String value;

    public String getColumn() {
        return column;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }
}
