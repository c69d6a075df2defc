package com.telvotia.mfc_dealer.encrypt;

import java.util.HashMap;
import java.util.Map;

/** Holds the S3 keys received from the back end ("accessKey", "secretKey") for the uploads. */
public class AWSSecretsManager {

    private static final AWSSecretsManager INSTANCE = new AWSSecretsManager();
    private final Map<String, String> secrets = new HashMap<>();

    public static AWSSecretsManager getInstance() {
        return INSTANCE;
    }

    /** Takes the keys of a reply; a reply without both keys is refused and forgets the old ones. */
    public synchronized void parseAWSSecret(s3Res details) {
        secrets.clear();
        if (details == null || details.getAccessKey() == null || details.getSecretKey() == null) {
            throw new IllegalArgumentException("no S3 access in the reply");
        }
        secrets.put("accessKey", details.getAccessKey());
        secrets.put("secretKey", details.getSecretKey());
    }

    public synchronized String get(String key) {
        return secrets.get(key);
    }
}
