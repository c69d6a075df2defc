package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A section of the stock dashboard: its count, title and rows. */
public class stockFilterData {
    @SerializedName("count")
    private Integer count;
    @SerializedName("title")
    private String title;
    @SerializedName("data")
    private List<FilterData> data;

    public Integer getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public List<FilterData> getData() {
        return data;
    }
}
