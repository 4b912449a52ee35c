package permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import logging.Logger;

/**
 * Opens the system screens where the user grants the app's special permissions, and the in-app
 * guide that tells what to switch on there.
 */
public final class PermissionHelper {
    public static final Logger LOG = new Logger("PermissionHelper");

    private PermissionHelper() {
    }

    /** Asks to exempt the app from battery optimization; falls back to the system's list. */
    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri(activity));
        if (!startForResult(activity, intent, requestCode, false)) {
            startForResult(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), requestCode, false);
        }
    }

    /** The app's details page, where its runtime permissions are switched. */
    public static void openPermissionPage(Activity activity, int requestCode, boolean newTask) {
        startForResult(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity)),
                requestCode, newTask);
    }

    /** The page that lets the app modify system settings; the details page if there is none. */
    public static void openSettingsPage(Activity activity, int requestCode, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri(activity));
        if (!startForResult(activity, intent, requestCode, newTask)) {
            openPermissionPage(activity, requestCode, newTask);
        }
    }

    /**
     * Asks for access to all files: the system page from Android 11, the storage permissions
     * before.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri(activity));
            if (!startForResult(activity, intent, requestCode, false)) {
                startForResult(activity, new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode, false);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /** Shows the in-app guide of the given type over the system screen. */
    public static void showGuide(Activity activity, int guideType) {
        CommonGuideDialogActivity.showGuide(guideType, activity);
    }

    private static Uri packageUri(Activity activity) {
        return Uri.parse("package:" + activity.getPackageName());
    }

    /** False when no activity handles the intent. */
    private static boolean startForResult(Activity activity, Intent intent, int requestCode, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.error("No activity for " + intent.getAction(), e);
            return false;
        }
    }
}
