package com.ironsource;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Map;

import app.platform.NotificationChannelFactory;
import channels.ChannelHolder;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class qj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public qj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // Creates the app's notification channels (API 26 and up); creating an existing channel
        // only updates its name.
        Context context = (Context) target;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || Build.VERSION.SDK_INT < 26) {
            return;
        }
        for (Map.Entry<String, Integer> entry : ChannelHolder.channels.entrySet()) {
            String name = context.getString(entry.getValue());
            // The reminder channel (high importance) comes from NotificationChannelFactory; the others are quiet.
            manager.createNotificationChannel("optimization_reminder_important".equals(entry.getKey())
                    ? NotificationChannelFactory.createOptimizationChannel(name)
                    : new NotificationChannel(entry.getKey(), name, NotificationManager.IMPORTANCE_LOW));
        }
    }
}
