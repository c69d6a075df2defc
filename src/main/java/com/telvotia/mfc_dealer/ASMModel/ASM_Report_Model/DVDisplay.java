package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

public class DVDisplay {
    public String name, points, action;
    public static String created;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Name, points and action are per instance, so each setter changes only its own instance.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
