/* Stand-in for Firebase Instance ID (firebase-iid: Firebase's token server can't be had): only the members the app calls */
package com.google.firebase.iid;

import java.util.UUID;

/** This app's instance id: its push token, made here on first use and anew after deleteInstanceId. */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    public synchronized void deleteInstanceId() {
        token = null;
    }
}
