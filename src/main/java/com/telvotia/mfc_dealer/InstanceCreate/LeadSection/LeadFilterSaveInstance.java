package com.telvotia.mfc_dealer.InstanceCreate.LeadSection;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * The lead filter chosen last, kept for the session: the statuses, and the date ranges by key
 * (PTODAY, PYESTDAY, P7DAY, P15DAY, PCUSDATE for the posted date, FTMRW, FTODAY, FYESTDAY, F7DAY,
 * FCUSDATE for the follow-up date), each "from@to".
 */
public class LeadFilterSaveInstance {

    private static final LeadFilterSaveInstance instance = new LeadFilterSaveInstance();

    private JSONArray statusarray = new JSONArray();
    private HashMap<String, String> savedatahashmap = new HashMap<>();

    public static LeadFilterSaveInstance getInstance() {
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
