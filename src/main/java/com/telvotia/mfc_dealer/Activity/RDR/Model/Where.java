package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

/** A condition of the action-item query: column, operator and value. */
public class Where {
    @SerializedName("column")
    public String column;
    @SerializedName("operator")
    public String operator;
    @SerializedName("value")
    public String value;
}
