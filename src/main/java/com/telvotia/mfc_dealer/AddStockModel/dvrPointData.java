/*
 * Holds one row of a dealer visit report's points as five strings, each with a getter and a setter
 * and serialized under its SerializedName key. A list of these forms the points array of
 * DVRReqModel.
 */
package com.telvotia.mfc_dealer.AddStockModel;

import com.google.gson.annotations.SerializedName;

/** A point discussed on a dealer visit. */
public class dvrPointData {
    @SerializedName("focus_area")
    private String focusArea;
    @SerializedName("points_discussed")
    private String pointsDiscussed;
    @SerializedName("action_plan")
    private String actionPlan;
    @SerializedName("responsibility")
    private String responsibility;
    /**
     * The target date is plain text; no format is checked or parsed here.
     */
    @SerializedName("target_date")
    private String targetDate;

    /**
     * Each getter returns the stored value, which is null until set.
     */
    public String getFocusArea() {
        return focusArea;
    }

    public void setFocusArea(String focusArea) {
        this.focusArea = focusArea;
    }

    public String getPointsDiscussed() {
        return pointsDiscussed;
    }

    public void setPointsDiscussed(String pointsDiscussed) {
        this.pointsDiscussed = pointsDiscussed;
    }

    public String getActionPlan() {
        return actionPlan;
    }

    public void setActionPlan(String actionPlan) {
        this.actionPlan = actionPlan;
    }

    public String getResponsibility() {
        return responsibility;
    }

    public void setResponsibility(String responsibility) {
        this.responsibility = responsibility;
    }

    public String getTargetDate() {
        return targetDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }
}
