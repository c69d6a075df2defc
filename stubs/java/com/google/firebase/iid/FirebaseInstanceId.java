/*
 * Stand-in for Firebase's instance id (a Google service, not rebuilt here): the app only deletes
 * its instance id when the user logs out, which here forgets the id this process handed out.
 */
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String id;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getId() {
        if (id == null) id = UUID.randomUUID().toString();
        return id;
    }

    public synchronized void deleteInstanceId() throws IOException {
        id = null;
    }
}
