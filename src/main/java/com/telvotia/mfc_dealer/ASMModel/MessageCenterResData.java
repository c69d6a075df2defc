package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;
import com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model.MessageCDataTwo;
import java.util.List;

/** A group of messages of the message center. */
public class MessageCenterResData {
    @SerializedName("data")
    private List<MessageCDataTwo> data;

    public List<MessageCDataTwo> getData() {
        return data;
    }
}
