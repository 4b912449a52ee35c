/*
 * Posts the finished-video-compression notification on request by id. updateNotification ignores
 * every other id, creates the low-importance channel if it is missing on Android 8 and later, and
 * builds a tap intent that asks LandingActivity to jump to the compression results. It then posts
 * the notification through NotificationManagerCompat. One lazily created instance keeps the
 * application context, so callers may pass any context.
 */
package notifyhelper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import fancy.lib.main.ui.activity.LandingActivity;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * Posts the app's feature notifications by id. MainApplication's Logger.register list gives it a
 * log tag. Id 230412 tells that video compression finished while its screen was not in view; the
 * tap opens the results through LandingActivity.
 */
public final class NotificationHelper {
    public static final int ID_VIDEO_COMPRESS_RESULT = 230412;
    public static final String CHANNEL_VIDEO_COMPRESSION = "video_compression";
    /**
     * Volatile so that a thread reading the field in getInstance sees a fully built instance.
     */
    private static volatile NotificationHelper instance;
    private final Context context;

    private NotificationHelper(Context context) {
        // The application context is kept so the long-lived instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one. Calls after the
        // first ignore their context.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /** Posts or replaces the notification with this id; ids without a notification are ignored. */
    public void updateNotification(int id) {
        if (id != ID_VIDEO_COMPRESS_RESULT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is left as it is, so settings the user changed on it are kept.
            if (manager != null && manager.getNotificationChannel(CHANNEL_VIDEO_COMPRESSION) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_VIDEO_COMPRESSION,
                        context.getString(R.string.channel_name_video_compression), NotificationManager.IMPORTANCE_LOW));
            }
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "VideoCompressResultNotification");
        intent.putExtra("to_feature", "video_compress_result");
        // The notification id doubles as the request code. With FLAG_UPDATE_CURRENT, posting again
        // reuses the same PendingIntent with its extras refreshed.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_VIDEO_COMPRESSION)
                .setSmallIcon(R.drawable.keep_ic_notification)
                .setContentTitle(context.getString(R.string.title_video_compress))
                .setContentText(context.getString(R.string.notification_video_compress_finished))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting again with the same id replaces the shown notification. Auto-cancel removes it
        // once tapped.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
