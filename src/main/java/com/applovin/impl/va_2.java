package com.applovin.impl;

import fancy.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class va_2 implements Runnable {
    public final Object target;
    public final int kind;

    public va_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // A second after a (re)start: if no test is running by then, it could not start.
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;
                if (!activity.isFinishing() && !activity.presenterDelegate.getPresenter().testing) {
                    activity.retestView.setVisibility(android.view.View.VISIBLE);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
