package com.telvotia.mfc_dealer.SalesStocks.SalesModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A sales request's "column is one of values" condition. The column "isEmail" asks for the
 * report by mail instead of the list.
 */
public class SSWhereIn {

    @SerializedName("column")
    private String column;
    @SerializedName("values")
    private List<String> values;
    @SerializedName("operator")
    private String operator;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
