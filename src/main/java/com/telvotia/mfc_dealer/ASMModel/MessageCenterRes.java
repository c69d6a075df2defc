/*
 * Top-level reply of the message center: the groups sit under dashboard_data, each holding entries
 * with a title and a count.
 */
package com.telvotia.mfc_dealer.ASMModel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A dealer's message center. */
public class MessageCenterRes {
    @SerializedName("dashboard_data")
    private List<MessageCenterResData> dashboardData;

    public List<MessageCenterResData> getDashboardData() {
        return dashboardData;
    }
}
