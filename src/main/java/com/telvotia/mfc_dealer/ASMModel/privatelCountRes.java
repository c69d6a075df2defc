package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;

/** The number of walk-in leads of a privatelCount request. */
public class privatelCountRes {
    @SerializedName("lead_count")
    private int leadCount;

    public int getLeadCount() {
        return leadCount;
    }
}
