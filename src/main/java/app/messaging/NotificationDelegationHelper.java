/*
 * Runs the notification delegation setup once per install, as recorded in the messaging
 * preferences. The meta-data flag firebase_messaging_notification_delegation_enabled decides
 * whether to delegate and defaults to true when absent or unreadable. On Android Q and later,
 * NotificationDelegateSetup runs synchronously on the calling thread.
 */
package app.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class NotificationDelegationHelper {

    public static void ensureNotificationDelegation(Context context) {
        boolean alreadyInitialized = PreferencesProvider.getPreferences(context).
                getBoolean("proxy_notification_initialized", false);
        // Set by NotificationDelegateSetup, so a second call returns here without reading the
        // manifest.
        if (alreadyInitialized)
            return;

        boolean delegationEnabled;
        try {
            Context applicationContext = context.getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    String delegateEnabledKey = "firebase_messaging_notification_delegation_enabled";
                    // Only an explicit meta-data entry can turn delegation off; every other path
                    // leaves it true.
                    if (metaData != null && metaData.containsKey(delegateEnabledKey)) {
                        delegationEnabled = applicationInfo.metaData.getBoolean(delegateEnabledKey);
                    } else {
                        delegationEnabled = true;
                    }
                } else {
                    delegationEnabled = true;
                }
            } else {
                delegationEnabled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            delegationEnabled = true;
        }
        // Notification delegates exist only from Android Q; below it nothing is changed and the
        // flag is never written.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult(null);
        } else {
            NotificationDelegateSetup runnable = new NotificationDelegateSetup(
                    context,
                    delegationEnabled,
                    new TaskCompletionSource()
            );
            // Run directly rather than posted, so the delegate is set before this method returns;
            // the task is not awaited.
            runnable.run();
            runnable.taskSource.getTask();
        }
    }
}
