package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A dealer's stock dashboard: its sections (store, booked, offload). */
public class stockFilterReq {
    @SerializedName("dashboard_data")
    private List<stockFilterData> dashboardData;

    public List<stockFilterData> getDashboardData() {
        return dashboardData;
    }
}
