/*
 * A Gson model of the lead dashboard reply from LeadDasboardFilterServices. It carries a status, a
 * message and a numeric code, then two lists of counts: web leads (webleadsASM) and lead statuses
 * (leadstatusASM). Each count carries the leadFilterASM conditions for listing the leads behind
 * it. A list absent from the reply is null rather than empty, so callers check before iterating.
 */
package com.telvotia.mfc_dealer.StockModels;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A dealer's lead dashboard: its web leads and their statuses with counts. */
public class leadDasRes {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("web_leads")
    private List<webleadsASM> webLeads;
    @SerializedName("lead_status")
    private List<leadstatusASM> leadStatus;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<webleadsASM> getWebLeads() {
        return webLeads;
    }

    public List<leadstatusASM> getLeadStatus() {
        return leadStatus;
    }
}
