package com.ironsource;

import fancy.lib.notificationclean.ui.view.PermissionEnableGuideView;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class mj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public mj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The guide starts showing the hand turning the switch on once it is attached.
                ((PermissionEnableGuideView) target).startAnimation();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
