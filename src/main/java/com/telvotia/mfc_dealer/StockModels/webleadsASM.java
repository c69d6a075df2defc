package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A web-lead count of the lead dashboard and the filter that lists its leads. */
public class webleadsASM {
    @SerializedName("count")
    private Integer count;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("filter")
    private List<leadFilterASM> filter;

    public Integer getCount() {
        return count;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<leadFilterASM> getFilter() {
        return filter;
    }
}
