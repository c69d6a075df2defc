package com.telvotia.mfc_dealer.SalesStocks.Instances;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * The sales filter in force: date ranges ("start@end") by key (PTODAY … PCUSDATE for the booking
 * date, FTODAY … FCUSDATE for the sold date) and the chosen warranty types.
 */
public class SSFilterSaveInstance {

    private static SSFilterSaveInstance instance;
    private HashMap<String, String> savedatahashmap = new HashMap<>();
    private JSONArray statusarray = new JSONArray();

    public static SSFilterSaveInstance getInstance() {
        if (instance == null) instance = new SSFilterSaveInstance();
        return instance;
    }

    public HashMap<String, String> getSavedatahashmap() {
        return savedatahashmap;
    }

    public void setSavedatahashmap(HashMap<String, String> savedatahashmap) {
        this.savedatahashmap = savedatahashmap;
    }

    public JSONArray getStatusarray() {
        return statusarray;
    }

    public void setStatusarray(JSONArray statusarray) {
        this.statusarray = statusarray;
    }
}
