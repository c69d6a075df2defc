package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A lead-status count of the lead dashboard and the filter that lists its leads. */
public class leadstatusASM {
    @SerializedName("total")
    private Integer total;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("filter")
    private List<leadFilterASM> filter;

    public Integer getTotal() {
        return total;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<leadFilterASM> getFilter() {
        return filter;
    }
}
