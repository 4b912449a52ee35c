/*
 * Builds the four special-access report items in a fixed order: usage access, overlay,
 * notifications, battery exemption. hasUsageAccess is public and is also read by the permission
 * manager screen.
 */
package permission;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;

import features.FeatureHandler;

/**
 * The "PermissionAccess" feature of the daily report: which special accesses the user has granted
 * (usage access, drawing over apps, notifications, no battery optimization), each as "true"/"false".
 */
public final class PermissionAccessHandler implements FeatureHandler {

    @Override
    public ArrayList collect(Context context) {
        // Each value is String.valueOf of a boolean, so it is exactly "true" or "false".
        ArrayList<FeatureDataItem> items = new ArrayList<>();
        items.add(new FeatureDataItem("usage_access", String.valueOf(hasUsageAccess(context))));
        items.add(new FeatureDataItem("draw_over_apps", String.valueOf(Settings.canDrawOverlays(context))));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager or PowerManager is reported as "false" rather than failing
        // the report.
        items.add(new FeatureDataItem("notification",
                String.valueOf(notificationManager != null && notificationManager.areNotificationsEnabled())));
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        items.add(new FeatureDataItem("ignore_battery_optimization",
                String.valueOf(powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName()))));
        return items;
    }

    /** Whether this app may read usage stats (the usage access special permission). */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // From API 29, checkOpNoThrow is deprecated in favour of unsafeCheckOpNoThrow. Both return
        // the op mode for this uid and package without throwing.
        int mode = Build.VERSION.SDK_INT >= 29
                ? appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                : appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts as access. MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read
        // as false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
