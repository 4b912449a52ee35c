/*
 * collectUsage merges UsageStats records into data.apps by package. It adds each record's
 * foreground time both to its package and to data.totalTime, then sorts the apps by foreground
 * time, longest first.
 */
package usagedata;

import android.app.usage.UsageStats;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import appusage.AppUsageData;
import logging.Logger;

/**
 * The app-diary usage source: turns UsageStatsManager's records into an AppUsageData, leaving out
 * this app itself.
 */
public final class ContentUpdateLambda {
    public static final Logger logger = new Logger("AppUsageSource");
    public final Context context;

    public ContentUpdateLambda(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void collectUsage(Context context, AppUsageData data, List<UsageStats> stats) {
        if (stats == null) {
            return;
        }
        HashMap<String, AppUsageData.AppUsage> byPackage = new HashMap<>();
        for (UsageStats s : stats) {
            long time = s.getTotalTimeInForeground();
            // Skips records with no foreground time and records of this app's own package, so
            // neither counts toward the totals.
            if (time <= 0 || s.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            // Repeated records of one package share one AppUsage, which is added to data.apps only
            // when the package is first seen in this call.
            AppUsageData.AppUsage usage = byPackage.get(s.getPackageName());
            if (usage == null) {
                usage = new AppUsageData.AppUsage(s.getPackageName());
                byPackage.put(s.getPackageName(), usage);
                data.apps.add(usage);
            }
            usage.foregroundTime += time;
            data.totalTime += time;
        }
        // Descending order: b comes before a when b has more foreground time.
        Collections.sort(data.apps, (a, b) -> Long.compare(b.foregroundTime, a.foregroundTime));
    }
}
