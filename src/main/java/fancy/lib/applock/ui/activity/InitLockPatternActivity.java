/*
 * Completes first-time app lock setup with a pattern. The parent pattern screen hands the drawn
 * pattern to savePattern, which starts a background task. The task stores the pattern hash, locks
 * the apps picked earlier and marks setup done; afterwards it enables and starts the app lock and
 * opens AppLockMainActivity. The picked apps are read from DataHolder in onCreate.
 * SaveResultListener links the static task back to this activity; onDestroy nulls it and cancels
 * the task, so the post-run step does nothing once the activity is gone.
 */
package fancy.lib.applock.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.transfer.DataHolder;

import java.util.ArrayList;
import java.util.Set;

import common.AsyncTaskExecutor;

import applock.AppLockManager;
import app.applock.core.LockPasswordHelper;

import applockconfig.AppLockConfig;
import app.applock.config.AppLockPrefs;

import task.BaseAsyncTask;

import host.PresenterHost;

import applockmodel.ScanItem;

public class InitLockPatternActivity extends ChooseLockPatternActivity implements PresenterHost {

    public static final int ZERO = 0;
    public final SaveResultListener saveResultListener = new SaveResultListener();
    public Set<ScanItem> selectedApps;
    /**
     * Kept so onDestroy can detach and cancel the running save.
     */
    public SaveLockPatternTask saveTask;

    @Override
    public final void savePattern(String pattern) {
        Set<ScanItem> selected = selectedApps;
        SaveLockPatternTask task = new SaveLockPatternTask();
        // The task holds the application context, not the activity, for its background work.
        task.context = getApplicationContext();
        task.pattern = pattern;
        task.selectedApps = selected;
        saveTask = task;
        task.resultListener = saveResultListener;
        AsyncTaskExecutor.execute(task, new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picked apps arrive through DataHolder. If nothing is stored the set is null, and no
        // apps are added to the lock list.
        selectedApps = (Set<ScanItem>) DataHolder.getInstance().get("init_applock_pattern://selected_apps");
    }

    @Override
    public final void onDestroy() {
        if (saveTask != null) {
            // The listener is nulled before cancelling so that onPostRun sees null and skips
            // starting activities even if it still runs.
            saveTask.resultListener = null;
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    // Gives the save task access to the hosting activity once saving is done
    public final class SaveResultListener {
        /**
         * The task reaches the activity only through this captured outer instance.
         */
        final InitLockPatternActivity activity = InitLockPatternActivity.this;
    }

    public static final class SaveLockPatternTask extends BaseAsyncTask {

        @SuppressLint("StaticFieldLeak")
        public Context context;
        public Set<ScanItem> selectedApps;
        public SaveResultListener resultListener;
        public String pattern;

        @Override
        public final void onPostRun(Object result) {
            SaveResultListener listener = resultListener;
            // Null after onDestroy, in which case the lock is not enabled and nothing is opened.
            if (listener != null) {
                InitLockPatternActivity activity = listener.activity;
                // Enables and starts the lock before opening the main screen, then finishes this
                // one so back does not return to setup.
                AppLockManager.getInstance(activity).setEnabled(true);
                AppLockManager.getInstance(activity).start();
                Intent intent = new Intent(activity, AppLockMainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }

        @Override
        public final void onPreRun() {
        }

        @Override
        public final Object runInBackground(Object[] params) {
            Set<ScanItem> apps;
            Context context = this.context;
            String pattern = this.pattern;

            // Sets the stored lock type to 1 only if it holds another value.
            if (AppLockConfig.getLockType(context) != 1) {
                AppLockPrefs.getInstance(context).setLockType(1);
            }
            // Only the hash from LockPasswordHelper is stored, never the raw pattern string.
            AppLockPrefs.getInstance(context).setPatternHash(LockPasswordHelper.hash(pattern));
            apps = selectedApps;
            if (apps != null) {
                // Collects package names, e.g. three selected items give a list of their three
                // package names, added in one call.
                ArrayList<String> selectedApps = new ArrayList<>(apps.size());
                for (ScanItem scanItem : apps) {
                    selectedApps.add(scanItem.packageName);
                }
                AppLockManager.getInstance(context).addLockedApps(selectedApps);
            }

            SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                // Written last, after the pattern and apps are stored; apply saves asynchronously.
                edit.putBoolean("inited", true);
                edit.apply();
            }
            // The result is unused; onPostRun ignores its argument.
            return null;
        }

    }
}
