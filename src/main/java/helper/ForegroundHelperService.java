package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Puts a running host service into the foreground without leaving a notification on screen
 * (older Android): the host and this helper go foreground under the same notification id, then
 * the helper leaves the foreground, which takes the shared notification away, and stops.
 */
public abstract class ForegroundHelperService extends Service {
    private static final String CHANNEL_ID = "foreground_helper";

    /** The id the host's foreground notification uses. */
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
            Notification notification = buildNotification();
            int id = getNotificationId();
            host.startForeground(id, notification);
            startForeground(id, notification);
            stopForeground(true);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            }
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }
}
