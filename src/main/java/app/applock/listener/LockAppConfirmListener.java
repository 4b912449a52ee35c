/*
 * Locks one recommended app when the user confirms. It adds the package name to the locked app
 * table and announces the change if a row was written, then shows a success toast and closes the
 * dialog activity.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import applock.AppLockManager;
import storage.BrowserDatabase;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.activity.RecommendToLockDialogActivity;

import fancysecurity.clean.battery.phonemaster.R;

import model.LockedAppsChangedEvent;

import org.greenrobot.eventbus.EventBus;

public final class LockAppConfirmListener implements View.OnClickListener {
    public final RecommendToLockDialogActivity.RecommendToLockDialogFragment fragment;
    public final String packageName;
    public final Context context;

    public LockAppConfirmListener(final RecommendToLockDialogActivity.RecommendToLockDialogFragment fragment, final String packageName, final Context context) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        final AppLockManager appLockManager = AppLockManager.getInstance(this.fragment.getContext());
        final BrowserDatabase database = appLockManager.lockedAppDao;
        // Throws NullPointerException here if the manager has no DAO, before anything is written.
        database.getClass();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("package_name", this.packageName);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure such as a constraint
        // violation, so the config notice and the event are sent only for a real insert.
        if (database.dbHelper.getWritableDatabase().insert("locked_app", null, contentValues) > 0L) {
            ConfigChangeController.notifyConfigChanged(4, appLockManager.context);
            EventBus.getDefault().post(new LockedAppsChangedEvent());
        }
        // This uses the context passed in, not the fragment's; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, R.string.toast_lock_succeed, 0).show();
        final Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
