package app.platform;

import android.app.NotificationManager;

/**
 * Platform wrapper for {@link NotificationManager#setNotificationDelegate},
 * delegating to Google Play services.
 */
public final class NotificationDelegate {

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // The delegate package is fixed, so callers cannot choose a different one.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
