/*
 * Picks the one side-panel message, checking notifications before battery optimization, so a
 * device missing both gets TYPE_POST_NOTIFICATIONS first.
 */
package sidemessage;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

/**
 * Which message the home page's side panel shows: what the app still lacks to work in the
 * background.
 */
public final class SideMessageTypeHelper {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_POST_NOTIFICATIONS = 1;
    public static final int TYPE_IGNORE_BATTERY_OPTIMIZATION = 2;

    private SideMessageTypeHelper() {
    }

    public static int getMessageType(Context context) {
        // With no context there is nothing to check, so the panel shows no message.
        if (context == null) {
            return TYPE_NONE;
        }
        // The permission check runs only from API 33, where it is a runtime permission; older
        // devices go straight to the battery check.
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return TYPE_POST_NOTIFICATIONS;
        }
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If the power service is unavailable, the battery check is skipped and TYPE_NONE results.
        if (power != null && !power.isIgnoringBatteryOptimizations(context.getPackageName())) {
            return TYPE_IGNORE_BATTERY_OPTIMIZATION;
        }
        return TYPE_NONE;
    }
}
