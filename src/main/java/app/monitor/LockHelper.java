package app.monitor;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import analytics.AnalyticsTracker;

import applockconfig.AppLockConfig;

import guide.PermissionGuideManager;

import java.util.Collections;

/**
 * Permission checks and guides: usage access (app lock sees the app in front with it) and drawing
 * over other apps (to show the lock over it).
 */
public final class LockHelper {
    /** The guides to the "draw over other apps" page and to another permission's page, made once. */
    public static PermissionGuideManager.Guide floatWindowGuide;
    public static PermissionGuideManager.Guide permissionGuide;

    /** Ids of the features that watch which app is in front; the app-usage monitor serves those that are on. */
    public static final int[] MONITORED_IDS = {1, 2, 3, 4};

    private LockHelper() {
    }

    /** The callback the app-usage monitor reports to, made once at start with the application. */
    public static final class Callback {
        public final Context context;

        public Callback(Context context) {
            this.context = context;
        }
    }

    public static boolean isLockEnabled(Context context) {
        return AppLockConfig.isEnabled(context);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants usage access to this app. */
    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    /** Same page as requestPermission: the network traffic screen's grant button calls it so. */
    public static void open(Activity activity) {
        requestPermission(activity);
    }

    /** Opens the system page where the user lets this app draw over other apps. */
    public static void requestOverlayPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /** Whether this app's notification listener (the notification cleaner) has notification access. */
    public static boolean query(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** A permission state, read when it is reported with setFlag. */
    public interface Entry {
        boolean getValue();
    }

    /** An app shown in a dialog's header (app.runnables.EditUrlSuggestionHandler binds it). */
    public abstract static class AppInfo {
        public Context context;

        public abstract int getBackgroundColor();

        public abstract Drawable getIcon();
    }

    /** A locked item shown in a dialog's header (io.bidmachine.SettingsDialogAdapter binds it). */
    public interface LockInfo {
        int getColor();

        Drawable getDrawable();
    }

    /** Reports a permission state as an analytics user property. */
    public static void setFlag(String name, boolean value) {
        AnalyticsTracker.applyUserProperties(Collections.singletonList(Pair.create(name, String.valueOf(value))));
    }

    /** Whether the app may post notifications (asked at run time from Android 13). */
    public static boolean isNotificationPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks for what a junk scan needs to see other apps' data from Android 12 on: usage access (the
     * apps' storage stats).
     */
    public static void requestAndroidDataAccess(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }
}
