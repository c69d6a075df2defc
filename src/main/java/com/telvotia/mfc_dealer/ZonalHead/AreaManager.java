/*
 * A Gson model of one area manager on the state-head dashboard: a name and the dashboard entries
 * (dasboardRes) of the dealers under them. StateManager nests a list of these.
 */
package com.telvotia.mfc_dealer.ZonalHead;

import com.google.gson.annotations.SerializedName;
import com.telvotia.mfc_dealer.ASMModel.dasboardRes;
import java.util.List;

/** An area manager and the dealers he looks after. */
public class AreaManager {
    @SerializedName("area_manager_name")
    private String areaManagerName;
    @SerializedName("dealers")
    private List<dasboardRes> dealers;

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public List<dasboardRes> getDealers() {
        return dealers;
    }
}
