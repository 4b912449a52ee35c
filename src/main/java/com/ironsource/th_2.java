/*
 * A Runnable whose kind picks its job: kind 2 casts the target to a compress listener and has it
 * deliver its pending progress.
 */
package com.ironsource;

import compress.VideoCompressManager;

/** Posted task (target, kind); kind 2 hands on a listener's held-back compress progress. */
public final class th_2 implements Runnable {
    public final Object target;
    public final int kind;

    public th_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((VideoCompressManager.Listener) target).deliverPendingProgress();
                return;
            default:
                // The constructor checks nothing, so an unknown kind fails only when the task
                // runs.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
