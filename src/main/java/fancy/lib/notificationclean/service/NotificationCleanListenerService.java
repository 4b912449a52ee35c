package fancy.lib.notificationclean.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import notifyclean.ComponentManager;

/**
 * The notification access the cleaner is granted: a clearable notification of a chosen app is
 * removed from the status bar and kept in the cleaner's list, with its tap action.
 */
public class NotificationCleanListenerService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || !sbn.isClearable()) {
            return;
        }
        ComponentManager manager = ComponentManager.getInstance(this);
        if (!manager.shouldIntercept(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        cancelNotification(sbn.getKey());
        manager.catchNotification(sbn.getPackageName(), title == null ? null : title.toString(),
                text == null ? null : text.toString(), sbn.getPostTime(), notification.contentIntent);
    }
}
