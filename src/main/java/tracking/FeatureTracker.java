package tracking;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Feature notifications: once the user opens a feature's screen, the notification that told of
 * its result (same id) has done its job and is taken away.
 */
public final class FeatureTracker {
    private static volatile FeatureTracker instance;
    private final Context context;

    private FeatureTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FeatureTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (FeatureTracker.class) {
                if (instance == null) {
                    instance = new FeatureTracker(context);
                }
            }
        }
        return instance;
    }

    public void markUsed(int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }
}
