/*
 * Body of the password-reset call. The JSON keys are capitalised ("UserId", "OldPassword",
 * "NewPassword"), as the annotations set.
 */
package com.telvotia.mfc_dealer.Activity;

import com.google.gson.annotations.SerializedName;

public class ResetPassRequest {

    @SerializedName("UserId")
    private String userId;
    @SerializedName("OldPassword")
    private String oldPassword;
    @SerializedName("NewPassword")
    private String newPassword;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
