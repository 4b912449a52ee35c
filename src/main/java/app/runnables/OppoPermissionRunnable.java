/*
 * Runnable with three jobs picked by action: delete a download and refresh the downloads presenter
 * (0), or store an entry's value under a key through LockHelper.setFlag (1). Any other action
 * tries to open a permission screen for an Activity. That last branch uses hasSafeCenter on the
 * OppoPermissionUtil target to choose between a safe-center action plus a guide activity, and a
 * startup-manager intent plus CommonGuideDialogActivity.b4.
 */
package app.runnables;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import browsermodel.DownloadItem;
import app.monitor.LockHelper;
import app.permission.OppoPermissionUtil;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

import logging.Logger;

public final class OppoPermissionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg;

    public OppoPermissionRunnable(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) this.target;
                DownloadItem downloadItem = (DownloadItem) this.arg;
                // refreshView runs on the same thread, right after the delete returns.
                webBrowserDownloadsPresenter.downloadManager.deleteDownload(downloadItem, false);
                webBrowserDownloadsPresenter.refreshView();
                return;
            case 1:
                LockHelper.Entry entry = (LockHelper.Entry) this.target;
                // Here arg must be a String key and target a LockHelper.Entry.
                LockHelper.setFlag((String) this.arg, entry.getValue());
                return;
            default:
                OppoPermissionUtil oppoPermissionUtil = (OppoPermissionUtil) this.target;
                Activity activity = (Activity) this.arg;
                Logger logger = OppoPermissionUtil.LOG;
                if (oppoPermissionUtil.hasSafeCenter) {
                    // A failure to open the safe center is logged without returning, so the guide
                    // activity below is still started.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil open safe center failed", e);
                    }
                    Intent guideIntent = new Intent();
                    // The guide activity is named by an explicit component in this app's own
                    // package, so it resolves without any intent filter.
                    guideIntent.setComponent(new ComponentName(activity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                    guideIntent.addFlags(268435456);
                    guideIntent.putExtra("SayWhat", 49);
                    try {
                        activity.startActivity(guideIntent);
                        return;
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil perform AutoStartItem failed", e);
                        return;
                    }
                } else {
                    Intent startupIntent = new Intent("android.intent.action.startup_manager");
                    try {
                        // b4 runs only if startActivity succeeded; an exception skips it and is
                        // only logged.
                        activity.startActivity(startupIntent);
                        CommonGuideDialogActivity.b4(3, activity);
                        return;
                    } catch (Exception e) {
                        logger.d("OppoPermissionUtil perform AutoStartItem failed", e);
                        return;
                    }
                }
        }
    }
}
