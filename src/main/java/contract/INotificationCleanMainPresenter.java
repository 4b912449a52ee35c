package contract;

import fancy.lib.notificationclean.model.JunkNotificationInfo;

/**
 * What the notification cleaner's main screen asks of its presenter.
 */
public interface INotificationCleanMainPresenter {
    /** Removes one caught notification from the store (it was opened or deleted). */
    void removeNotification(JunkNotificationInfo junkNotificationInfo);

    void cleanAllNotifications();
}
