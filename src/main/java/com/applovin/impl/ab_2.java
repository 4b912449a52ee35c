package com.applovin.impl;

import compress.VideoCompressManager;
import speedtest.SpeedTestConfig;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class ab_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ab_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The speed test's timer has started.
                ((SpeedTestConfig) target).onSpeedTestStarted();
                return;
            case 2:
                // At app start and when the compressing screen closes: unfinished outputs go.
                ((VideoCompressManager) target).cleanUp();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
