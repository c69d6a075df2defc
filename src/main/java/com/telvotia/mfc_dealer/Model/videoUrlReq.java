/*
 * Gson request body for a stock video, built only through setters; Gson writes each field under
 * its SerializedName key. The class has no getters, so the values set are read back only when the
 * object is serialised.
 */
package com.telvotia.mfc_dealer.Model;

import com.google.gson.annotations.SerializedName;

/** A stock's video as VideoUrlServices sends it: its URL once uploaded, "" to delete it. */
public class videoUrlReq {

    @SerializedName("dealer_code")
    private String dealerCode;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("stock_id")
    private String stockId;
    /**
     * This flag is carried as a string, not a boolean, so the server receives exactly the text
     * that was set here.
     */
    @SerializedName("is_non_mfc")
    private String isNonMFC;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("uploaded_from")
    private String uploadedFrom;
    @SerializedName("uploaded_loc")
    private String uploadedLoc;

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setIsNonMFC(String isNonMFC) {
        this.isNonMFC = isNonMFC;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUploadedFrom(String uploadedFrom) {
        this.uploadedFrom = uploadedFrom;
    }

    public void setUploadedLoc(String uploadedLoc) {
        this.uploadedLoc = uploadedLoc;
    }
}
