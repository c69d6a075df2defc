/*
 * Body element of DvReport.pushEMail: each field goes out under the JSON key in its annotation,
 * and the mail request carries a list of these with the report id in the URL path.
 */
package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

import com.google.gson.annotations.SerializedName;

/** The dealer visit report to mail: its id, dealer, creation time, place. */
public class DVEmail {
    @SerializedName("id")
    private String id;
    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("created_on")
    private String created;
    @SerializedName("date")
    private String date;
    @SerializedName("time")
    private String time;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;

    /**
     * Arguments follow the order of the JSON keys; all seven are plain strings, so coordinates,
     * dates and times go out as whatever text the caller passes, unchecked.
     */
    public DVEmail(String id, String dealerCode, String created, String date, String time, String latitude, String longitude) {
        this.id = id;
        this.dealerCode = dealerCode;
        this.created = created;
        this.date = date;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
