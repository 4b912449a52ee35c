/*
 * Runnable whose type picks the job. Type 0 collects app usage for a TodayAppUsagePresenter and
 * posts the summary back through the presenter's handler. Any other type auto-closes a
 * PermissionRequestAutoCloseActivity.
 */
package app.usage;

import android.app.usage.UsageStatsManager;
import android.content.Context;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import fancy.lib.appdiary.ui.presenter.TodayAppUsagePresenter;

import java.util.Calendar;

import app.cleanup2.PresenterActionRunnable;

import usagedata.ContentUpdateLambda;

import appusage.AppUsageData;

public final class UsageStatsTask implements Runnable {
    public final int type;
    public final Object target;

    public UsageStatsTask(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                PermissionRequestAutoCloseActivity.autoClose((PermissionRequestAutoCloseActivity)this.target);
                return;
            }
            // Case 0 falls out of the switch into the usage query below.
            case 0: 
        }
        TodayAppUsagePresenter todayAppUsagePresenter = (TodayAppUsagePresenter)this.target;
        ContentUpdateLambda usageSource = todayAppUsagePresenter.usageSource;
        AppUsageData summary = new AppUsageData();
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DATE, so the window starts one day before now.
        calendar.add(5, -1);
        Context context = usageSource.context;
        // usagestats is the name behind Context.USAGE_STATS_SERVICE.
        UsageStatsManager usageStatsManager = (UsageStatsManager)context.getSystemService("usagestats");
        // A missing manager is only logged; the empty summary is still posted, so the presenter
        // gets a result either way.
        if (usageStatsManager == null) {
            ContentUpdateLambda.logger.d("Fail to get UsageStatsManager", null);
        } else {
            // Interval 0 is UsageStatsManager.INTERVAL_DAILY.
            ContentUpdateLambda.collectUsage(context, summary,
                    usageStatsManager.queryUsageStats(0, calendar.getTimeInMillis(), System.currentTimeMillis()));
        }
        // Delivered through the presenter's handler, with PresenterActionRunnable type 1 carrying
        // the summary.
        todayAppUsagePresenter.handler.post(new PresenterActionRunnable(todayAppUsagePresenter, summary, 1));
    }
}
