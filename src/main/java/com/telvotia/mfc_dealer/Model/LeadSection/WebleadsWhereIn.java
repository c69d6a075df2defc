package com.telvotia.mfc_dealer.Model.LeadSection;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A where_in condition of a web-lead query: the column holds one of the values. */
public class WebleadsWhereIn {

    @SerializedName("column")
    private String column;

    @SerializedName("value")
    private List<String> value;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
