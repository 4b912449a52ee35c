/*
 * Runnable with two jobs picked by kind. Kind 0 deletes every row of the locked_app table through
 * AppLockManager's DAO. AppLockResetListener starts it on its own thread. Other kinds make one
 * poll of a MonitorHandlerThread: they read its top task and pass it to the foreground listener
 * when the package differs from the last one accepted.
 */
package app.applock.listener;

import android.text.TextUtils;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.activity.AppLockDeveloperActivity;

import appmonitor.MonitorHandlerThread;
import appmonitor.TaskInfo;

import applock.AppLockManager;

import monitorcallback.ForegroundAppListener;

/**
 * Kind 0 clears the locked apps for AppLockDeveloperActivity; any other kind runs one check of
 * the app in front for a MonitorHandlerThread.
 */
public final class AppLockRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public AppLockRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0: {
            AppLockDeveloperActivity activity = (AppLockDeveloperActivity)this.target;
            AppLockManager manager = AppLockManager.getInstance(activity);
            // A null where clause deletes all rows and returns their count. The change notice with
            // code 4 is sent only when at least one row was removed, so an empty table triggers no
            // reload.
            if(manager.lockedAppDao.dbHelper.getWritableDatabase().delete("locked_app", null, null) > 0) {
               ConfigChangeController.notifyConfigChanged(4, manager.context);
            }
            break;
         }
         // Any kind other than 0 treats the target as a MonitorHandlerThread.
         default: {
            MonitorHandlerThread monitor = (MonitorHandlerThread)this.target;
            // Locking the monitor keeps the read and write of lastPackageName together against
            // other code that holds the same lock.
            synchronized(monitor) {
               TaskInfo taskInfo = monitor.getTopTaskInfo();
               if(taskInfo == null) {
                  MonitorHandlerThread.LOGGER.debug("taskInfo is null");
               } else {
                  String packageName = taskInfo.packageName;
                  if(TextUtils.isEmpty(packageName)) {
                     MonitorHandlerThread.LOGGER.debug("packageName from TaskInfo is empty");
                  } else {
                     MonitorHandlerThread.LOGGER.debug("packageName: " + packageName);
                     // Example: with lastPackageName "a", a top package of "a" does nothing, while
                     // "b" is passed to the listener.
                     if(!packageName.equals(monitor.lastPackageName)) {
                        ForegroundAppListener listener = monitor.foregroundAppListener;
                        // lastPackageName moves only when the listener returns true. After a false
                        // return, the next poll offers the same package again.
                        if(listener != null && listener.onForegroundAppChanged(taskInfo)) {
                           monitor.lastPackageName = packageName;
                        }
                     }
                  }
               }
            }
         }
      }

   }
}
