package com.facebook.internal;

import fancy.lib.main.ui.activity.LandingActivity;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class r_2 implements Runnable {
    public final Object target;
    public final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The landing screen waited without an ad: go on as after an ad.
        LandingActivity.onAppOpenAdFinished((LandingActivity) target);
    }
}
