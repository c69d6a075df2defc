package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A wherein condition of a private-lead query: the column holds one of the values. */
public class PrivateLeadWhereIn {

    @SerializedName("column")
    private String column;

    @SerializedName("values")
    private List<String> values;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
