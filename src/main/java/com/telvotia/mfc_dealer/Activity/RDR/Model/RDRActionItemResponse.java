package com.telvotia.mfc_dealer.Activity.RDR.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the dealer action-item query. */
public class RDRActionItemResponse {
    @SerializedName("data")
    public List<RDRActionItemData> data;
}
