package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.widget.Toast;

import app.telsara.listener.SetNotificationFlagRunnable;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class s_2 implements Runnable {
    public final Object target;
    public final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // The user came back without granting notification access: the flag is cleared even if
                // the screen is finishing (app/listeners2/DispatchRunnable 1 sets it on a grant).
                new SetNotificationFlagRunnable().run();
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    Toast.makeText(activity, R.string.toast_notification_access_not_granted, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
