package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel that push messages are shown in.
 */
public final class ChannelFactory {
    public static final String CHANNEL_ID = "push";

    private ChannelFactory() {
    }

    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
