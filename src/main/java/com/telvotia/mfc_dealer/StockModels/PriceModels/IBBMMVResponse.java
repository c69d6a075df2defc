/*
 * Gson data holder for one make/model/variant record. Each private field is filled from the JSON
 * key named in its @SerializedName and read back through the getters and setters. All six values,
 * including the three ids, are held as text.
 */
package com.telvotia.mfc_dealer.StockModels.PriceModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IBBMMVResponse {
    /**
     * The JSON keys start with an upper-case "IBB" and the fields with a lower-case "i", so the
     * annotation string is the only link to the wire name: a field can be renamed freely, but a
     * changed annotation string leaves that field null after parsing.
     */
    @SerializedName("IBBMake")
    @Expose
    private String iBBMake;
    @SerializedName("IBBModel")
    @Expose
    private String iBBModel;
    @SerializedName("IBBVariant")
    @Expose
    private String iBBVariant;
    /**
     * The ids are Strings, so compare them with equals, not numerically.
     */
    @SerializedName("IBBMakeId")
    @Expose
    private String iBBMakeId;
    @SerializedName("IBBModelId")
    @Expose
    private String iBBModelId;
    @SerializedName("IBBVariantId")
    @Expose
    private String iBBVariantId;

    public String getIBBMake() {
        return iBBMake;
    }

    public void setIBBMake(String iBBMake) {
        this.iBBMake = iBBMake;
    }

    public String getIBBModel() {
        return iBBModel;
    }

    public void setIBBModel(String iBBModel) {
        this.iBBModel = iBBModel;
    }

    public String getIBBVariant() {
        return iBBVariant;
    }

    public void setIBBVariant(String iBBVariant) {
        this.iBBVariant = iBBVariant;
    }

    public String getIBBMakeId() {
        return iBBMakeId;
    }

    public void setIBBMakeId(String iBBMakeId) {
        this.iBBMakeId = iBBMakeId;
    }

    public String getIBBModelId() {
        return iBBModelId;
    }

    public void setIBBModelId(String iBBModelId) {
        this.iBBModelId = iBBModelId;
    }

    public String getIBBVariantId() {
        return iBBVariantId;
    }

    public void setIBBVariantId(String iBBVariantId) {
        this.iBBVariantId = iBBVariantId;
    }
}
