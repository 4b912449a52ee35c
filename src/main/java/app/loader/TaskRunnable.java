/*
 * Runnable that picks its job from taskType and casts the target to the class that job needs. Type
 * 2 shows the presenter's stored speed-test result on its view. Type 3 measures total device
 * storage into static fields of StorageSizeUtils. Any other type calls startWithCallback on a
 * WifiSecurityMainActivity, passing a ToolbarStartCallback built around that activity.
 */
package app.loader;

import android.app.usage.StorageStatsManager;
import android.os.storage.StorageManager;

import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import fancy.security.MainApplication;
import networkspeed.SpeedTestTimer;
import speedtest.SpeedTestView;
import storage.StorageSizeUtils;
import storage.StorageStatsHelper;
import toolbar.ToolbarStartCallback;

import java.io.IOException;
import java.util.UUID;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object obj, int i10) {
        this.taskType = i10;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.taskType;
        boolean z3 = false;
        // Ids 0 and 1 were Lottie and ad SDK internals that no app code posts.
        switch (i10) {
            case 2:
                SpeedTestTimer speedTestTimer = (SpeedTestTimer) this.target;
                SpeedTestView speedTestView = (SpeedTestView) speedTestTimer.presenter.view;
                if (speedTestView != null) {
                    // The speed shown is read from the presenter's stored result, and nothing is
                    // shown while the presenter has no view.
                    speedTestView.showSpeed(speedTestTimer.presenter.result.speed);
                    return;
                }
                return;
            case 3:
                // The storage stats system service is looked up through the application object
                // passed as target.
                StorageStatsManager storageStatsManager = (StorageStatsManager) ((MainApplication) this.target).getSystemService("storagestats");
                try {
                    UUID uuid = StorageManager.UUID_DEFAULT;
                    long totalBytes = StorageStatsHelper.getTotalBytes(storageStatsManager);
                    // sizes that are not a whole number of MiB get rounded
                    if (totalBytes % 1048576 != 0) {
                        z3 = true;
                    }
                    // needsRounding records whether roundSize is applied: an exact 64 GiB total
                    // keeps its value and sets false, while a total one byte larger is rounded and
                    // sets true.
                    StorageSizeUtils.needsRounding = z3;
                    if (z3) {
                        totalBytes = StorageSizeUtils.roundSize(totalBytes);
                    }
                    StorageSizeUtils.totalSize = totalBytes;
                    return;
                } catch (IOException e10) {
                    // If reading the total fails, the error is logged and totalSize falls back to
                    // computeTotalSize, leaving needsRounding as it was.
                    StorageSizeUtils.logger.error(null, e10);
                    StorageSizeUtils.totalSize = StorageSizeUtils.computeTotalSize();
                    return;
                }
            default:
                // Every taskType other than 2 and 3 lands here and requires a
                // WifiSecurityMainActivity target.
                PerformCleanActivity performCleanActivity = (WifiSecurityMainActivity) this.target;
                int i11 = WifiSecurityMainActivity.DEFAULT_FLAG;
                performCleanActivity.startWithCallback(new ToolbarStartCallback(performCleanActivity));
                return;
        }
    }
}
