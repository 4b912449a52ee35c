/*
 * Runs one of two presenter actions chosen by actionType. Type 0 treats the presenter as a
 * TelsaRaMainPresenter and the payload as a JunkNotificationInfo. It deletes that notification's
 * row from the notification_manage table. Only when a row was removed does it post
 * JunkNotificationsChangedEvent on the default EventBus and reload the presenter's junk list. Any
 * other type treats the presenter as a TodayAppUsagePresenter and hands the AppUsageData payload
 * to its view if one is attached.
 */
package app.cleanup2;

import android.database.sqlite.SQLiteDatabase;

import appusage.AppUsageData;

import appusageview.TodayAppUsageView;

import org.greenrobot.eventbus.EventBus;

import fancy.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;

import notifyclean.ComponentManager;

import notificationdb.JunkNotificationDao;

import notificationevents.JunkNotificationsChangedEvent;

import presenter.BasePresenter;

public final class PresenterActionRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 cleans a junk notification, and any other value shows app
     * usage. The presenter and payload must be the matching types, or the casts in run throw
     * ClassCastException.
     */
    public final int actionType;
    public final BasePresenter presenter;
    public final Object payload;

    public PresenterActionRunnable(BasePresenter basePresenter, Object p, int type) {
        actionType = type;
        presenter = basePresenter;
        payload = p;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                TelsaRaMainPresenter telsaRaMainPresenter = (TelsaRaMainPresenter) presenter;
                String[] whereArgs = new String[1];
                JunkNotificationInfo junkNotificationInfo = (JunkNotificationInfo) payload;
                ComponentManager componentManager = telsaRaMainPresenter.cleanService;
                ComponentManager.LOG.debug("==> clean junk notification: " + junkNotificationInfo.notificationId);
                JunkNotificationDao dao = componentManager.database;
                int notificationId = junkNotificationInfo.notificationId;
                SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
                whereArgs[0] = String.valueOf(notificationId);
                // delete returns the count of removed rows. For example, it is 1 when the id
                // existed and 0 when the row was already gone, so a repeated clean posts no event
                // and skips the reload.
                boolean deleteNotification = readableDatabase.delete("notification_manage", "notification_id=? ", whereArgs) > 0;
                if (deleteNotification) {
                    EventBus.getDefault().post(new JunkNotificationsChangedEvent());
                }
                // If we cleaned anything, load the junk notifications
                if (deleteNotification) {
                    telsaRaMainPresenter.loadJunkNotifications();
                }
                break;
            default:
                BasePresenter todayAppUsagePresenter = (TodayAppUsagePresenter) presenter;
                AppUsageData usageData = (AppUsageData) payload;
                TodayAppUsageView view = (TodayAppUsageView) todayAppUsagePresenter.view;
                // With no view attached the usage data is simply dropped.
                if (view != null) {
                    view.showAppUsage(usageData);
                }
                break;
        }
    }
}
