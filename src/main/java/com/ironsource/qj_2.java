package com.ironsource;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.Map;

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
            int importance = entry.getKey().endsWith("_important") ? NotificationManager.IMPORTANCE_HIGH
                    : NotificationManager.IMPORTANCE_LOW;
            manager.createNotificationChannel(new NotificationChannel(entry.getKey(),
                    context.getString(entry.getValue()), importance));
        }
    }
}
