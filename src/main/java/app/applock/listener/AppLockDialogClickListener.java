/*
 * Handles the options list of a locked app on the app lock main screen: choice 0 removes the app's
 * lock, choice 1 launches the app. Removal deletes its row from the locked_app table and, only if
 * a row went away, signals a config change and posts LockedAppsChangedEvent on the EventBus.
 * Launching starts the package's launcher activity and then sends AppLockMonitorService a
 * skip_package intent naming the package. Both choices do nothing once the fragment has no
 * activity, and other choices are ignored.
 */
package app.applock.listener;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.service.AppLockMonitorService;
import fancy.lib.applock.ui.activity.AppLockMainActivity;

import java.util.List;

import applock.AppLockManager;

import logging.ExceptionReporter;

import model.LockedAppsChangedEvent;
import applockmodel.ScanItem;

import common.ServiceStarter;

public final class AppLockDialogClickListener implements DialogInterface.OnClickListener {
    public final AppLockMainActivity.LockedAppOptionsDialogFragment dialogFragment;
    /**
     * Package whose lock choice 0 removes; choice 1 uses appInfo.packageName instead.
     */
    public final String packageName;
    public final ScanItem appInfo;

    public AppLockDialogClickListener(AppLockMainActivity.LockedAppOptionsDialogFragment dialogFragment, String packageName, ScanItem appInfo) {
        this.dialogFragment = dialogFragment;
        this.packageName = packageName;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppLockMainActivity.LockedAppOptionsDialogFragment dialogFragment;
        AppLockMainActivity appLockMainActivity;
        switch(which) {
            case 0: {
                    // Remove app lock.
                    dialogFragment = this.dialogFragment;
                    // getActivity() is null when the dialog is detached, and the removal is then
                    // skipped.
                    appLockMainActivity = (AppLockMainActivity) dialogFragment.getActivity();
                    if (appLockMainActivity != null) {
                        AppLockManager instance = AppLockManager.getInstance(appLockMainActivity);
                        String packageName = this.packageName;
                        SQLiteDatabase writableDatabase = instance.lockedAppDao.dbHelper.getWritableDatabase();
                        // delete() returns the number of rows removed; a package that is not
                        // locked gives 0, so neither the config change nor the event is sent.
                        boolean deleteSuccess = writableDatabase.delete("locked_app", "package_name = ?", new String[]{packageName}) > 0;
                        if (deleteSuccess) {
                            ConfigChangeController.notifyConfigChanged(4, instance.context);
                        }
                        if (deleteSuccess) {
                            EventBus.getDefault().post(new LockedAppsChangedEvent());
                        }
                    }
                    break;
            }
            case 1: {
                    // Open app
                    dialogFragment = this.dialogFragment;
                    appLockMainActivity = (AppLockMainActivity) dialogFragment.getActivity();
                    if (appLockMainActivity != null) {
                        String packageName = this.appInfo.packageName;
                        Intent intent = new Intent("android.intent.action.MAIN", null);
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setPackage(packageName);
                        // Finds the package's launcher activities; an empty result skips the
                        // launch but still sends the skip_package intent below.
                        List<ResolveInfo> queryIntentActivities = appLockMainActivity.getPackageManager().queryIntentActivities(intent, 0);
                        if (queryIntentActivities.size() > 0) {
                            // When the package has several launcher activities, only the first
                            // match is started.
                            ActivityInfo activityInfo = queryIntentActivities.get(0).activityInfo;
                            ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                            Intent intent2 = new Intent("android.intent.action.MAIN");
                            intent2.setAction("android.intent.action.MAIN");
                            // FLAG_ACTIVITY_NEW_TASK (268435456) starts the app in its own task.
                            intent2.addFlags(268435456);
                            intent2.addCategory("android.intent.category.INFO");
                            intent2.setComponent(componentName);
                            // A failed start is logged and reported, and the method returns before
                            // the skip intent, so the service is not told about this package.
                            try {
                                appLockMainActivity.startActivity(intent2);
                            } catch (Exception e) {
                                AppLockMainActivity.LOG.error(null, e);
                                ExceptionReporter.getInstance().report(e);
                                appLockMainActivity.openedExternalScreen = true;
                                return;
                            }
                        }
                        // Reached after a successful start or when no launcher activity exists;
                        // action skip_package carries the package name in extra skip_package_name.
                        Intent intent3 = new Intent(appLockMainActivity, AppLockMonitorService.class);
                        intent3.setAction("skip_package");
                        intent3.putExtra("skip_package_name", packageName);
                        ServiceStarter.getInstance(appLockMainActivity).startService(intent3, false, false, new ThirdPartySdkCallback());
                        // openedExternalScreen ends up set on every exit of this branch that has
                        // an activity, the failed start included.
                        appLockMainActivity.openedExternalScreen = true;
                    }
                    break;
            }
        }
    }
}
