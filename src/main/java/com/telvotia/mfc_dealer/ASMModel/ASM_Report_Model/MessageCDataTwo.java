package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;

/** A message of the message center: its title and how many leads, cars or sales it counts. */
public class MessageCDataTwo {
    @SerializedName("title")
    private String title;
    @SerializedName("count")
    private Integer count;

    public String getTitle() {
        return title;
    }

    public Integer getCount() {
        return count;
    }
}
