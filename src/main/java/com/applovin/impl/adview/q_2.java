package com.applovin.impl.adview;

import fancy.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class q_2 implements Runnable {
    public final Object target;
    public final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The guide's "got it": the settings page below shows again.
                ((PermissionEnableGuideActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
