/* Stand-in for Firebase Cloud Messaging (firebase-messaging, not served by any registry): only the members the app calls */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that push messages are handed to; no push server reaches this machine, so only tests deliver them. */
public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
