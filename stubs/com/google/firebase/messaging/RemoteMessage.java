// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served here): a push
// message as it arrives, a Bundle with its sender under "from" and its data entries beside it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message: who sent it and its data.
 */
public final class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender; "/topics/name" for a message to a topic. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data entries, all but the sender. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.equals("from") && bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }
}
