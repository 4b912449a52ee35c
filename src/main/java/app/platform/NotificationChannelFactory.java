package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Wraps {@link android.app.NotificationChannel}'s
 * {@code (String id, CharSequence name, int importance)} constructor and
 * {@link android.content.Context#registerReceiver} with the explicit
 * {@code Context.RECEIVER_NOT_EXPORTED} flag.
 */
public final class NotificationChannelFactory {

    public static NotificationChannel createOptimizationChannel(String name) {
        // The channel id is fixed, so every call describes the same channel. Only the display name
        // varies.
        return new NotificationChannel("optimization_reminder_important", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // The receiver cannot receive broadcasts sent by other apps. Returns a sticky intent, or
        // null if there is none.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
