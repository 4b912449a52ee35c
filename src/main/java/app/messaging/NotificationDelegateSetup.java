/*
 * Applies the notification delegation setting once, when run from the app's own process. It
 * records proxy_notification_initialized in the messaging preferences, then sets the delegate, or
 * clears it when delegation is off and Play services is the delegate. The task source is completed
 * on every path.
 */
package app.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import androidx.lifecycle.i0_2;

import app.platform.NotificationDelegate;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationDelegateSetup
        implements Runnable {

    public final Context context;
    public final boolean delegationEnabled;
    public final TaskCompletionSource taskSource;

    public NotificationDelegateSetup(Context context,
            boolean delegationEnabled,
            TaskCompletionSource taskSource) {
        this.context = context;
        this.delegationEnabled = delegationEnabled;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        Context context = this.context;
        TaskCompletionSource taskSource = this.taskSource;
        try {
            // Outside a binder call, getCallingUid returns the process's own uid, so a direct run
            // passes this check.
            boolean callingFromOwnPackage = Binder.getCallingUid() == context.getApplicationInfo().uid;
            if (!callingFromOwnPackage) {
                Log.e(
                        "FirebaseMessaging",
                        "error configuring notification delegate for package " + context.getPackageName()
                );
                return;
            }
            // The flag is written before changing the delegate, so ensureNotificationDelegation
            // skips later calls even if the change throws.
            SharedPreferences.Editor editor = PreferencesProvider.getPreferences(context).edit();
            editor.putBoolean("proxy_notification_initialized", true);
            editor.apply();
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            boolean delegationEnabled = this.delegationEnabled;
            if (delegationEnabled) {
                NotificationDelegate.setGmsNotificationDelegate(notificationManager);
            } else {
                String currentNotificationDelegate = notificationManager.getNotificationDelegate();
                // The delegate is only touched when it is currently Play services; another
                // delegate is left in place.
                if ("com.google.android.gms".equals(currentNotificationDelegate)) {
                    i0_2.c(notificationManager);
                }
            }
        } finally {
            // In finally, so the task completes on the early return and on exceptions;
            // trySetResult does not throw if a result is already set.
            taskSource.trySetResult(null);
        }
    }
}
