package com.telvotia.mfc_dealer.encrypt;

import com.google.gson.annotations.SerializedName;

/** The S3 access the back end grants the signed-in user. */
public class s3Res {
    @SerializedName("access_key")
    private String accessKey;
    @SerializedName("secret_key")
    private String secretKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
