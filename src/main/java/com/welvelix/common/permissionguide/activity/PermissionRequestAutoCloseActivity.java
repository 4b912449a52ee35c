package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import app.usage.UsageStatsTask;

/**
 * Opens the system settings page on which the user grants one special permission
 * ("manage_all_file", "enable_notification" or "exact_alarm"). While that page is open it checks
 * once a second whether the permission is granted, and then closes the page itself. It finishes
 * with RESULT_OK when the permission is granted, else RESULT_CANCELED, for the caller's request
 * code.
 */
public class PermissionRequestAutoCloseActivity extends Activity {
    public static final String EXTRA_PERMISSION = "permission";
    public static final int REQUEST_SETTINGS = 1;
    public static final long CHECK_INTERVAL_MS = 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public String permission;

    public static void start(Activity activity, String permission, int requestCode) {
        Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra(EXTRA_PERMISSION, permission);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The name the developer panel starts it by. */
    public static void startRequest(Activity activity, String permission, int requestCode) {
        start(activity, permission, requestCode);
    }

    /** One check: closes the settings page once the permission is granted, else checks again later. */
    public static void autoClose(PermissionRequestAutoCloseActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (isGranted(activity, activity.permission)) {
            activity.finishActivity(REQUEST_SETTINGS);
        } else {
            activity.handler.postDelayed(new UsageStatsTask(activity, 1), CHECK_INTERVAL_MS);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission == null ? "" : permission) {
            case "manage_all_file":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
            case "enable_notification":
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case "exact_alarm":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                        || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
            default:
                return false;
        }
    }

    /** The settings page of the permission, or null for a name this screen does not know. */
    public static Intent settingsIntent(Context context, String permission) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        switch (permission == null ? "" : permission) {
            case "manage_all_file":
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
            case "enable_notification":
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            case "exact_alarm":
                return new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, packageUri);
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permission = getIntent().getStringExtra(EXTRA_PERMISSION);
        Intent settings = settingsIntent(this, permission);
        if (settings == null || isGranted(this, permission)) {
            finishWithResult();
            return;
        }
        try {
            startActivityForResult(settings, REQUEST_SETTINGS);
        } catch (ActivityNotFoundException e) {
            finishWithResult();
            return;
        }
        handler.postDelayed(new UsageStatsTask(this, 1), CHECK_INTERVAL_MS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            finishWithResult();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void finishWithResult() {
        setResult(isGranted(this, permission) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
