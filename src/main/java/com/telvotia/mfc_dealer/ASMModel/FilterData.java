package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A row of the stock dashboard: its count, name and the stock filter that lists its cars. */
public class FilterData {
    @SerializedName("count")
    private Integer count;
    @SerializedName("name")
    private String name;
    @SerializedName("filter")
    private List<stockWhere> filter;

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public List<stockWhere> getFilter() {
        return filter;
    }
}
