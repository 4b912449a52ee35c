package newscontrol;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * The news feature: decides whether a news item may be shown now.
 */
public final class NewsController {
    private static volatile NewsController instance;

    private NewsController() {
    }

    public static NewsController getInstance() {
        if (instance == null) {
            synchronized (NewsController.class) {
                if (instance == null) {
                    instance = new NewsController();
                }
            }
        }
        return instance;
    }

    /** A news notification can be seen: the app's notifications and its news channel are on. */
    public static boolean canShowNews(Context context) {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel("news");
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }
}
