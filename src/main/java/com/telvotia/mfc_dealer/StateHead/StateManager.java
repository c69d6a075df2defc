/*
 * A Gson model of one state head on the zonal-head dashboard: a name plus the AreaManager entries
 * under it. Those entries in turn hold the dealers, so the reply nests three levels deep.
 */
package com.telvotia.mfc_dealer.StateHead;

import com.google.gson.annotations.SerializedName;
import com.telvotia.mfc_dealer.ZonalHead.AreaManager;
import java.util.List;

/** A state head and his area managers. */
public class StateManager {
    @SerializedName("state_manager_name")
    private String stateManagerName;
    @SerializedName("area_managers")
    private List<AreaManager> areaManagers;

    public String getStateManagerName() {
        return stateManagerName;
    }

    public List<AreaManager> getAreaManagers() {
        return areaManagers;
    }
}
