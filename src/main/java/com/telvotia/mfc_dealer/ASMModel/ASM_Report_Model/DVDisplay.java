package com.telvotia.mfc_dealer.ASMModel.ASM_Report_Model;

public class DVDisplay {
    public static String name, points, action,created;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        DVDisplay.name = name;
    }

    /**
     * All fields are static, so every instance shares one set of values and any setter overwrites
     * them for all instances.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        DVDisplay.points = points;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        DVDisplay.action = action;
    }
}
