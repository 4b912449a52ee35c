package push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the app's push messages and hands each to the push listener that the app set at start.
 */
public final class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushManager.LOG.debug("Message from " + message.getFrom());
        if (PushManager.listener != null) {
            PushManager.listener.onMessageReceived(this, message);
        }
    }
}
