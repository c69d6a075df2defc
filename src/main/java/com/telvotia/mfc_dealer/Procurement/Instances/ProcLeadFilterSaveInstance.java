/*
 * Holds one shared copy of the last procurement lead filter. getInstance returns the same object
 * each time, and the status array and date-range map are read and replaced through plain getters
 * and setters, so every caller sees the same state.
 */
package com.telvotia.mfc_dealer.Procurement.Instances;

import org.json.JSONArray;

import java.util.HashMap;

/** The procurement lead filter chosen last: the statuses, and the date ranges by key, each "from@to". */
public class ProcLeadFilterSaveInstance {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static final ProcLeadFilterSaveInstance instance = new ProcLeadFilterSaveInstance();
    /**
     * Starts as an empty array, not null.
     */
    private JSONArray statusarray = new JSONArray();
    /**
     * The getter returns this live map, so changes made through it alter the saved filter
     * directly; the setter swaps in a whole new map.
     */
    private HashMap<String, String> savedatahashmap = new HashMap<>();

    public static ProcLeadFilterSaveInstance getInstance() {
        return instance;
    }

    public JSONArray getStatusarray() {
        return statusarray;
    }

    public void setStatusarray(JSONArray statusarray) {
        this.statusarray = statusarray;
    }

    public HashMap<String, String> getSavedatahashmap() {
        return savedatahashmap;
    }

    public void setSavedatahashmap(HashMap<String, String> savedatahashmap) {
        this.savedatahashmap = savedatahashmap;
    }
}
