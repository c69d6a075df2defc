package com.telvotia.mfc_dealer.graphdata.components;

/** A chart's description text, shown or not. */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
