package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The weekly-report drafts kept on the device (pref "jsonweek"). */
public class weekRes {
    @SerializedName("data")
    private List<weekResData> data;

    public List<weekResData> getData() {
        return data;
    }
}
