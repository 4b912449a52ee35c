package com.applovin.impl;

import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class fa_2 implements Runnable {
    public final Object target;
    public final int kind;

    public fa_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Cleans every caught notification (on a worker); the screen runs its clean animation meanwhile.
                ((TelsaRaMainPresenter) target).cleanService.cleanAllJunkNotifications();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
