// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not served here).
// No push service can reach this host, so nothing delivers a message here on its own; an app subclass gets
// whatever message is handed to onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that push messages arrive at.
 */
public abstract class FirebaseMessagingService extends Service {

    /** Called with each message that arrives. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
