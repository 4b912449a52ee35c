/*
 * Runs one of three jobs on a target whose class depends on type: 0 checks whether the app-lock
 * screen should relock, 2 appends an OS version row to the engine-init list and scrolls to it, and
 * any other value shows a long toast saying the server is corrupted. The caller must pair type
 * with the matching target class.
 */
package app.applock.listener;

import android.os.Build;
import android.os.SystemClock;
import android.widget.Toast;

import fancy.lib.applock.ui.activity.AppLockSecureBaseActivity;
import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

import engineinfo.InfoListItem;
import logging.Logger;
import server.ServerHelper;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MultiTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                AppLockSecureBaseActivity activity = (AppLockSecureBaseActivity) target;
                Logger logger = AppLockSecureBaseActivity.logger;
                // A finishing activity is skipped, so it is never marked for locking.
                if (!activity.isFinishing()) {
                    long currentTime = SystemClock.elapsedRealtime();
                    // lastMonitorTime is static, shared by every instance; elapsedRealtime is
                    // monotonic, so wall-clock changes cannot shift the interval. 2000 ms since
                    // the last stamp exceeds 1500 and sets needLock; 800 ms leaves the state
                    // alone.
                    long interval = currentTime - AppLockSecureBaseActivity.lastMonitorTime;
                    // More than 1.5 s since the last check means the app left the foreground
                    if (Math.abs(interval) > 1500L) {
                        AppLockSecureBaseActivity.logger.debug("Go to home or covered by Other app, set to lock. Interval: " + interval);
                        activity.needLock = true;
                        AppLockSecureBaseActivity.isUnlocked = false;
                    }
                }
                break;
            }
            case 2: {
                InitEngineActivity activity = (InitEngineActivity) target;
                activity.optimizeItems.add(new InfoListItem(activity.getString(R.string.text_system_os_version_label),
                        "Android " + Build.VERSION.RELEASE));
                activity.optimizeAdapter.notifyDataSetChanged();
                // getItemCount() - 1 is the index of the row just added: with 5 items the list
                // scrolls to position 4.
                activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
                break;
            }
            // Every type other than 0 and 2 lands here, so target must be a ServerHelper.Callback.
            default: {
                ServerHelper.Callback callback = (ServerHelper.Callback) target;
                Toast.makeText(callback.outer.context, "Server Corrupted!!", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
