package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Keeps a host service in the foreground without a lasting notification (old Android versions):
 * the host and this helper both go foreground under one notification id, then this helper leaves
 * the foreground with the notification and stops. The host stays a foreground service.
 */
public abstract class ForegroundHelperService extends Service {
    public static final String CHANNEL_ID = "background_service";

    public abstract int getNotificationId();

    /** The running host service, or null when it is not running. */
    public abstract Service getHostService();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service host = getHostService();
        if (host != null) {
            Notification notification = buildNotification(this);
            host.startForeground(getNotificationId(), notification);
            startForeground(getNotificationId(), notification);
            stopForeground(true);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    /** The low-priority notification of a background service. */
    public static Notification buildNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .build();
    }
}
