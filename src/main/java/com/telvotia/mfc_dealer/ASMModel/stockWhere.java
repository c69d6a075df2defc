/*
 * One column, operator and value triple of a FilterData filter, all kept as strings exactly as the
 * JSON carries them.
 */
package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** One condition of a stock dashboard filter. */
public class stockWhere {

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
